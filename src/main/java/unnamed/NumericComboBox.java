/*
 * A combo box whose editor is a numeric text field, with its own value-change listeners alongside
 * the usual Swing ones. A change fires when a selection goes through the model's setSelectedItem
 * or when the editor's field reports one; setItem selects without firing. Replacing the items is
 * skipped when the new array matches the current contents, so the model is not cleared and
 * refilled needlessly. The public DecimalFormat is used by the editor to display BigDecimal items.
 */
package unnamed;

import java.text.DecimalFormat;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class NumericComboBox
  extends JComboBox
{
  /**
   * Read by NumericComboBoxEditor.setItem for BigDecimal items, so changing it affects later
   * displays.
   */
  public DecimalFormat format = new DecimalFormat();
  
  public NumericComboBox()
  {
    this(new Object[0]);
  }
  
  public NumericComboBox(Object[] items)
  {
    setModel(new ItemModel(items));
    // Edits in the text field are forwarded as this box's own change events.
    setEditor(new NumericComboBoxEditor(this, new ChangeListener5()
    {
      public final void onChange(ChangeEvent4 ev)
      {
        fireChange();
      }
    }));
  }
  
  public final BoundedTextField getNumericEditor()
  {
    ComboBoxEditor ed = getEditor();
    assert ((ed instanceof NumericComboBoxEditor)) : "We are assuming only WComboBoxEditor editors are used.";
    return (BoundedTextField)ed.getEditorComponent();
  }
  
  public final void setItems(Object[] items)
  {
    ComboBoxModel model = getModel();
    assert ((model instanceof ItemModel));
    ((ItemModel)model).setItems(items);
  }
  
  public final void setItem(Object item)
  {
    ((ItemModel)getModel()).selectItem(item);
  }
  
  public final synchronized void addValueListener(ChangeListener5 listener)
  {
    listenerList.add(ChangeListener5.class, listener);
  }
  
  public final synchronized void removeValueListener(ChangeListener5 listener)
  {
    listenerList.remove(ChangeListener5.class, listener);
  }
  
  public final void fireChange()
  {
    // Swing's listener array holds class/listener pairs, so stepping by two from the end visits
    // the listeners newest first.
    Object[] list = listenerList.getListenerList();
    ChangeEvent4 event = new ChangeEvent4(this);
    for (int i = list.length - 2; i >= 0; i -= 2) {
      if (list[i] == ChangeListener5.class) {
        ((ChangeListener5)list[(i + 1)]).onChange(event);
      }
    }
  }
  
  public static DecimalFormat getFormat(NumericComboBox box)
  {
    return box.format;
  }
  
  private final class ItemModel
    extends DefaultComboBoxModel
  {
    ItemModel(Object[] items)
    {
      super(items);
    }
    
    // Replaces the items only when they differ from the current ones.
    public final void setItems(Object[] items)
    {
      Checks.requireNonNull(items);
      if (differs(items)) {
        replaceItems(items);
      }
    }
    
    private void replaceItems(Object[] items)
    {
      // ItemModel has no addItem, so this calls the enclosing combo box's addItem, which adds to
      // the box's current model.
      removeAllElements();
      for (int i = 0; i < items.length; i++) {
        addItem(items[i]);
      }
    }
    
    /**
     * Example: current items 1, 2 and new items 1, 2 mean no change, while 1, 3 or 1, 2, 3 cause a
     * full replace.
     */
    private boolean differs(Object[] items)
    {
      if (items.length != getSize()) {
        return true;
      }
      for (int i = 0; i < items.length; i++) {
        if (!sameItem(items[i], getElementAt(i))) {
          return true;
        }
      }
      return false;
    }
    
    /**
     * Two nulls match, and a null never matches an object.
     */
    private boolean sameItem(Object left, Object right)
    {
      if (left == null)
      {
        if (right == null) {
          return true;
        }
        return false;
      }
      return left.equals(right);
    }
    
    /**
     * Selections that go through the model's usual path notify the value listeners; fireChange
     * here is the enclosing box's method.
     */
    public final void setSelectedItem(Object item)
    {
      super.setSelectedItem(item);
      fireChange();
    }
    
    // Selects without notifying the value listeners.
    public final void selectItem(Object item)
    {
      super.setSelectedItem(item);
    }
  }
}
