/*
 * Declares a contract whose implementers supply both a toString and a describe string.
 */
package unnamed;

public interface Described3 {
    String toString();
    String describe();
}
