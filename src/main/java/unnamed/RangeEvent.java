package unnamed;

import java.util.EventListener;

/**
 * Listener of a ValueDelegate channel: told of the result of each transaction (its status and
 * detail lines). Models that accept a channel (ValueSink) and models that pass a delegate's
 * results on (DelegatingModel) implement it.
 */
public interface RangeEvent extends EventListener {

    /** Called when a transaction of the channel has ended. */
    void fireChange(ResultEvent event);
}
