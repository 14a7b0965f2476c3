package unnamed;

/**
 * Reads the value of an item the terminal model derives from a component (TableRegistry.create):
 * the Scope of that item under the name its callers give it.
 */
public interface ModelReader extends Scope
{
}
