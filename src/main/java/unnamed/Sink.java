/*
 * Receives values one at a time through accept and has a separate finish notification.
 */
package unnamed;

public interface Sink {

    void accept(Object value);

    void finish();
}
