package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * How a tree view of the terminal's nodes lets the user work with them: the card types whose
 * nodes can be expanded and selected. With DEFAULT no node can.
 */
public final class LayoutOptions
{
    public static final LayoutOptions DEFAULT = new LayoutOptions("Default", new CardType[0]);

    /** The sites of circuit ends a circuits view draws; no node of the tree is chosen there. */
    public static final LayoutOptions SITES = new LayoutOptions("Sites", new CardType[0]);

    /**
     * The modules of Alarms and Parts; the auxiliary node opens onto its auxiliary card, a
     * protected tributary onto its two cards.
     */
    public static final LayoutOptions DIAGNOSTICS = new LayoutOptions("Diagnostics", new CardType[] {
        CardType.RADIO_ACCESS_CARD, CardType.LINK, CardType.DATA_ACCESS_CARD, CardType.TRIBUTARY,
        CardType.ETHERNET_DATA_ACCESS_CARD, CardType.ETHERNET_DATA_ACCESS_CARD_12,
        CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD, CardType.NODE_CONTROLLER_CARD, CardType.NODE_PROTECTION_CARD,
        CardType.AUXILIARY_CARD, CardType.PROTECTION_CARD, CardType.PROTECTION_CARD_2, CardType.AUXILIARY,
        CardType.PROTECTED_TRIBUTARY});

    /**
     * The modules of Performance: those that keep performance data, and the others, which show
     * that they have none; a protected tributary opens onto its two cards.
     */
    public static final LayoutOptions PERFORMANCE = new LayoutOptions("Performance", new CardType[] {
        CardType.MULTIPLEXED_TRIBUTARY, CardType.LINK, CardType.RADIO_ACCESS_CARD, CardType.NODE_CONTROLLER_CARD,
        CardType.TERMINAL, CardType.ETHERNET_TRIBUTARY, CardType.DATA_ACCESS_CARD, CardType.NODE_PROTECTION_CARD,
        CardType.PROTECTED_TRIBUTARY, CardType.TRIBUTARY, CardType.AUXILIARY});

    /**
     * The modules of History: those that keep a history, and the others, which show that they have
     * none; a protected tributary opens onto its two cards.
     */
    public static final LayoutOptions HISTORY = new LayoutOptions("History", new CardType[] {
        CardType.MULTIPLEXED_TRIBUTARY, CardType.RADIO_ACCESS_CARD, CardType.LINK, CardType.ETHERNET_TRIBUTARY,
        CardType.NODE_CONTROLLER_CARD, CardType.NODE_PROTECTION_CARD, CardType.PROTECTED_TRIBUTARY,
        CardType.DATA_ACCESS_CARD, CardType.TRIBUTARY, CardType.AUXILIARY});

    /** The modules of System / Controls. */
    public static final LayoutOptions CONTROLS = new LayoutOptions("Controls", new CardType[] {
        CardType.RADIO_ACCESS_CARD, CardType.LINK, CardType.MULTIPLEXED_TRIBUTARY, CardType.RING,
        CardType.PROTECTED_LINK, CardType.RING_ALT, CardType.DATA_ACCESS_CARD, CardType.TRIBUTARY,
        CardType.TRIBUTARY_ALWAYS_ON, CardType.PROTECTED_TRIBUTARY, CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD,
        CardType.PROTECTED_MULTIPLEXED_TRIBUTARY, CardType.AUXILIARY, CardType.ETHERNET_TRIBUTARY,
        CardType.NODE_PROTECTION_CARD});

    /** The modules of Plug-ins. */
    public static final LayoutOptions PLUGINS = new LayoutOptions("Plugins", new CardType[] {
        CardType.DATA_ACCESS_CARD, CardType.TRIBUTARY, CardType.TRIBUTARY_ALWAYS_ON, CardType.ETHERNET_TRIBUTARY,
        CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD, CardType.PROTECTED_TRIBUTARY,
        CardType.PROTECTED_MULTIPLEXED_TRIBUTARY, CardType.RADIO_ACCESS_CARD, CardType.LINK,
        CardType.MULTIPLEXED_TRIBUTARY, CardType.RING, CardType.AUXILIARY});

    /** The nodes a protection can pair with one another (the partner list of a new protection). */
    public static final LayoutOptions SORTED = new LayoutOptions("Sorted", new CardType[] {
        CardType.RADIO_ACCESS_CARD, CardType.DATA_ACCESS_CARD, CardType.ETHERNET_DATA_ACCESS_CARD,
        CardType.ETHERNET_DATA_ACCESS_CARD_12, CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD,
        CardType.LINK, CardType.TRIBUTARY, CardType.MULTIPLEXED_TRIBUTARY, CardType.PROTECTED_LINK,
        CardType.PROTECTED_TRIBUTARY, CardType.PROTECTED_MULTIPLEXED_TRIBUTARY, CardType.RING});

    private final String name;
    private final Set types;


    private LayoutOptions(String name, CardType[] types)
    {
        this.name = name;
        this.types = new HashSet(Arrays.asList(types));
    }

    /** True when the node can be expanded and selected in the view. */
    public final boolean isExpandable(Badge badge)
    {
        return badge != null && types.contains(badge.getCardType());
    }

    /** True when the node can be chosen in the view. */
    public final boolean isSelectable(Badge badge)
    {
        return isExpandable(badge);
    }

    /** The node itself or its nearest ancestor that can be chosen, or null when there is none. */
    public final Badge nearestSelectable(Badge badge)
    {
        for (Badge node = badge; node != null; node = node.getParent())
            if (isSelectable(node))
                return node;
        return null;
    }

    public final String toString()
    {
        return name;
    }
}
