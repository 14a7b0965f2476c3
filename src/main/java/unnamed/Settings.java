package unnamed;

/**
 * The terminal's contribution to the context menu of a node in the module views.
 */
public interface Settings extends ComponentFactory2
{
}
