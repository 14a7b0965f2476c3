/*
 * Something that gives a text description and a ProtectionListener of details.
 */
package unnamed;

public interface Described {
    String describe();
    ProtectionListener getDetails();
}
