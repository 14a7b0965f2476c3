package unnamed;

/**
 * The binder of an SDH multiplexer card's STM settings (CONFIG_VIEW): NJ under the name the card
 * factory builds it with.
 */
public final class StmConfigurator extends NJ
{
    public StmConfigurator(String name, Bus bus, NodeSource node, StmSettings settings)
    {
        super(name, bus, node, settings);
    }
}
