package unnamed;

/**
 * Builds the content of a TabbedContentPanel for the terminal's tables and the module tree of the
 * selected node (the node itself may be null).
 */
public interface DisplayableFactory
{
    Displayable create(TableRegistry connector, ModuleNode moduleNode, Selectable selectable);
}
