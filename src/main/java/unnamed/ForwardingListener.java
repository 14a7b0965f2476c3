package unnamed;

/**
 * Combines {@link ValueSink} and {@link HistorySource}.
 */
public interface ForwardingListener extends ValueSink, HistorySource { }
