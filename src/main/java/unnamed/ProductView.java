package unnamed;

/**
 * The alarm model of an SDH multiplexer card (PRODUCT_VIEW): the plug-in rules of a configured
 * card (incorrect or still checked plug-in, module failure) over the card's alarm definitions and
 * states.
 */
public final class ProductView extends ConfiguredElement
{
    public ProductView(String name, ProductCatalog catalog, SettingsVisitor states, Configuration configuration,
            ComponentIcon position, Selectable card, Described described)
    {
        super(name, catalog, states, configuration, position, card, described);
    }
}
