package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The terminal's logical nodes over single cards: an auxiliary node (Unit, of type AUXILIARY)
 * over each auxiliary card and an Ethernet tributary node (EthernetUnit, ETHERNET_TRIBUTARY) over
 * each Ethernet data access card that no other node holds, the card being the node's primary half
 * (so the card's models are the node's PRIMARY role). Taken again whenever the card nodes change;
 * the listeners are told when these nodes changed.
 */
public final class AuxiliaryUnits extends BaseComponent implements ChildSource
{
    private final ChildSource cards;
    private final Bus bus;
    private final ProcessFactory processFactory;
    private final Coupling root;
    /** Card node to the auxiliary node over it. */
    private Map units = new HashMap();
    private Selectable[] nodes = new Selectable[0];

    public AuxiliaryUnits(Described described, ChildSource cards, Bus bus, ProcessFactory processFactory, Coupling root)
    {
        super(described);
        Checks.requireNonNull(cards, bus, processFactory);
        this.cards = cards;
        this.bus = bus;
        this.processFactory = processFactory;
        this.root = root;
        addListener(cards);
        rebuild();
    }

    public final synchronized Selectable[] getNodes()
    {
        return nodes.clone();
    }

    /** A change of the card nodes. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        if (rebuild())
            fireDataChanged();
    }

    private boolean rebuild()
    {
        Selectable[] cardNodes = cards.getNodes();
        synchronized (this)
        {
            Map built = new HashMap();
            List result = new ArrayList();
            for (int i = 0; i < cardNodes.length; i++)
            {
                Selectable card = cardNodes[i];
                CardType type = card.getCardType();
                if (type != CardType.AUXILIARY_CARD && type != CardType.ETHERNET_DATA_ACCESS_CARD
                    && type != CardType.ETHERNET_DATA_ACCESS_CARD_12)
                    continue;
                TributaryBase unit = (TributaryBase) units.get(card);
                if (unit == null && card.getOwner() != null)
                    continue;
                if (unit == null)
                {
                    if (type == CardType.AUXILIARY_CARD)
                        unit = new Unit(card.getLabel(), bus, processFactory, root);
                    else
                        unit = new EthernetUnit(card.getLabel(), bus, processFactory, root);
                    unit.register((Displayable2) card);
                }
                built.put(card, unit);
                result.add(unit);
            }
            Object[] before = units.keySet().toArray();
            for (int i = 0; i < before.length; i++)
            {
                Selectable card = (Selectable) before[i];
                if (!built.containsKey(card) && card.getOwner() == units.get(card))
                    card.attach((Selectable) null);
            }
            Selectable[] now = (Selectable[]) result.toArray(new Selectable[result.size()]);
            boolean changed = !Arrays.equals(now, nodes);
            units = built;
            nodes = now;
            return changed;
        }
    }
}
