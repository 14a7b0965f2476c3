package unnamed;

/**
 * A source of names of node contexts whose state a naming model depends on.
 */
public interface ContextEventSource extends DataBinder
{
}
