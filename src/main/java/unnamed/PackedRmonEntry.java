/*
 * Flattens the columns of several channel sets into one array of entries, each pairing a column
 * with a running index. Within a set, the index starts at the set's size and grows by each
 * column's id. Each set's size must equal the index at which the previous set's run ended, and 0
 * for the first set.
 */
package unnamed;

public final class PackedRmonEntry {

    public final ColumnInfo source;
    public int index;

    private PackedRmonEntry(PackedRmonEntry other) {
        this(other.index, other.source);
    }

    /**
     * The copy shares the same column object and copies the index.
     */
    public final Object clone() throws CloneNotSupportedException {
        return new PackedRmonEntry(this);
    }

    private PackedRmonEntry(int i, ColumnInfo column) {
        index = i;
        source = column;
    }

    public final int getOid() {
        return source.id;
    }

    public final String getName() {
        return source.name;
    }

    public final String getDescription() {
        return source.title;
    }

    public final boolean isEnabled() {
        return source.visible;
    }

    public static PackedRmonEntry[] pack(ChannelSet sets[]) {
        // The first pass sizes the array to the total number of columns across all sets.
        int i = 0;
        for (int j = 0; j < sets.length; j++) {
            i += sets[j].getChannels().length;
        }

        PackedRmonEntry entries[] = new PackedRmonEntry[i];
        int k = 0;
        int l = 0;
        for (int i1 = 0; i1 < sets.length; i1++) {
            ChannelSet set = sets[i1];
            // For example, a first set of size 0 with columns of id 2 and 3 gives indexes 0 and 2
            // and ends at 5. The next set must then have size 5, or this check throws
            // IllegalStateException.
            if (l != set.getSize()) {
                throw new IllegalStateException("Wrong packed rmon data index!");
            }
            l = packInto(set, entries, k);
            k += set.getChannels().length;
        }

        return entries;
    }

    private static int packInto(ChannelSet set, PackedRmonEntry entries[], int i) {
        ColumnInfo columns[] = set.getChannels();
        int j = set.getSize();
        for (int k = 0; k < columns.length; k++) {
            entries[k + i] = new PackedRmonEntry(j, columns[k]);
            j += columns[k].id;
        }

        return j;
    }
}
