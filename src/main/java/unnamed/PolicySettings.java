package unnamed;

/**
 * The terminal's configuration as the Ethernet cards' alarm models compare the plug-ins against
 * it.
 */
public interface PolicySettings extends TypeDescription
{
}
