package unnamed;

/**
 * The terminal's configuration as the controller card's traffic alarm models compare the
 * plug-ins against it.
 */
public interface FilterModel extends ElementSettings
{
}
