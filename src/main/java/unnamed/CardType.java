package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;

import wmt.common.framework.EventOID;

/**
 * Enumeration of the card types and of the related items shown with them.
 */
public final class CardType extends NamedItem3 implements Notice {

    // Must be created before the card types, whose constructors register their event oids here.
    private static final Set eventOids = new HashSet();

    public final String code;

    /**
     * Node controller card.
     */
    public static final CardType NODE_CONTROLLER_CARD = new CardType("", // code
                    IconLoader.NODE_CONTROLLER_ICON, // icon
                    "Node Controller Card", // title
                    CardViewKind.CONTROLLER, // view for card
                    true, // protectable
                    new OidRange("1.2", "1.2.999", "2.0", "2.999"), // ranges
                    new EventOID("2.2.1") // event oid
    );

    /**
     * Radio access card.
     */
    public static final CardType RADIO_ACCESS_CARD = new CardType("", // code
                    IconLoader.RADIO_ACCESS_ICON, // icon
                    "Radio Access Card", // title
                    CardViewKind.STANDARD, // view for card
                    false, // protectable
                    new OidRange("1.3", "1.3.999", "2.3", "2.3.999"), // ranges
                    new EventOID("2.3.1") // event oid
    );

    /**
     * Data access card.
     */
    public static final CardType DATA_ACCESS_CARD = new CardType("", // code
                    IconLoader.DATA_ACCESS_ICON, // icon
                    "Data Access Card", // title
                    CardViewKind.STANDARD, // view for card
                    false, // protectable
                    new OidRange("1.4", "1.4.999", "2.4", "2.4.999"), // ranges
                    new EventOID("2.4.1") // event oid
    );

    /**
     * Ethernet data access card.
     */
    public static final CardType ETHERNET_DATA_ACCESS_CARD = new CardType("", // primary
                    // code (tag)
                    "", // code2 (tag2)
                    IconLoader.DATA_ACCESS_ICON, // icon
                    "Ethernet Data Access Card", // title
                    CardViewKind.STANDARD, // view for card
                    false, // protectable
                    new OidRange("1.7", "1.7.999", "2.7", "2.7.999"), // ranges
                    new EventOID("2.7.1") // event oid
    );

    /**
     * Ethernet data access card with the "1.12" ranges.
     */
    public static final CardType ETHERNET_DATA_ACCESS_CARD_12 = new CardType("", // primary code
                    // (tag)
                    "", // code2 (tag2)
                    IconLoader.DATA_ACCESS_ICON, // icon
                    "Ethernet Data Access Card", // title
                    CardViewKind.STANDARD, // view for card
                    false, // protectable
                    new OidRange("1.12", "", "2.12", ""), // ranges
                    new EventOID("2.12.1") // event oid
    );

    /**
     * SDH-multiplex data access card.
     */
    public static final CardType SDH_MULTIPLEX_DATA_ACCESS_CARD = new CardType("", // primary code
                    // (tag)
                    "", // code2 (tag2)
                    IconLoader.DATA_ACCESS_ICON, // icon
                    "SDH-Multiplex Data Access Card", // title
                    CardViewKind.STANDARD, // view for card
                    false, // protectable
                    new OidRange("1.10", "", "2.10", ""), // ranges
                    new EventOID("2.10.1") // event oid
    );

    /**
     * Outdoor unit.
     */
    public static final CardType OUTDOOR_UNIT = new CardType("",// code
                    IconLoader.OUTDOOR_UNIT_ICON, // icon
                    "Outdoor Unit", // title
                    CardViewKind.OUTDOOR_UNIT, // view for card
                    true, // protectable
                    new OidRange("8", "8.999", "8", "8.999"), // ranges
                    null// no event oid
    );

    /**
     * Empty card.
     */
    public static final CardType EMPTY_CARD = new CardType("",// code
                    IconLoader.EMPTY_ICON, // icon
                    "", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );

