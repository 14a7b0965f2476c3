/*
 * Mirrors an ItemChooser into a Swing combo box model and feeds combo selections back into it.
 * When the chooser signals a change, the combo is refilled only if its items differ from the
 * chooser's visible items, by identity or order. Its selection is then synced to the chooser's
 * selected item. The selection listener is detached around both updates, so these edits are not
 * sent back as user choices. A contentsChanged event from the combo, which DefaultComboBoxModel
 * raises on selection, goes through forwardSelectionChange to selectItem, which updates the
 * chooser and fires a change.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class PortComboPresenter extends ModelController implements ItemSelectionView, EventSink2
{
    /**
     * Source of items and selection; the constructor rejects null through Checks.requireNonNull.
     */
    private ItemChooser model = null;

    /**
     * The combo box model that we use to display the current state of the view
     */
    private final DefaultComboBoxModel comboModel = new DefaultComboBoxModel();

    public PortComboPresenter(final ItemChooser model, final Context context)
    {
        super(context);

        Checks.requireNonNull(model);

        this.model = model;

        // Observe the model so that changes can be fired in response
        addListener(this.model);
        addSource((BaseInterface) this.model);
    }


    public final void onSourceChanged(final ChangeEvent3 event)
    {
        // Only events from the chooser refresh the combo, while fireStop runs for every event.
        if (event.getSource() == this.model)
            this.fireChanged();

        this.fireStop();
    }


    public final ComboBoxModel getComboModel()
    {
        return this.comboModel;
    }


    private void fireChanged()
    {
        final PriorityMode[] filteredPorts;

        // The combo is refilled only when the visible items differ from its entries, in count or
        // in any element.
        if (!matches(this.comboModel, filteredPorts = this.model.getVisibleItems()))
        {
            // Detached because addElement on an empty DefaultComboBoxModel selects the first
            // element and fires contentsChanged, which would push that item into the chooser as a
            // selection.
            this.comboModel.removeListDataListener(this.selectionListener);

            this.comboModel.removeAllElements();

            for (int i = 0; i < filteredPorts.length; i++)
                this.comboModel.addElement(filteredPorts[i]);

            this.comboModel.addListDataListener(this.selectionListener);
        }

        // Identity comparison, so an equal but distinct object is still selected again.
        if (this.comboModel.getSelectedItem() != this.getSelectedItem())
        {
            this.comboModel.removeListDataListener(this.selectionListener);
            this.comboModel.setSelectedItem(this.getSelectedItem());
            this.comboModel.addListDataListener(this.selectionListener);
        }
    }


    /** Whether the combo holds exactly these items (the same objects), in this order. */
    static boolean matches(final ComboBoxModel combo, final Object[] items)
    {
        // A length mismatch returns early, and an empty array matches only an empty combo; combo
        // [a, b] against [a, c] with c equal to but not the same object as b gives false.
        if (items.length != combo.getSize())
            return false;

        for (int i = 0; i < items.length; i++)
            if (combo.getElementAt(i) != items[i])
                return false;

        return true;
    }


    public final boolean isSelectable(final PriorityMode port)
    {
        // True only for the chooser's current selection, and only while the chooser still contains
        // it.
        if (this.model.containsItem(port) && this.model.selected == port)
            return true;

        return false;
    }


    public final void deselectItem(final PriorityMode port)
    {
        // Only the currently selected port is accepted: it fires a change flagged false and leaves
        // the chooser's selection alone; any other port throws IllegalArgumentException.
        if (this.isSelectable(port) && this.getSelectedItem() == port)
            fireWithFlag(false);
        else
            throw new IllegalArgumentException();
    }


    public final PriorityMode getSelectedItem()
    {
        return this.model.selected;
    }


    public final void selectItem(final PriorityMode port)
    {
        this.model.setSelectedItem(port, true);

        this.fireWithFlag(true);
    }


    private void onComboSelectionChanged(final ListDataEvent event)
    {
        final Object source;

        // Events from any other model are not expected; with assertions disabled they are ignored.
        if ((source = event.getSource()) == this.comboModel)
            this.selectItem((PriorityMode) this.comboModel.getSelectedItem());
        else
            assert false;
    }

    /**
     * Only contentsChanged is acted on, since combo selection changes arrive that way; additions
     * and removals are ignored.
     */
    private final ListDataListener selectionListener = new ListDataListener()
    {
        public final void intervalAdded(final ListDataEvent event)
        {
        }

        public final void intervalRemoved(final ListDataEvent event)
        {
        }

        public final void contentsChanged(final ListDataEvent event)
        {
            PortComboPresenter.forwardSelectionChange(PortComboPresenter.this, event);
        }
    };


    public static void forwardSelectionChange(final PortComboPresenter presenter, final ListDataEvent event)
    {
        presenter.onComboSelectionChanged(event);
    }

    /** True once the model's values were read. */
    public final boolean isLoaded()
    {
        return isValid();
    }
}
