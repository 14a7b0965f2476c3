/*
 * Keeps a labelled combo box in step with two models: an IndexedStore supplies the items and a
 * ValueFilter holds the selected value. Tracker callbacks rebuild the items or reapply the
 * selection when either model changes. The item listener pushes the user's selection back into the
 * value filter.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Selects among a set of items from a list.
 */
public final class SelectionPanel
{
    public final BasePanel panel = new BasePanel();
    private final JComboBox comboBox = new JComboBox();

    private final JLabel label;

    private final IndexedStore itemSource;
    private final ValueFilter valueBinding;
    
    /**
     * Ensure changes to the selection update the model.
     */
    private final ItemListener itemListener = new ItemListener()
    {
        public void itemStateChanged(ItemEvent evt)
        {
            onSelectionChanged(SelectionPanel.this);
        }
    };
    
    public SelectionPanel(String text, IndexedStore itemSource,
        ValueFilter valueBinding)
    {
        this.itemSource = itemSource;
        this.valueBinding = valueBinding;
        
        label = new JLabel(text);
        label.setLabelFor(comboBox);

        label.setFont(AppStyles.getControlFont());
        comboBox.setFont(AppStyles.getControlFont());
        
        // lay out components
        panel.setLayout(new FormLayout());
        panel.add(label,    new GridBagBuilder(0, 0).
            anchorCenter().setInsetsValues(0, 0, 0, 6).constraints);
        panel.add(comboBox, new GridBagBuilder(1, 0).
            weightBoth().fillHorizontal().constraints);
        
        // rebuild list items when model changes
        new VisibilityTracker().attach(itemSource, comboBox, new Callback()
        {
            public void run()
            {
                onModelChanged(SelectionPanel.this);
            }
        });
        
        // update the selection when the bound value changes
        new VisibilityTracker().attach(valueBinding, comboBox, new Callback()
        {
            public void run()
            {
                onValueChanged(SelectionPanel.this);
            }
        });
        
        
    }

    /**
     * Does nothing while the value binding is disabled, so the combo keeps its current selection.
     */
    private void applySelection()
    {
        if (valueBinding.isEnabled())
        {
            comboBox.setSelectedItem(valueBinding.getValue());
        }
    }

    private void refreshItems()
    {
        // Items are rebuilt only when the store is enabled and its contents differ, so unchanged
        // notifications leave the selection alone.
        if (itemSource.isEnabled() && itemsChanged())
        {
            // The listener is detached while clearing and refilling, because removeAllItems and
            // addItem change the selection and would push those passing values into valueBinding.
            // It is first attached at the end of this block, so no selection is pushed until the
            // items have been built once.
            comboBox.removeItemListener(itemListener);
            comboBox.removeAllItems();
            for (int i=0; i<itemSource.getSize(); ++i)
            {
                comboBox.addItem(itemSource.getItem(i));
            }
            applySelection();
            comboBox.addItemListener(itemListener);
        }
    }

    /**
     * Checks if the comboBox items are different to the model
     */
    private boolean itemsChanged()
    {
        // A size mismatch settles it at once; for example, three store items against two combo
        // items returns true without comparing any item.
        if (itemSource.getSize() != comboBox.getItemCount())
        {
            return true;
        }

        for (int i=0; i<itemSource.getSize(); ++i)
        {
            if (!comboBox.getItemAt(i).equals(itemSource.getItem(i)))
            {
                return true;
            }
        }
        
        return false;
    }

    
    private void pushSelection()
    {
        // Passes whatever is selected, which is null when the combo is empty.
        valueBinding.accepts(comboBox.getSelectedItem());
    }

    
    /**
     * These static entry points are what the listeners call; each just forwards to the matching
     * instance method.
     */
    public static void onSelectionChanged(SelectionPanel selectionPanel)
    {
        selectionPanel.pushSelection();
    }
    public static void onModelChanged(SelectionPanel selectionPanel)
    {
        selectionPanel.refreshItems();
    }
    public static void onValueChanged(SelectionPanel selectionPanel)
    {
        selectionPanel.applySelection();
    }
}
