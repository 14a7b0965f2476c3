/*
 * An event that carries a source and a boolean flag. Equality and hashing use both the source and
 * the flag, and merging two events ORs their flags.
 */
package unnamed;

import java.util.EventObject;

public class FlagEvent extends EventObject {
    public final boolean flag;

    public FlagEvent(final Object source, final boolean flag) {
        super(source);
        this.flag = flag;
    }

    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final FlagEvent event = (FlagEvent) o;

        if (flag != event.flag) return false;
        if (getSource() != null?!getSource().equals(event.getSource()):event.getSource() != null) return false;

        return true;
    }

    public int hashCode() {
        int result;
        result = (getSource() != null ? getSource().hashCode() : 0);
        // Mixes the source's hash with the flag using 29 as the multiplier, so events that are
        // equal get the same hash.
        result = 29 * result + (flag ? 1 : 0);
        return result;
    }

    /**
     * Keeps this event's source and ignores e1's; the flag is set if either flag is, so false
     * merged with true gives true.
     */
    public final FlagEvent merge(final FlagEvent e1) {
        return new FlagEvent(this.getSource(), flag | e1.flag);
    }
}
