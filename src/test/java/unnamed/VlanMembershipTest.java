package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;

/**
 * The VLAN memberships of the Ethernet card's channels (ComponentGroup, read and written by its
 * table binder) against the stand-in terminal: a list with a VLAN id out of range is refused and
 * the membership kept; a valid one is sent and the terminal holds it.
 */
public class VlanMembershipTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private static final NodeSource SLOT3 = TerminalFixture.node(ProtectionContext.slot(3));

    @Test(timeout = 90000)
    public void outOfRangeVlanIdIsRefusedAndValidOneSent() throws Exception
    {
        NamedValue2 card = new NamedValue2("Ethernet", new ReconnectManager(PowerSource.getInstance()));
        final StateNode ready = new StateNode(card, TerminalFixture.BUS, SLOT3,
                new NamedItem2[] { Attributes.READY_STATE });
        VlanPortModel modes = new VlanPortModel(card);
        modes.attach((BaseInterface) new ModeOperation("Mode", TerminalFixture.BUS, SLOT3, modes));
        final ComponentGroup group = new ComponentGroup(card, ready, modes);
        final TributaryCollection binder = new TributaryCollection("VLAN membership", TerminalFixture.BUS,
                SLOT3, group);
        group.attach((BaseInterface) binder);
        TerminalFixture.await("the memberships", () -> ready.isValid() && binder.isValid());
        group.start();
        assertTrue(group.isReady());
        MembershipValue c2 = group.getItem("C2").membership;
        assertEquals("10,20-29", c2.summary());

        try
        {
            c2.set("10,4096");
            fail("VLAN id 4096 taken");
        }
        catch (IllegalArgumentException refused)
        {
        }
        assertEquals("10,20-29", c2.summary());
        assertTrue(!group.isEditable());

        c2.set("30-39");
        assertTrue(group.isEditable());
        group.update(null, null);
        assertEquals("33 30 2d 33 39", terminal.getValue("slot3", 425, "2"));
    }
}
