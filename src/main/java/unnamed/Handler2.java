/*
 * Callback contract that handles a context, writing its results to a message sink.
 */
package unnamed;

public interface Handler2 {
    public abstract void handle(MessageSink sink, Context3 context);
}
