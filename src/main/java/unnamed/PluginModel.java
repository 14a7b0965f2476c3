package unnamed;

import java.util.Arrays;

/**
 * The modules a module view offers: the terminal's top nodes. The view is enabled once the
 * terminal has reported at least one; its listeners hear when the nodes themselves change (a node
 * added, removed or built anew), not of changes inside a node, which the view's rows follow on
 * their own.
 */
public final class PluginModel extends ModelController
{
    private final NodeList nodes;
    private Badge[] known = new Badge[0];

    public PluginModel(Described described, NodeList nodes)
    {
        super(described);
        Checks.requireNonNull(nodes);
        this.nodes = nodes;
        known = nodes.getNodes();
        addListener(nodes);
    }

    public final Badge[] getModules()
    {
        return nodes.getNodes();
    }

    public final boolean isEnabled()
    {
        return nodes.getNodes().length > 0;
    }

    /** Passes the change on only when the nodes are others than before. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        Badge[] now = nodes.getNodes();
        synchronized (this)
        {
            if (Arrays.equals(now, known))
                return;
            known = now;
        }
        fireStop();
    }
}
