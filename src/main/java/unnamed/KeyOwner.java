package unnamed;

/**
 * Marks the owner a placeholder key is made for; it declares nothing.
 */
public interface KeyOwner extends Base
{
}
