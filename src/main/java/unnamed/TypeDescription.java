package unnamed;

/**
 * The configuration (an Ethernet card alarm models compare the plug-in against), as they name it.
 */
public interface TypeDescription extends Configuration
{
}
