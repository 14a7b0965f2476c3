package unnamed;

import java.text.Format;

/**
 * One row of a performance table: its label, the format of its values, its tooltip, whether a
 * non-zero value marks it as an error, a tag telling which kind of row it is, and the key that
 * orders it among the rows of several groups. Shown by its name.
 */
public class PerfRow {

    public final String name;
    public final Format formatter;
    public final String tooltip;
    public final boolean flagged;
    public final Object tag;
    public final int sortKey;

    public PerfRow(String name, Format formatter, String tooltip, boolean flagged, Object tag, int sortKey) {
        this.name = name;
        this.formatter = formatter;
        this.tooltip = tooltip;
        this.flagged = flagged;
        this.tag = tag;
        this.sortKey = sortKey;
    }

    public final String toString() {
        return name;
    }

    /**
     * Rows of the same name and kind (tag) are one row, whichever group made them: the groups
     * of a performance table (one per port, module...) each give a value for it.
     */
    public final boolean equals(Object o) {
        if (!(o instanceof PerfRow)) {
            return false;
        }
        PerfRow other = (PerfRow) o;
        return (name == null ? other.name == null : name.equals(other.name))
            && (tag == null ? other.tag == null : tag.equals(other.tag));
    }

    public final int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (tag == null ? 0 : tag.hashCode());
    }
}
