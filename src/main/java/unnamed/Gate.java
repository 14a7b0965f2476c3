/*
 * Contract for any object that reports whether it is ready.
 */
package unnamed;

public interface Gate {
    boolean isReady();
}
