package unnamed;

/**
 * Finds the node of a context id.
 */
public interface ContextDirectory extends DataBinder
{
    /** @return the node of the context id; throws IllegalArgumentException for an unknown one */
    Selectable lookup(String contextId);
}
