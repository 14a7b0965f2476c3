package unnamed;

/**
 * The configuration (a protection card alarm models compare the plug-in against), as they name it.
 */
public interface ElementClass extends Configuration
{
}
