package unnamed;

/**
 * A node of the component tree that holds further nodes.
 */
public interface NestingComponent
{
    /** @return the nested node of the name and card type, or null */
    Selectable findNested(String name, CardType type);
}
