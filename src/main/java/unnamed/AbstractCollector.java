package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the readers that turn what a terminal reports into its physical components. A reader
 * registers the card types it collects, each with its default label; the components read their
 * own values through the registry.
 */
public abstract class AbstractCollector
{
    protected final TableRegistry registry;

    /** Card types collected (CardType to default label), in the order registered. */
    private final Map kinds = new LinkedHashMap();

    protected AbstractCollector(TableRegistry registry)
    {
        Checks.requireNonNull(registry);
        this.registry = registry;
    }

    /** Registers a card type this reader collects, with its default label. */
    protected final void newItem(CardType kind, String label)
    {
        Checks.requireNonNull(kind);
        kinds.put(kind, label);
    }

    /** The default label of a card type this reader collects, or null. */
    public final String getDefaultLabel(CardType kind)
    {
        return (String) kinds.get(kind);
    }
}
