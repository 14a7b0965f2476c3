package unnamed;

/**
 * A model that others watch for changes: a component model registers with it as a change source
 * and is told of its changes through the ItemChangeListener protocol. The built components
 * (ChangeListener4) are such sources.
 */
public interface ChangeSource extends ItemChangeListener {
}
