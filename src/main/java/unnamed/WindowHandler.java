package unnamed;

/**
 * Resolves a node shown in a protection window to the protection model already built in the
 * node's scope (Keys.PROTECTION), or to nothing when the node has none.
 */
public final class WindowHandler implements Resolver
{
    public final ResolvedValue resolve(ConfigMarker marker)
    {
        if (!(marker instanceof Coupling))
            return null;
        Object model = ((Coupling) marker).create(Keys.PROTECTION, NetworkRole.LOCAL_ONLY, false);
        return model instanceof ResolvedValue ? (ResolvedValue) model : null;
    }
}
