package unnamed;

public final class StatisticsGraphFactory implements DisplayableFactory
{
    /**
     * The graph panel of the module's Ethernet ports, for the type of the card (the module's
     * PRIMARY) they are on.
     */
    public final Displayable create(TableRegistry connector, ModuleNode moduleNode, Selectable selectable)
    {
        return new StatisticsGraphPanel(connector, moduleNode,
            ((Selectable) selectable.create(Keys.SELECTABLE, NetworkRole.PRIMARY, true)).getCardType());
    }
}
