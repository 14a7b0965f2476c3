package unnamed;

/**
 * The kind of tree node a binder is built for; binders that serve one kind only (ToggleNode)
 * take it without reading it.
 */
public interface NodeKind
{
}
