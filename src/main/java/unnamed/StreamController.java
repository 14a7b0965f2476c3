package unnamed;

/**
 * The table poller under the name its users give it; KC reads the table.
 */
public final class StreamController extends KC {

    public StreamController(TableRegistry registry, NodeSource source, NamedItem2[] items, Callback callback) {
        super(registry, source, items, callback);
    }
}
