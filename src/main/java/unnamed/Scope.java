package unnamed;

/**
 * Reads the value of a created item out of the component it is built on (the options of
 * NodeFactory.create).
 */
public interface Scope
{
    Object read(ChangeListener4 component);
}
