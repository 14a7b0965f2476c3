package unnamed;

/**
 * The values, lists and tables of a terminal that models read and write, cached by key: the
 * terminal model's TableRegistry.
 */
public interface Connector
{
    /** A single value of one object instance. */
    ValueFilter getCachedModel(PortKey key);

    /** The rows of one object, editable. */
    IndexedStore getTable(SelectionSpec key);

    /** The rows of several objects of one context, read together. */
    RowSource getList(Source key);

    /** A value that is only written: each accepted value is sent at once. */
    ValueFilter getTree(PortKey key);

    /** An item derived from a component of the model. */
    ValueFilter create(ModelIdentifier key, ProtectionContext context, boolean hideIfEmpty, Scope options);
}
