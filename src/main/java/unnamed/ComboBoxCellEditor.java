package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;

/**
 * Same behavior as a DefaultCellEditor, except has better control over how
 * it's rendered and the value of the cells are supplied from an interface
 * rather then assigned to it. 
 */
public class ComboBoxCellEditor extends DefaultCellEditor {
    
    /**
     * When null, the combo keeps the items given to the constructor.
     */
    public CellDataSource optionProvider = null;
    
    public ComboBoxCellEditor() {
        this(new Object[0]);
    }
    
    public ComboBoxCellEditor(Object[] items) {
        
        // The combo is passed to super so that getComponent returns it, which getComboBox relies
        // on.
        super(new JComboBox());
        
        this.setClickCountToStart(1); // allow single click editing.
        
        JComboBox cb = getComboBox();
        cb.setFont(AppStyles.getDialogFont());
        cb.setModel(new DefaultComboBoxModel(items));
        cb.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(AppStyles.getColor("PrimaryTwo"), 1),
            new EmptyBorder(3,3,3,3)
        ));
        ListCellRenderer renderer =
            new TooltipListCellRenderer(Color.red);
        cb.setRenderer(renderer);
        cb.setEditable(false);
        // Swing's combo box UI reads this client property to adjust its behavior for combos used
        // as table cell editors.
        cb.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        
        // reimplement the editor 
        delegate = new EditorDelegate() {
            
            public final void setValue(Object value) {
                JComboBox comboBox = getComboBox();
                comboBox.setSelectedItem(value);
            } 
            
            public final Object getCellEditorValue() {
                
                JComboBox comboBox = getComboBox();
                Object retval = comboBox.getSelectedItem();
                
                if (retval == null) {
                    // A null selection falls back to the first item. An empty model still yields
                    // null.
                    retval = comboBox.getItemAt(0);
                }
                
                return retval;
            }
        }; 
        cb.addActionListener(this.delegate);
    }
    
	// Called when a cell is edited - returns the component used to
	// render the combo.
	public Component getTableCellEditorComponent(JTable table,
		   						                 Object value,
							                     boolean isSelected,
								                 int row,
								                 int column)
	{
        JComboBox combo = getComboBox();
        // determine the items based on value ranges before setting the 
        // value to the combo box. 
        if (this.optionProvider != null) {
            // Options are rebuilt for each edit, with the column passed before the row. They must
            // be in place before setValue, and a value not among them leaves the combo's current
            // selection in place.
            combo.removeAllItems();
            combo.setModel(
                new DefaultComboBoxModel(this.optionProvider.getValuesRange(column, row))
                );
        }
        this.delegate.setValue(value);
		combo.setBackground(table.getBackground());
		return combo;
	}
	
	private JComboBox getComboBox() {
	    assert getComponent() instanceof JComboBox;
	    return (JComboBox)this.getComponent();
	}
}
