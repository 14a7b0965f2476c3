package unnamed;

/**
 * A built component under the name five card factories give it: a ChangeListener4 that adds
 * nothing. The component base classes implement it, so every built component is both.
 */
public interface BaseInterface extends ChangeListener4
{
}
