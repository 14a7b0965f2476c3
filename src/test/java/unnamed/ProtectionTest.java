package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Rule;
import org.junit.Test;

/**
 * Protection against the stand-in terminal: its pair (prot0, the tributary cards in slots 2 and
 * 5) read with its online side, the pair broken and created again with CreateProtectionDialog and
 * sent while its primary card is chosen, whose controls follow, also once it is swapped and sent,
 * and a manual switch the terminal refuses, that a Refresh drops, and then takes.
 */
public class ProtectionTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private ComponentModel model;

    /** The lines of the terminal's refusal, or of nothing. */
    private static final class Refusals implements DataChangeListener
    {
        final List lines = new ArrayList();

        public synchronized void onChange(StatusEvent event)
        {
            if (event.index != 0 && event.values != null)
                lines.addAll(Arrays.asList(event.values));
        }
    }

    private void start() throws Exception
    {
        model = terminal.model();
    }

    private Object terminalScoped(Keys key)
    {
        return model.rootContext.lookup(key, NetworkRole.TERMINAL, true);
    }

    /** The protected pair node of the terminal, once the terminal's pairs were read (its secondary card fitted or out). */
    private Partner pairNode(boolean fitted) throws Exception
    {
        final ChildSource pairs = (ChildSource) terminalScoped(Keys.SECONDARY_GROUP);
        await("the pair node", () -> pairs.getNodes().length == 1 && ((Partner) pairs.getNodes()[0]).hasSecondary() == fitted);
        return (Partner) pairs.getNodes()[0];
    }

    /** The pair's controls, shown by Configuration > Protection for the pair's primary card. */
    private ProtectionSide controls(Partner pair) throws Exception
    {
        final ProtectionRegistry registry = (ProtectionRegistry) terminalScoped(Keys.PROTECTION_CONFIGURATION);
        onEventThread(() -> {
            JList list = (JList) registry.getListPanel();
            for (int i = 0; i < list.getModel().getSize(); i++)
                if (((ProtectionItem) list.getModel().getElementAt(i)).getNode() == pair.getPrimary())
                    list.setSelectedIndex(i);
        });
        final ProtectionSide side = (ProtectionSide) pair.create(Keys.PROTECTION_SIDE, NetworkRole.LOCAL_ONLY, true);
        await("the online sides", () -> side.getTransmitSide() == ProtectionMode.PRIMARY
            && side.getReceiveSide() == ProtectionMode.PRIMARY);
        return side;
    }

    @Test(timeout = 90000)
    public void thePairIsReadWithItsOnlineSide() throws Exception
    {
        start();
        final ProtectionPairManager pairs = (ProtectionPairManager) terminalScoped(Keys.PROTECTION_PAIRS);
        await("the pairs", () -> pairs.pairingCount() == 1);
        ProtectionPair pair = pairs.getPairing(0);
        assertEquals(ProtectionContext.PROT_0, pair.getContext());
        assertEquals(ProtectionContext.slot(2), pair.getPrimaryContext());
        assertEquals(ProtectionContext.slot(5), pair.getSecondaryContext());
        assertEquals(ProtectionType.TRIBUTARY_Y_CABLE, pair.getLevel());
        assertEquals("Protected Tributary", pairs.getValue(ProtectionContext.PROT_0));

        Partner node = pairNode(true);
        assertEquals(2, node.getPrimary().getPosition().slot);
        assertEquals(5, node.getSecondary().getPosition().slot);
        final ProtectionSide side = controls(node);

        assertTrue(terminal.setValue("prot0", 306, "0", "2"));
        await("the secondary online", () -> side.getTransmitSide() == ProtectionMode.SECONDARY);
    }

    @Test(timeout = 90000)
    public void aPairBrokenAndCreatedWithTheDialogIsSentAndReadBack() throws Exception
    {
        start();
        final ProtectionRegistry registry = (ProtectionRegistry) terminalScoped(Keys.PROTECTION_CONFIGURATION);
        final ProtectionPairManager pairs = (ProtectionPairManager) terminalScoped(Keys.PROTECTION_PAIRS);
        controls(pairNode(true));
        final JComponent shown = registry.getMainPanel();
        onEventThread(() -> ((AbstractButton) named(shown, "disprotectButton")).doClick());
        assertEquals(2, send(model).type);
        assertEquals("", terminal.getValue("terminal", 220, "1"));
        await("DAC 2's controls without the pair", () -> fromEventThread(() -> find(shown, JLabel.class, "Lock Tx online:") == null));
        assertEquals(0, pairs.pairingCount());
        ProtectionItem tributary = null;
        ProtectionItem[] items = registry.getItems();
        for (int i = 0; i < items.length; i++)
            if (items[i].getContext().equals(ProtectionContext.slot(2)))
                tributary = items[i];
        final ProtectionItem chosen = tributary;
        assertTrue(registry.canProtect(chosen));

        onEventThread(new Runnable() {
            public void run() {
                CreateProtectionDialog dialog = registry.createDialog(chosen);
                AbstractButton ok = (AbstractButton) named(dialog.getContentPane(), "okButton");
                assertTrue(ok.isEnabled());
                ok.doClick();
            }
        });
        assertEquals(1, pairs.pairingCount());
        assertTrue(pairs.isEditable());

        StatusEvent2 sent = send(model);
        assertEquals(Arrays.toString(sent.details), 2, sent.type);
        assertEquals("70 72 6f 74 30", terminal.getValue("terminal", 220, "1"));
        assertEquals("2", terminal.getValue("prot0", 206, "0"));
        assertEquals("5", terminal.getValue("prot0", 207, "0"));
        assertEquals("8", terminal.getValue("prot0", Attributes.PROTECTION_TYPE.id, "0"));

        Partner node = pairNode(true);
        assertEquals(5, node.getSecondary().getPosition().slot);
        assertFalse(pairs.isEditable());
        assertEquals(ProtectionType.TRIBUTARY_Y_CABLE, pairs.getProtectionType(ProtectionContext.PROT_0));
        await("DAC 2's controls with the pair's online side", () -> fromEventThread(() -> find(shown, JLabel.class, "Lock Tx online:") != null
            && ((JLabel) find(shown, JLabel.class, "Tx online:").getLabelFor()).getText().startsWith("Primary: DAC 2")));
        await("the lock timers read", () -> fromEventThread(() -> {
            for (Component c : allOf(shown))
                if (c.isVisible() && c instanceof JLabel && "Reading...".equals(((JLabel) c).getText()))
                    return false;
            return true;
        }));

        // Swapped and sent: the pair follows the sides the terminal now holds.
        onEventThread(() -> ((AbstractButton) named(shown, "swapButton")).doClick());
        assertEquals(2, send(model).type);
        assertEquals("5", terminal.getValue("prot0", 206, "0"));
        await("DAC 5 online as the primary", () -> fromEventThread(() -> find(shown, JLabel.class, "Tx online:") != null
            && ((JLabel) find(shown, JLabel.class, "Tx online:").getLabelFor()).getText().startsWith("Primary: DAC 5")));
        assertEquals(5, pairNode(true).getPrimary().getPosition().slot);
    }

    @Test(timeout = 90000)
    public void aRefusedSwitchKeepsTheOnlineSideWithTheTerminalsError() throws Exception
    {
        AppPreferences.set(PreferenceKey.controlTimerAutoSelect, true);
        AppPreferences.setIntValue(60);
        assertTrue("the secondary card is out", terminal.setValue("idu", 299, "5", "2"));
        start();
        final ProtectionSide side = controls(pairNode(false));

        onEventThread(() -> ((AbstractButton) named(((ProtectionRegistry) terminalScoped(Keys.PROTECTION_CONFIGURATION))
            .getMainPanel(), "stateButton1")).doClick());
        assertTrue(side.isEditable());

        Refusals refused = new Refusals();
        side.update(null, refused);
        assertTrue(refused.lines.toString(), refused.lines.toString().contains("Wrong value"));
        assertEquals("0", terminal.getValue("prot0", 317, "0"));
        assertEquals("1", terminal.getValue("prot0", 306, "0"));
        assertEquals(ProtectionMode.PRIMARY, side.getTransmitSide());
        assertTrue(side.isEditable());

        // Refreshed as the program does: the lock shows what the terminal holds, and is chosen again.
        final JComponent shown = ((ProtectionRegistry) terminalScoped(Keys.PROTECTION_CONFIGURATION)).getMainPanel();
        final StateSelector lock = fromEventThread(() -> (StateSelector) named(shown, "stateButton1").getParent());
        onEventThread(() -> {
            model.dispose();
            model.refreshAll();
        });
        await("the lock off", () -> fromEventThread(() -> lock.getSelectedValue() == ProtectionMode.OFF));
        onEventThread(() -> ((AbstractButton) named(shown, "stateButton1")).doClick());

        // The cards listed again (the Ethernet card taken out): the lock stays chosen.
        final JList list = (JList) ((ProtectionRegistry) terminalScoped(Keys.PROTECTION_CONFIGURATION)).getListPanel();
        final int listed = fromEventThread(() -> list.getModel().getSize());
        assertTrue(terminal.setValue("idu", 299, "3", "2"));
        await("the cards listed again", () -> fromEventThread(() -> list.getModel().getSize() == listed - 1));
        assertTrue(side.isEditable());

        assertTrue(terminal.setValue("idu", 299, "5", "1"));
        assertEquals(2, send(model).type);
        assertEquals("2", terminal.getValue("prot0", 317, "0"));
        assertEquals("60", terminal.getValue("prot0", 316, "0"));
        await("the switch", () -> side.getTransmitSide() == ProtectionMode.SECONDARY);
        assertFalse(side.isEditable());
    }
}
