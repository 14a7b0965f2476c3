/*
 * A RangeEvent that also takes a ValueDelegate through accept.
 */
package unnamed;

public interface ValueSink extends RangeEvent {
    public void accept(final ValueDelegate button);
}
