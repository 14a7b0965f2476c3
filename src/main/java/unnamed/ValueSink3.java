package unnamed;

/**
 * A model that stores values a source supplies and tells its listeners of them.
 */
public interface ValueSink3 extends ChangeListener4
{
}
