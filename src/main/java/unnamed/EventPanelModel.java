package unnamed;

/**
 * The alarm model of an auxiliary card (EventPanel, or OpenCloseEventPanel in dual mode), as
 * the card's other models look it up.
 */
public abstract class EventPanelModel extends ConfiguredElement
{
    protected EventPanelModel(String name, ProductCatalog catalog, SettingsVisitor visitor, Configuration configuration,
            ComponentIcon icon, Selectable selectable, Described described)
    {
        super(name, catalog, visitor, configuration, icon, selectable, described);
    }
}
