/*
 * Combines the data source, property accessor and value sink contracts into one type.
 */
package unnamed;

public interface CompositeSource extends DataSource, PropertyAccessor, ValueSink {

}
