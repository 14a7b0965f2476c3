package unnamed;

/**
 * The link settings of one side of a protected pair, as the pair's link view (LinkView) takes them
 * from the side.
 */
public interface LinkEnd extends ChangeListener4
{
}
