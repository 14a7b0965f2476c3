/*
 * Switchable table that gives values by row index and key object, and reports its row count.
 */
package unnamed;

public interface RowSource
    extends Switchable
{

    public abstract Object getValueAt(int i, Object obj);

    public abstract boolean tryUpdate(int i, Object obj, Object obj1);

    public abstract int getRowCount();
}