    /**
     * Node protection card.
     */
    public static final CardType NODE_PROTECTION_CARD = new CardType("", // code
                    IconLoader.NODE_PROTECTION_ICON, // icon
                    "Node Protection Card", // title
                    CardViewKind.STANDARD, // view for card
                    false, // protectable
                    new OidRange("1.6", "1.6.999", "2.6", "2.6.999"), // ranges
                    new EventOID("2.6.1") // event oid
    );

    /**
     * Protection card.
     */
    public static final CardType PROTECTION_CARD = new CardType("", // code
                    IconLoader.PROTECTION_ICON, // icon
                    "", // title
                    CardViewKind.PROTECTION, // view for card
                    false, // protectable
                    new OidRange("1.9", "1.9.999", "2.9", "2.9.999"), // ranges
                    new EventOID("2.9.1") // event oid
    );

    public static final CardType PROTECTION_CARD_2 = new CardType("", // code
                    IconLoader.PROTECTION_ICON, // icon
                    "", // title
                    CardViewKind.PROTECTION, // view for card
                    false, // protectable
                    new OidRange("1.9", "1.9.999", "2.9", "2.9.999"), // ranges
                    new EventOID("2.9.1") // event oid
    );

    /**
     * Ring; not a physical card.
     */
    public static final CardType RING = new CardType("RING", // code
                    IconLoader.RING_ICON, // icon
                    "Ring", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );

    /**
     * Protected link; not a physical card.
     */
    public static final CardType PROTECTED_LINK = new CardType("LINK", // code
                    IconLoader.PROTECTED_LINK_ICON, // icon
                    "Protected Link", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );

    /**
     * Dual protected link; not a physical card.
     */
    public static final CardType DUAL_PROTECTED_LINK = new CardType("DUAL LINK", // code
                    IconLoader.DUAL_PROTECTED_LINK_ICON, // icon
                    "Dual Protected Link", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );

    /**
     * Second ring type; not a physical card.
     */
    public static final CardType RING_ALT = new CardType("RING", // code
                    IconLoader.RING_ICON, // icon
                    "Ring", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );


    /**
     * Link; not a physical card.
     */
    public static final CardType LINK = new CardType("LINK", // code
                    IconLoader.LINK_ICON, // icon
                    "Link", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );

    /**
     * Multiplexed tributary; not a physical card.
     */
    public static final CardType MULTIPLEXED_TRIBUTARY = new CardType("DATA", // code
                    IconLoader.DATA_ACCESS_ICON, // icon
                    "Multiplexed Tributary", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );

    /**
     * Protected multiplexed tributary; not a physical card.
     */
    public static final CardType PROTECTED_MULTIPLEXED_TRIBUTARY = new CardType("DATA", // code
                    IconLoader.PROTECTED_TRIBUTARY_ICON, // icon
                    "Protected Multiplexed Tributary", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );


    /**
     * Auxiliary Card.
     */
    public static final CardType AUXILIARY_CARD = new CardType("", // code
                    IconLoader.AUXILIARY_ICON, // icon
                    "Auxiliary Card", // title
                    CardViewKind.STANDARD, // view for card
                    false, // protectable
                    new OidRange("1.5", "1.5.999", "2.5", "2.5.999"), // ranges
                    new EventOID("2.5.1") // event oid
    );


    public static final CardType TRIBUTARY = new CardType("DATA", // code
                    IconLoader.DATA_ACCESS_ICON, // icon
                    "Tributary", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );


    public static final CardType PROTECTED_TRIBUTARY = new CardType("DATA", // code
                    IconLoader.PROTECTED_TRIBUTARY_ICON, // icon
                    "Protected Tributary", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );

    public static final CardType AUXILIARY = new CardType("", // code
                    IconLoader.AUXILIARY_ICON, // icon
                    "Auxiliary", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );

