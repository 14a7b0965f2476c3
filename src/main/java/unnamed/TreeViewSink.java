package unnamed;

/**
 * The settings visitor a node tree panel passes its entries to (the alarm states of the node).
 */
public interface TreeViewSink extends SettingsVisitor
{
}
