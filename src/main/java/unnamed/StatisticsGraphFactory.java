package unnamed;

public final class StatisticsGraphFactory implements Factory
{
    /**
     * Attaches the selectable's current item and passes the result to the graph panel.
     */
    public final Displayable create(TableRegistry connector, ModuleNode moduleNode, Selectable selectable)
    {
        return new StatisticsGraphPanel(connector, moduleNode,
            selectable.attach(selectable.current()));
    }
}
