package unnamed;

/**
 * Marks an item of a protection group that protection state listeners are told about; it declares
 * nothing.
 */
public interface ProtectionItem extends Base
{
}
