package unnamed;

/**
 * The configuration (a radio card alarm models compare the plug-in against), as they name it.
 */
public interface AlarmTracker extends Configuration
{
}
