package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.EventOID;

/**
 * The alarms of a node that alarm actions may name: those of its alarm view (CompositeView) the
 * terminal marks as used (AlarmState). Found by number or event OID; listeners hear when
 * either source changes.
 */
public final class ApSettingsModel extends ModelController implements AlarmDefinitions, DefinitionSource, ProductCatalog,
    RegistryContext
{
    private final CompositeView view;
    private final AlarmState used;

    public ApSettingsModel(CompositeView view, AlarmState used, Described described)
    {
        super(described);
        Checks.requireNonNull(view, used);
        this.view = view;
        this.used = used;
        bind(view);
        bind(used);
        addListener(view);
        addListener(used);
    }

    private boolean isUsed(FlowItem item)
    {
        return item != null && used.getEventValue(item.oid);
    }

    public Alarm getDefinition(int number)
    {
        FlowItem item = view.findByIndex(number);
        return isUsed(item) ? item : null;
    }

    public Alarm getDefinition(EventOID oid)
    {
        FlowItem item = view.findByEventId(oid);
        return isUsed(item) ? item : null;
    }

    public ProductEntry findByEventId(EventOID oid)
    {
        return (ProductEntry) getDefinition(oid);
    }

    public ProductEntry findByIndex(int number)
    {
        return (ProductEntry) getDefinition(number);
    }

    /** The alarms used, in event OID order. */
    public ProductEntry[] getAll()
    {
        FlowItem[] all = view.getAll();
        List kept = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if (isUsed(all[i]))
                kept.add(all[i]);
        return (ProductEntry[]) kept.toArray(new ProductEntry[kept.size()]);
    }

    /**
     * The alarms used as a tree (each under the alarm of its parent OID); an alarm whose parent
     * is not used is left out.
     */
    public EntryTreeModel getInfo()
    {
        EntryTreeModel tree = new EntryTreeModel();
        ProductEntry[] all = getAll();
        for (int i = 0; i < all.length; i++)
            tree.addItem(new TrackedEntry(all[i]));
        return tree;
    }

    /** The alarms used as a tree, for the help tree (same as {@link #getInfo()}). */
    public EntryTreeModel getRegistry()
    {
        return getInfo();
    }

    public boolean isVisible()
    {
        return view.isVisible() && used.isVisible();
    }
}
