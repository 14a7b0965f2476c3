package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The terminal's auxiliary nodes: one logical auxiliary node (Unit, of type AUXILIARY) over each
 * auxiliary card that no other node holds, the card being the node's primary half (so the card's
 * models are the node's PRIMARY role). Taken again whenever the card nodes change; the listeners
 * are told when the auxiliary nodes changed.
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
        return (Selectable[]) nodes.clone();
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
                if (card.getCardType() != CardType.AUXILIARY_CARD)
                    continue;
                Unit unit = (Unit) units.get(card);
                if (unit == null && card.getOwner() != null)
                    continue;
                if (unit == null)
                {
                    unit = new Unit(card.getLabel(), bus, processFactory, root);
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
