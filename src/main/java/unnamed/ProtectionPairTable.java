package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The binder of the terminal's protection pairs (ProtectionPairManager). It reads the terminal's
 * protection table (CONTEXT_NAME, MODULE_TYPE and the pair's name PROTECTED_MODULE_NAME of the
 * first {@link #ROWS} protection contexts, row = the context's protection index), then, for each
 * context in use, the slots of its member cards, its protection type and its two amounts (see
 * Attributes.PROTECTION_TYPE), and
 * hands the pairs to the manager: a context with two member cards is a pair; the prot0 context
 * with a unit protection type and no members is the unit protection. Writing sends the manager's
 * pairs back: each context row either names the pair kept under it or is freed.
 */
public final class ProtectionPairTable extends AbstractMessage
{
    /** The protection contexts the table holds: prot0-prot4 and ring0-ring4. */
    public static final int ROWS = 10;

    private final ProtectionPairManager pairs;
    private final ChildSource cards;
    /** The pair nodes, whose cards' slots are read again once the pairs are written. */
    private final PairGroup pairNodes;
    /** The contexts named in the table, in row order, as read last. */
    private final List named = new ArrayList();
    /** The name of each context's pair (ProtectionContext to String), as read last. */
    private final Map names = new HashMap();

    public ProtectionPairTable(String name, Bus bus, NodeSource terminal, ProtectionPairManager pairs,
            ChildSource cards, PairGroup pairNodes)
    {
        super(name, bus, terminal);
        Checks.requireNonNull(pairs, cards, pairNodes);
        this.pairs = pairs;
        this.cards = cards;
        this.pairNodes = pairNodes;
    }

    private static ProtectionContext contextOfRow(int row)
    {
        return ProtectionContext.PROTECTION_CONTEXTS[row - 1];
    }

    private static ContextSpec at(ProtectionContext context)
    {
        return ContextSpec.of(context, true);
    }

    private static DataItem item(NamedItem2 object, ContextSpec context, int instance)
    {
        return ObjectRegistry.createRequest(object, new ObjectInstance(instance), context);
    }

    private static DataItem item(NamedItem2 object, ContextSpec context, int instance, Object value)
    {
        DataItem item = item(object, context, instance);
        item.setValue(value);
        return item;
    }

    // ---- reading

    /** The table's rows: the name and the member card type of each context. */
    public final void sendCapabilities(MessageSink sink)
    {
        for (int row = 1; row <= ROWS; row++) {
            sink.add(item(Attributes.CONTEXT_NAME, getAddress(), row));
            sink.add(item(Attributes.MODULE_TYPE, getAddress(), row));
            sink.add(item(Attributes.PROTECTED_MODULE_NAME, getAddress(), row));
        }
    }

    public final void parseCapabilities(Object[] values)
    {
        named.clear();
        names.clear();
        for (int i = 0; i < values.length; i++) {
            DataItem item = (DataItem) values[i];
            if (item.item.equals(Attributes.PROTECTED_MODULE_NAME) && i >= 2) {
                DataItem context = (DataItem) values[i - 2];
                byte[] code = ((OctetStringValue) context).data;
                if (code != null && code.length > 0 && ProtectionContext.isValid(new String(code)))
                    names.put(ProtectionContext.fromString(new String(code)), ((DisplayString) item).text);
                continue;
            }
            if (!item.item.equals(Attributes.CONTEXT_NAME))
                continue;
            byte[] bytes = ((OctetStringValue) item).data;
            if (bytes == null || bytes.length == 0)
                continue;
            String code = new String(bytes);
            if (!ProtectionContext.isValid(code)) {
                reportError("Protection context", code, "none");
                continue;
            }
            named.add(ProtectionContext.fromString(code));
        }
    }

    /** What each context in use holds. */
    public final void start(MessageSink sink)
    {
        for (int i = 0; i < named.size(); i++) {
            ContextSpec context = at((ProtectionContext) named.get(i));
            sink.add(item(Attributes.ATTR_PRIMARY, context, 0));
            sink.add(item(Attributes.ATTR_SECONDARY, context, 0));
            sink.add(item(Attributes.PROTECTION_TYPE, context, 0));
            sink.add(item(Attributes.PRIMARY_AMOUNT, context, 0));
            sink.add(item(Attributes.SECONDARY_AMOUNT, context, 0));
        }
    }

    /** The values of one context, in the order start asked for them. */
    private static final class Entry
    {
        int primary;
        int secondary;
        ProtectionType type = ProtectionType.NON_PROTECTED;
        BigDecimal primaryAmount = ProtectionPair.ZERO;
        BigDecimal secondaryAmount = ProtectionPair.ZERO;
        String name;
    }

    public final void applyValues(Object[] values)
    {
        Map entries = new HashMap();
        for (int i = 0; i + 4 < values.length; i += 5) {
            ProtectionContext context = (ProtectionContext) named.get(i / 5);
            Entry entry = new Entry();
            entry.primary = ((CircuitDetails) values[i]).value;
            entry.secondary = ((CircuitDetails) values[i + 1]).value;
            int code = ((CircuitDetails) values[i + 2]).value;
            try {
                entry.type = ProtectionType.fromCode(code);
            }
            catch (IllegalArgumentException unknown) {
                reportError("Protection type of " + context, String.valueOf(code), entry.type.toString());
            }
            entry.primaryAmount = BigDecimal.valueOf(((CircuitDetails) values[i + 3]).value, 1);
            entry.secondaryAmount = BigDecimal.valueOf(((CircuitDetails) values[i + 4]).value, 1);
            entry.name = (String) names.get(context);
            entries.put(context, entry);
        }
        apply(entries);
        finish();
    }

    /**
     * A table with no context in use: the manager holds no pair. A write taken: the pair nodes
     * read their cards' slots again.
     */
    public final void finish()
    {
        if (!isWriting() && named.isEmpty())
            apply(new HashMap());
        if (isWriting())
            pairNodes.readAgain();
        super.finish();
    }

    private void apply(Map entries)
    {
        pairs.reset();
        Entry unit = (Entry) entries.get(ProtectionContext.PROT_0);
        if (unit != null && unit.primary == 0 && unit.type.isHotStandbyTributary())
            pairs.setUnitProtection(unit.type);
        for (Iterator i = named.iterator(); i.hasNext();) {
            ProtectionContext context = (ProtectionContext) i.next();
            Entry entry = (Entry) entries.get(context);
            if (entry == null || entry.primary <= 0 || entry.secondary <= 0 || entry.primary == entry.secondary)
                continue;
            // The name first, so that the pair is complete when it is told.
            if (entry.name != null && entry.name.length() > 0)
                pairs.setValue(context, entry.name);
            try {
                pairs.addPair(new ProtectionPair(context, ProtectionContext.slot(entry.primary),
                        ProtectionContext.slot(entry.secondary), entry.type, entry.primaryAmount, entry.secondaryAmount));
            }
            catch (RuntimeException refused) {
                reportError("Protection pair " + context + ": " + refused.getMessage());
            }
        }

    }

    // ---- writing

    /** Collects what the manager keeps under one context. */
    private static final class Kept implements ContextVisitor
    {
        ProtectionContext primary;
        ProtectionContext secondary;
        ProtectionType type;
        BigDecimal primaryAmount = ProtectionPair.ZERO;
        BigDecimal secondaryAmount = ProtectionPair.ZERO;
        String name;

        public void visitContexts(ProtectionContext primary, ProtectionContext secondary)
        {
            this.primary = primary;
            this.secondary = secondary;
        }

        public void visitType(ProtectionType type)
        {
            this.type = type;
        }

        public void visitAmounts(BigDecimal primaryAmount, BigDecimal secondaryAmount)
        {
            this.primaryAmount = primaryAmount;
            this.secondaryAmount = secondaryAmount;
        }

        public void visitName(String name)
        {
            this.name = name;
        }
    }

    /** Every row of the table, and what each context in use holds. */
    public final void fillDirtyParameter(MessageSink sink)
    {
        for (int row = 1; row <= ROWS; row++) {
            ProtectionContext context = contextOfRow(row);
            Kept kept = new Kept();
            pairs.visit(context.getCode(), kept);
            boolean used = kept.type != null;
            sink.add(item(Attributes.CONTEXT_NAME, getAddress(), row,
                    used ? context.getCode().getBytes() : new byte[0]));
            sink.add(item(Attributes.MODULE_TYPE, getAddress(), row,
                    new Integer(used && kept.primary != null ? plugInCodeAt(kept.primary) : 0)));
            sink.add(item(Attributes.PROTECTED_MODULE_NAME, getAddress(), row,
                    used && kept.name != null ? kept.name : ""));
            if (!used)
                continue;
            ContextSpec at = at(context);
            sink.add(item(Attributes.ATTR_PRIMARY, at, 0, new Integer(slotOf(kept.primary))));
            sink.add(item(Attributes.ATTR_SECONDARY, at, 0, new Integer(slotOf(kept.secondary))));
            sink.add(item(Attributes.PROTECTION_TYPE, at, 0, new Integer(kept.type.code)));
            sink.add(item(Attributes.PRIMARY_AMOUNT, at, 0, new Integer(tenths(kept.primaryAmount))));
            sink.add(item(Attributes.SECONDARY_AMOUNT, at, 0, new Integer(tenths(kept.secondaryAmount))));

        }
    }

    /** The slot of a member card, or 0 when the member is not a card (or there is none). */
    private static int slotOf(ProtectionContext member)
    {
        return member != null && member.isSlot() ? member.index : 0;
    }

    private static int tenths(BigDecimal amount)
    {
        return amount.movePointRight(1).intValue();
    }

    /** The plug-in type code of the card at the member's slot, as the card nodes give it. */
    private int plugInCodeAt(ProtectionContext member)
    {
        int slot = slotOf(member);
        Selectable[] nodes = cards.getNodes();
        for (int i = 0; i < nodes.length; i++) {
            ComponentIcon position = nodes[i].getPosition();
            if (position != null && position.slot == slot && position.kind != PositionKind.OUTDOOR_UNIT)
                return plugInCodeOf(nodes[i].getCardType());
        }
        return 0;
    }

    private static int plugInCodeOf(CardType type)
    {
        for (Iterator i = CodedEnum.iterate(PlugInType.class); i.hasNext();) {
            PlugInType plugIn = (PlugInType) i.next();
            if (plugIn.getCardType() == type && plugIn.isPresent())
                return plugIn.code;
        }
        return 0;
    }
}
