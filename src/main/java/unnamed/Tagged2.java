package unnamed;

/**
 * Subtype of Base that declares no members of its own.
 */
public abstract interface Tagged2 extends Base
{
}