    public static final CardType ETHERNET_TRIBUTARY = new CardType("DATA", // code
                    IconLoader.DATA_ACCESS_ICON, // icon
                    "Ethernet Tributary", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );

    static {
        // The path type is created but not kept in a field.
        new CardType("PATH", // code
                        IconLoader.LINK_ICON, // icon
                        "Path", // title
                        null, // view for card
                        false, // protectable
                        null, // no event range
                        null// no event oid
        );
    }


    /**
     * Terminal panel type
     */
    public static final CardType TERMINAL = new CardType("TERMINAL", // code
                    IconLoader.NODE_CONTROLLER_ICON, // icon
                    "Terminal", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );


    /**
     * Represents no card at all!
     */
    public static final CardType NONE = new CardType(
                    "NONE", // code
                    IconLoader.NONE_ICON, // icon
                    "None", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );



    /**
     * Tributary of a tributary always-on protection; not a physical card.
     */
    public static final CardType TRIBUTARY_ALWAYS_ON = new CardType("DATA", // code
                    IconLoader.PROTECTED_TRIBUTARY_ICON, // icon
                    "Tributary Always On", // title
                    null, // view for card
                    false, // protectable
                    null, // no event range
                    null// no event oid
    );

    /**
     * The card that carries tributaries: the data access card.
     */
    public static final CardType TRIBUTARY_CARD = DATA_ACCESS_CARD;

    private static final CardType[] PROTECTABLE_CARDS = {OUTDOOR_UNIT, RADIO_ACCESS_CARD,
                    DATA_ACCESS_CARD, ETHERNET_DATA_ACCESS_CARD, ETHERNET_DATA_ACCESS_CARD_12,
                    SDH_MULTIPLEX_DATA_ACCESS_CARD,
                    PROTECTION_CARD, PROTECTION_CARD_2, NODE_CONTROLLER_CARD,
                    NODE_PROTECTION_CARD, AUXILIARY_CARD};
    private static final CardType[] ACCESS_CARDS = {RADIO_ACCESS_CARD, DATA_ACCESS_CARD,
                    ETHERNET_DATA_ACCESS_CARD,
                    ETHERNET_DATA_ACCESS_CARD_12, SDH_MULTIPLEX_DATA_ACCESS_CARD, AUXILIARY_CARD};

    private static final Set PROTECTABLE_SET = new HashSet(Arrays
                    .asList(PROTECTABLE_CARDS));
    private static final Set ACCESS_SET = new HashSet(Arrays
                    .asList(ACCESS_CARDS));
    private static final Set PROTECTION_SET = new HashSet(Arrays
                    .asList(new CardType[] {PROTECTION_CARD, PROTECTION_CARD_2,
                                    NODE_PROTECTION_CARD}));

    private static final Set DATA_SET = new HashSet(Arrays.asList(new CardType[] {
                    DATA_ACCESS_CARD, TRIBUTARY, PROTECTED_TRIBUTARY}));

    /** Constructor for cards whose code equals the key. */
    private CardType(String keyCodeKey, IconFactory icon, String title, CardViewKind kind,
                    boolean protectable, OidRange eventOidRange,
                    EventOID controllerDownOid) {
        this(keyCodeKey, keyCodeKey, icon, title, kind, protectable, eventOidRange,
                        controllerDownOid);
    }

    /** Constructor with a separate code. */
    private CardType(String keyCodeKey, String keyCodeKey2, IconFactory icon,
                    String title, CardViewKind kind, boolean protectable,
                    OidRange eventOidRange, EventOID controllerDownOid) {
        super(keyCodeKey, icon, title);
        this.code = keyCodeKey2;
        this.kind = kind;
        this.protectable = protectable;
        this.eventOidRange = eventOidRange;

        // Register the event oid in the set of all known event oids
        if (controllerDownOid != null)
            eventOids.add(controllerDownOid);
    }



    // Fields

    /**
     * The kind of view used for the card.
     */
    public final CardViewKind kind;

