/*
 * Holds a list of flow items, forwards it to a Dashboard controller when a change is applied, and
 * builds a tree model of the items on request. Visibility and setup also depend on a readiness
 * flag tied to an optional Toggleable source. With no source the view is ready at once; otherwise
 * it becomes ready only when refresh sees the source enabled.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class CompositeView extends ModelController
    implements ProductCatalog, EventItemOwner
{
    private final FlowList items = new FlowList();
    private Toggleable source;
    private boolean  ready3;
    private Dashboard controller;

    public CompositeView(Described described, Toggleable source)
    {
        super(described);
        this.source = source;
        initialize();
        if (source != null)
            bind((DataBinder) source);
        else
            ready3 = true;
    }

    public final void setController(Dashboard vf)
    {
        controller = vf;
        bind((DataBinder) controller);
        addChangeListener((ChangeListener4) controller);
    }

    /**
     * setController must have run first. The whole list is dispatched, then fireStop is called.
     */
    public final void applyTo(ChangeEvent3 model)
    {
        controller.dispatch(items);
        fireStop();
    }

    public final FlowItem findByEventId(EventOID eventoid)
    {
        return items.findByEventId(eventoid);
    }

    public final FlowItem findByIndex(int i)
    {
        return items.findByIndex(i);
    }

    public final FlowItem[] getAll()
    {
        return items.getAll();
    }

    public final void clearItems()
    {
        items.clear();
        fireStop();
    }

    public final void refresh()
    {
        super.refresh();
        // Recomputed on each refresh, so a source that is disabled later makes the view not ready
        // again.
        ready3 = source == null || source.isEnabled();
    }

    public final void addItem(FlowItem flowitem)
    {
        items.add(flowitem);
    }

    public final EntryTreeModel getInfo()
    {
        EntryTreeModel model = new EntryTreeModel();
        FlowItem flowitems[] = items.getAll();
        for (int i = 0; i < flowitems.length; i++)
            model.addItem(new TrackedEntry(flowitems[i]));

        return model;
    }

    public final void onBeforeStart()
    {
    }

    public final boolean isVisible()
    {
        return super.isVisible() && ready3;
    }

    public final boolean requiresSetup()
    {
        return super.requiresSetup() && ready3;
    }
}
