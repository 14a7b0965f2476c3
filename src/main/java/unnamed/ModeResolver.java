package unnamed;

/**
 * The module tree of a selected node, as the terminal's table views take it.
 */
public final class ModeResolver
{
    private ModeResolver()
    {
    }

    /** The module tree of the node; null gives the terminal's own node. */
    public static ModuleNode resolve(Selectable node)
    {
        return TerminalTreeBuilder.buildTree(node);
    }
}
