package unnamed;

/**
 * The value behind a selectable tree item, as ValueEvent2 carries it to its listeners when the
 * user toggles the item.
 */
public interface Value {
}
