/*
 * Declares getters and setters, keyed by an int, for a boolean flag, an int value and an int
 * index.
 */
package unnamed;

public interface IndexedFlags extends Marked
{
    public abstract boolean isSet(int i);

    public abstract void setFlag(int i, boolean flag);

    public abstract int getValue(int i);

    public abstract void setValue(int i, int i1);

    public abstract int getIndex(int i);

    public abstract void setIndex(int i, int i1);
}
