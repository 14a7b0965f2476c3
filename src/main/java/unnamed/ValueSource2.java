package unnamed;

/**
 * Supplies int values addressed by a ChannelTable2 and an index, plus a root table.
 */
public interface ValueSource2 {

    int valueAt(ChannelTable2 address, int index);

    ChannelTable2 getRoot();
}
