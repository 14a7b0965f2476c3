package unnamed;

/**
 * The configuration (the controller card alarm models compare the plug-in against), as they name it.
 */
public interface ElementSettings extends Configuration
{
}
