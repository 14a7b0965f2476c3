/*
 * Creates a PanelHolder for each module node; the selectable argument is ignored.
 */
package unnamed;

public final class PanelHolderFactory implements DisplayableFactory
{
    public final Displayable create(TableRegistry connector, ModuleNode moduleNode, Selectable selectable)
    {
        return new PanelHolder(connector, moduleNode);
    }
}
