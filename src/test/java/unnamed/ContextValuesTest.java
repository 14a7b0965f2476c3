package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The node-context values: the context word of ContextSpec (parts, bit places, round
 * trip, equality), the CtuId / SlotId / LoopbackState bit lookups, and the VlanTagMode2 lookup.
 */
public class ContextValuesTest
{
    /** Every id ContextSpec.parse accepts. */
    private static final String[] IDS = {
        "slot1", "slot2", "slot3", "slot4", "slot5", "slot6", "slot7", "slot8", "slot9", "slot10",
        "slot11", "slot12", "odu1", "odu2", "odu3", "odu4", "odu5", "odu6", "odu7", "odu8", "odu9",
        "odu10", "idu", "terminal", "prot0", "prot1", "prot2", "prot3", "prot4", "prot5", "prot6",
        "prot7", "prot8", "prot9", "ring0", "ring1", "ring2", "ring3", "ring4", "ring5", "ring6",
        "ring7", "ring8", "ring9"
    };

    // ---- ContextSpec ---------------------------------------------------------------------

    /**
     * The word of each id and direction is its own, and decoding it gives back an equal spec with
     * an equal hash; the fixed places: direction in bits 16-19, slot n as n * 0x1000, and the
     * terminal context on ACTIVE is the word 0.
     */
    @Test
    public void contextWordRoundTripsForEveryIdAndKeepsTheFixedBitPlaces()
    {
        Set words = new HashSet();
        for (int i = 0; i < IDS.length; i++) {
            for (int d = 0; d < 2; d++) {
                ContextSpec spec = ContextSpec.parse(IDS[i], d == 0);
                int flags = spec.getFlags();
                assertTrue("word of " + spec + " is not unique", words.add(new Integer(flags)));
                ContextSpec back = new ContextSpec(flags);
                assertEquals(spec, back);
                assertEquals(spec.hashCode(), back.hashCode());
            }
        }
        assertEquals(0, ContextSpec.DEFAULT.getFlags());
        assertEquals(0x1c000, ContextSpec.parse("slot12", false).getFlags() & 0xfff00);
        // prot and ring count from SLOT_0, slot and odu from SLOT_1.
        assertEquals(0, ContextSpec.parse("ring0", true).getFlags() & 0xf000);
        assertEquals(0x1000, ContextSpec.parse("odu1", true).getFlags() & 0xf000);
    }

    /**
     * Ids compare case-insensitively, the direction takes part in equality, and of() reaches the
     * same spec through a ProtectionContext and its aliases.
     */
    @Test
    public void specsOfTheSameIdAndDirectionAreEqual()
    {
        assertEquals(ContextSpec.DEFAULT, ContextSpec.parse("TERMINAL", true));
        assertEquals(ContextSpec.ALTERNATE, ContextSpec.parse("Terminal", false));
        assertFalse(ContextSpec.DEFAULT.equals(ContextSpec.ALTERNATE));
        assertTrue(ContextSpec.DEFAULT.isOutbound());
        assertFalse(ContextSpec.ALTERNATE.isOutbound());
        // Same slot bits, other type.
        assertFalse(ContextSpec.parse("slot3", true).equals(ContextSpec.parse("odu3", true)));
        assertTrue(ContextSpec.parse("odu3", false).isOdu());
        assertFalse(ContextSpec.parse("slot3", false).isOdu());
        assertEquals(ContextSpec.parse("idu", true),
                ContextSpec.of(ProtectionContext.fromString("inu"), true));
        assertEquals(ContextSpec.parse("slot3", false),
                ContextSpec.of(ProtectionContext.fromString("RAC3"), false));
    }

    /** Ids outside the accepted list throw IllegalArgumentException. */
    @Test
    public void parseRejectsUnknownIds()
    {
        String[] bad = { "slot0", " slot1", "slot13", "odu11", "prot10", "inu" };
        for (int i = 0; i < bad.length; i++) {
            try {
                ContextSpec.parse(bad[i], true);
                fail("accepted '" + bad[i] + "'");
            } catch (IllegalArgumentException expected) {
                // expected
            }
        }
    }

    // ---- the parts -------------------------------------------------------------------------

    /** Each lookup reads its own nibble only and answers null for a value it has no constant for. */
    @Test
    public void partsAreFoundByTheirOwnBitsOnly()
    {
        assertSame(CtuId.CTU_A, CtuId.fromMask(0x30ff));
        assertEquals(0x100, CtuId.fromMask(0x1100).code);
        assertNull(CtuId.fromMask(0x200));
        for (int n = 0; n <= 12; n++) {
            assertEquals(n * 0x1000, SlotId.fromMask(n * 0x1000 | 0xfff).code);
        }
        assertSame(SlotId.SLOT_3, SlotId.fromMask(0x3abc));
        assertNull(SlotId.fromMask(0xd000));
        assertNull(SlotId.fromMask(0xf000));
        assertSame(LoopbackState.ACTIVE, LoopbackState.fromBits(0xffff));
        assertSame(LoopbackState.INACTIVE, LoopbackState.fromBits(0x10005));
        assertNull(LoopbackState.fromBits(0x20000));
    }

    // ---- VlanTagMode2 ----------------------------------------------------------------------

    /**
     * Each (tag type, tag action) pair finds its mode, the two unnamed ones included; a pair with
     * no mode falls back to DO_NOTHING.
     */
    @Test
    public void vlanTagModeIsFoundByItsPair()
    {
        assertSame(VlanTagMode2.DO_NOTHING, VlanTagMode2.find(VlanMode.TRANSPARENT, VlanTagMode.transparent));
        assertSame(VlanTagMode2.QINQ, VlanTagMode2.find(VlanMode.TAG_ALL, VlanTagMode.untagFirstLayer));
        assertSame(VlanTagMode2.DOT1Q, VlanTagMode2.find(VlanMode.TAG_UNTAGGED, VlanTagMode.untagVlanId));
        assertSame(VlanTagMode2.DROP_NON_VLAN, VlanTagMode2.find(VlanMode.DROP_UNTAGGED, VlanTagMode.transparent));
        VlanTagMode2 addTag = VlanTagMode2.find(VlanMode.TAG_ALL, VlanTagMode.transparent);
        assertEquals("Add Tag", addTag.toString());
        assertSame(VlanMode.TAG_ALL, addTag.tagType);
        assertSame(VlanTagMode.transparent, addTag.tagAction);
        assertEquals("Tag and Remove All",
                VlanTagMode2.find(VlanMode.TAG_UNTAGGED, VlanTagMode.untagFirstLayer).toString());
        assertSame(VlanTagMode2.DO_NOTHING, VlanTagMode2.find(VlanMode.DROP_UNTAGGED, VlanTagMode.untagVlanId));
    }
}
