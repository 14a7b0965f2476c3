/*
 * Declares a source of StatSource items with a selected and a default item, a count, flags, and a
 * width, label and long value for each column.
 */
package unnamed;

public interface ItemSource2 extends Base {

   public StatSource[] getItems();

   public StatSource getSelected();

   public int getCount();

   public void setSelected(StatSource item);

   public StatSource getDefault();
   
   public int getFlags();

   public int getColumnWidth(int column);
   
   public String getLabel(int column);
   
   public long getValue(int column);
}
