/*
 * Two-method contract for objects that can be started and stopped, returning nothing.
 */
package unnamed;

public interface Startable {
    void start();
    void stop();
}
