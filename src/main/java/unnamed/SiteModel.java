package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The sites of the terminal's circuit ends: for each family, the ends grouped by the traffic they
 * carry (the auxiliary ends form one site), in the order of their first end's slot. It tells its
 * listeners when the circuits change, and resolves a node of the terminal to its current instance.
 */
public final class SiteModel extends BaseComponent
{
    private final ConnectionRegistry circuits;
    private final ComponentModel model;

    public SiteModel(Described described, ConnectionRegistry circuits, ComponentModel model)
    {
        super(described);
        Checks.requireNonNull(circuits);
        this.circuits = circuits;
        this.model = model;
        bind(circuits);
        addListener(circuits);
    }

    /** The sites of both families. */
    public final Site[] getSites()
    {
        List sites = new ArrayList();
        addSites(sites, TributaryKind.TRIBUTARY);
        addSites(sites, TributaryKind.AUXILIARY);
        return (Site[]) sites.toArray(new Site[sites.size()]);
    }

    private void addSites(List sites, TributaryKind kind)
    {
        Circuit[] ends = circuits.circuitsOf(kind);
        for (int i = 0; i < ends.length; i++)
        {
            Badge site = circuits.badgeOf(ends[i]);
            if (!sites.contains(site))
                sites.add(site);
        }
    }

    /** The current instance of a node of the terminal (the node itself without a model). */
    public final Selectable resolve(Selectable node)
    {
        return model == null || node == null ? node : model.resolveComponent(node);
    }
}