    /**
     * Indicates if the card is protectable.
     */
    public final boolean protectable;

    /**
     * The event OID range of the card, or <code>null</code>.
     */
    private final OidRange eventOidRange;

    /**
     * Cached icon at a scale of 0.7.
     */
    private ImageIcon icon2;



    // Public


    public final CellData[] children() {
        return new CellData[] {NODE_CONTROLLER_CARD,
                        // Access cards
                        RADIO_ACCESS_CARD, DATA_ACCESS_CARD, ETHERNET_DATA_ACCESS_CARD,
                        ETHERNET_DATA_ACCESS_CARD_12, SDH_MULTIPLEX_DATA_ACCESS_CARD,
                        // Outdoor unit and empty card
                        OUTDOOR_UNIT, EMPTY_CARD,
                        // Protection cards
                        NODE_PROTECTION_CARD, PROTECTION_CARD, PROTECTION_CARD_2,
                        // Links
                        LINK,
                        // Auxiliary cards
                        AUXILIARY_CARD};
    }


    public final boolean isProtectable() {
        return PROTECTABLE_SET.contains(this);
    }


    public final boolean isProtectionCard() {
        return PROTECTION_SET.contains(this);
    }


    public final boolean isAccessCard() {
        return ACCESS_SET.contains(this);
    }



    /**
     * @return The event oid range of the card.
     */
    public final OidRange getEventOidRange() {
        if (eventOidRange == null) {
            throw new IllegalStateException(super.key
                            + " component does not have an event OID range!");
        }
        return eventOidRange;
    }


    public static void applyProtection(ProtectionType type) {
        CardType link;
        IconFactory is;
        String about;

        if ((type == ProtectionType.HOT_STANDBY_TRIBUTARY_Y_CABLE) ||
                        (type == ProtectionType.HOT_STANDBY_TRIBUTARY_ALWAYS_ON) ||
                        (type == ProtectionType.HOT_STANDBY_NON_PROTECTED_TRIBUTARY)) {
            link = CardType.LINK;
            is = IconLoader.PROTECTED_LINK_ICON;
            about = "Unit Protected Link";
        } else {
            link = CardType.LINK;
            is = IconLoader.LINK_ICON;
            about = "Link";
        }
        link.setIcon(is, about);

        if ((type == ProtectionType.HOT_STANDBY_TRIBUTARY_Y_CABLE) ||
                        (type == ProtectionType.HOT_STANDBY_TRIBUTARY_ALWAYS_ON)) {
            link = CardType.TRIBUTARY;
            is = IconLoader.PROTECTED_TRIBUTARY_ICON;
            about = "Unit Protected Tributary";
        } else {
            link = CardType.TRIBUTARY;
            is = IconLoader.DATA_ACCESS_ICON;
            about = "Tributary";
        }
        link.setIcon(is, about);

    }


    /**
     * @return <code>true</code> if the card type refers to a generalized ring.
     */
    public final boolean isRing() {
        return (this == RING) || (this == RING_ALT);
    }

    /**
     * @return <code>true</code> if the card type refers to a generalized dual or ring.
     */
    public final boolean isDualOrRing() {
        return (this == DUAL_PROTECTED_LINK) || isRing();
    }


    /**
     * @return <code>true</code> if the card type refers to a data card or tributary.
     */
    public final boolean isDataCard() {
        return DATA_SET.contains(this);
    }

    public final ImageIcon getIcon2() {
        if (icon2 == null) {
            final float scale30 = (float) 0.7;
            ImageIcon img = getScaledIcon(scale30);

            icon2 = img;
        }
        return icon2;
    }

    public final ImageIcon getScaledIcon(float scale) {
        return IconLoader.scaledIcon(scale, super.icon);
    }

    public static boolean isKnownEventOid(EventOID controllerDownOid) {
        return eventOids.contains(controllerDownOid);
    }

}
