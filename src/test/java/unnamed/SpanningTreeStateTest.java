package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;

/**
 * The Ethernet diagnostics' spanning tree state (ChannelSet2) read from the stand-in terminal:
 * the bridge's root and the ports' states, each kept current by the terminal's periodic reports,
 * so a change on the terminal reaches the values (and a port's tooltip) without a new request.
 */
public class SpanningTreeStateTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 90000)
    public void rootAndPortStatesAreReadAndFollowTheTerminal() throws Exception
    {
        TableRegistry registry = terminal.registry((id, context, hide, scope) -> new ConstantValue(Boolean.TRUE));
        final ChannelSet2 diag = new ChannelSet2(registry, new ModuleNode(ProtectionContext.slot(3), "Ethernet"));
        final ChannelController channel1 = diag.getChannel(ChannelPort.channel1);
        final ChannelController port4 = diag.getChannel(ChannelPort.port4);
        final SpanningTreeStatusPanel port4Status = new SpanningTreeStatusPanel(diag, port4);
        final JFrame frame = new JFrame();
        TerminalFixture.onEventThread(() -> {
            frame.add(port4Status.panel);
            frame.pack();
            frame.setVisible(true);
        });
        Callback watch = () -> { };
        channel1.currentState.itemAdded(watch);
        port4.currentState.itemAdded(watch);
        diag.lower.itemAdded(watch);
        diag.matches.itemAdded(watch);
        diag.rising.itemAdded(watch);

        TerminalFixture.await("the spanning tree", () -> channel1.currentState.isEnabled()
            && port4.currentState.isEnabled() && diag.matches.isEnabled() && diag.rising.isEnabled());
        // Channel 1 (number 6) is the root port and forwards to the root.
        assertSame(PortState.FORWARDING_TO_ROOT, channel1.currentState.getValue());
        assertEquals(Boolean.TRUE, channel1.detailsShown.getValue());
        assertEquals(PortState.fromValue(1), port4.currentState.getValue());
        assertEquals("32768-00:1B:2C:00:00:01", diag.lower.getValue());
        assertEquals(Boolean.FALSE, diag.matches.getValue());
        assertEquals("01:01:01", diag.rising.getValue());

        // The card becomes the root: no root port, the root bridge is its own id.
        terminal.setValue("slot3", Attributes.SECOND.id, "0", "0");
        terminal.setValue("slot3", Attributes.LOWER.id, "0", "80 00 00 1b 2c 3d 4e 60");
        TerminalFixture.await("the new root", () ->
            Boolean.TRUE.equals(diag.matches.getValue()) && channel1.currentState.getValue() == PortState.FORWARDING);
        assertEquals(Boolean.FALSE, channel1.detailsShown.getValue());

        // Port 4, still blocking, becomes the root port: its tooltip now gives the root's details.
        TerminalFixture.await("port 4's tooltip", () -> tip(port4Status).startsWith("<html>"));
        assertFalse(tip(port4Status).contains("Path cost:"));
        terminal.setValue("slot3", Attributes.SECOND.id, "0", "4");
        TerminalFixture.await("port 4's root details", () -> tip(port4Status).contains("Path cost:"));
        TerminalFixture.onEventThread(frame::dispose);
    }

    private static String tip(SpanningTreeStatusPanel status) throws Exception
    {
        return TerminalFixture.fromEventThread(() -> String.valueOf(status.panel.getToolTipText()));
    }
}
