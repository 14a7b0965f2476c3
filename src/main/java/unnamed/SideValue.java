package unnamed;

/**
 * The value one side (primary or secondary) of a protected pair gives under a key: the pairs of
 * side values (SideValuePair, LinkView) follow it.
 */
public interface SideValue extends ChangeListener4
{
}
