package unnamed;

/**
 * Where a view's circuits come from: a model that is valid once the circuits were read, and that
 * tells its listeners when they change.
 */
public interface ConnectionSource extends DataBinder, ItemChangeListener
{
}
