package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import wmt.common.framework.EventOID;

/**
 * The named items and coded constants with icons: alarm severity levels and their converter, the
 * alarm-type maximum, look-up by name (including the unknown path), protection pairs and
 * labels, probe status combination, card link names and the option texts of the Rx lock messages.
 */
public class IconsAndNamedItemsTest {

    /** The converter stores a severity as its level and reads it back; a level 8 is refused. */
    @Test
    public void severityLevelMapsToConstantAndBack() throws Exception {
        Object stored = AlarmSeverity.converter.encode(AlarmSeverity.critical);
        assertEquals(1, ((Number) stored).intValue());
        assertSame(AlarmSeverity.critical, AlarmSeverity.converter.decode(stored));
        try {
            AlarmSeverity.converter.decode(new ExactNumber(8));
            fail("level 8");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * The maximum over alarm types starts at the lowest, ignores other items and is "cleared"
     * for no types at all.
     */
    @Test
    public void alarmTypeMaximum() {
        assertSame(AlarmSeverity.cleared, AlarmType.maxSeverity(new CellData[0]));
        assertSame(AlarmSeverity.critical, AlarmType.maxSeverity(new CellData[] {
            AlarmType.CHECKING_PLUGIN, AlarmType.PLUGIN_INCORRECT, AlarmType.RADIO_PATH_DOWN}));
        assertTrue(AlarmType.PLUGIN_INCORRECT.getSeverity().compareTo(AlarmType.RING_WRAPPED.getSeverity()) > 0);
        assertSame(AlarmSeverity.indeterminate,
            AlarmType.maxSeverity(new CellData[] {AlarmSeverity.critical}));
    }

    /** Names match without regard to case, another spelling is accepted, others throw. */
    @Test
    public void severityFromText() {
        assertSame(AlarmSeverity.critical, AlarmSeverity.fromString("CRITICAL"));
        assertSame(AlarmSeverity.indeterminate, AlarmSeverity.fromString("Indetermined"));
        try {
            AlarmSeverity.fromString("severe");
            fail("unknown name");
        } catch (IllegalArgumentException expected) {
        }
    }

    /** Partner and opposite undo each other; rings are East/West, non-protected has no label. */
    @Test
    public void protectionPairsAndLabels() {
        assertSame(ProtectionType.DUAL_DIVERSITY, ProtectionType.FREQUENCY_DIVERSITY.getPartner());
        assertSame(ProtectionType.FREQUENCY_DIVERSITY, ProtectionType.DUAL_DIVERSITY.getOpposite());
        assertSame(ProtectionType.RING_PROTECTION_PRIMARY,
            ProtectionType.RING_PROTECTION_PRIMARY.getPartner().getOpposite());
        assertSame(ProtectionType.HOT_STANDBY, ProtectionType.HOT_STANDBY.getPartner());
        assertEquals("Link (Primary)", ProtectionType.HOT_STANDBY.primaryDescription("Link"));
        assertEquals("Link (West)", ProtectionType.RING_PROTECTION_PRIMARY.secondaryDescription("Link"));
        assertEquals("Link", ProtectionType.NON_PROTECTED.primaryDescription("Link"));
    }

    /** A success on either side wins; two failures give the later one; GHOSTED is described. */
    @Test
    public void probeStatusCombination() {
        assertSame(ProbeStatus.OK, ProbeStatus.FAILED.combine(ProbeStatus.OK));
        assertSame(ProbeStatus.FAILED, ProbeStatus.GHOSTED.combine(ProbeStatus.FAILED));
        assertSame(ProbeStatus.GHOSTED, ProbeStatus.OK.max(ProbeStatus.GHOSTED));
        assertEquals(1, ProbeStatus.OK.compareTo("Ok"));
        assertEquals("Plug-in missing, not the expected type, or not ready",
            ProbeStatus.GHOSTED.getDescription());
    }

    /** Unit protection of tributaries renames the link and tributary items; others restore them. */
    @Test
    public void cardLinkNamesFollowProtection() {
        try {
            CardType.applyProtection(ProtectionType.HOT_STANDBY_TRIBUTARY_Y_CABLE);
            assertEquals("Unit Protected Link", CardType.LINK.getDescription());
            assertEquals("Unit Protected Tributary", CardType.TRIBUTARY.getDescription());
            CardType.applyProtection(ProtectionType.HOT_STANDBY_NON_PROTECTED_TRIBUTARY);
            assertEquals("Unit Protected Link", CardType.LINK.getDescription());
            assertEquals("Tributary", CardType.TRIBUTARY.getDescription());
        } finally {
            CardType.applyProtection(ProtectionType.NON_PROTECTED);
        }
        assertEquals("Link", CardType.LINK.getDescription());
        assertTrue(CardType.isKnownEventOid(new EventOID("2.9.1")));
        assertFalse(CardType.isKnownEventOid(new EventOID("2.8.1")));
        try {
            CardType.RING.getEventOidRange();
            fail("ring has no event range");
        } catch (IllegalStateException expected) {
        }
    }

    /** The words of an option show only while it is set, in the text and the label's tool tip. */
    @Test
    public void messageOptionsShowWhileSet() {
        StateEntry entry = new StateEntry(IconLoader.PRIMARY_ONLY,
            "<xml>The Rx is <option name=\"lock\">locked </option>online.</xml>");
        assertEquals("<html>The Rx is online.</html>", entry.text.xml);
        entry.text.set("lock", true);
        assertEquals("<html>The Rx is locked online.</html>", entry.text.xml);
        assertEquals(entry.text.xml, entry.label.getToolTipText());
        entry.text.set("lock", false);
        assertEquals("<html>The Rx is online.</html>", entry.text.xml);
    }
}
