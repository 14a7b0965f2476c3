package unnamed;

import static unnamed.TerminalFixture.*;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * The Ethernet statistics of a module, shown as the performance screen shows them (Host, its
 * PerformancePanel over the ports' counters), are read from the stand-in terminal again and
 * again while the screen is open, no more once it is closed, and again once it is opened again.
 */
public class PerformancePollingTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private JFrame frame;

    @After
    public void close() throws Exception
    {
        if (frame != null)
            onEventThread(() -> frame.dispose());
    }

    @Test(timeout = 120000)
    public void countersArePolledWhileTheScreenIsOpenOnly() throws Exception
    {
        final TableRegistry registry = terminal.registry(null);
        final ModuleNode module = new ModuleNode(ProtectionContext.slot(3), "Ethernet");

        onEventThread(() -> {
            Host host = new Host(registry, module, new PortDescriptor[] {
                new ChartPanelProvider(module, registry, CardType.ETHERNET_DATA_ACCESS_CARD) }, true);
            frame = new JFrame();
            frame.getContentPane().add(host.panel);
            frame.pack();
            frame.setVisible(true);
        });
        await("the counters read twice while shown", () -> reads() >= 2);

        onEventThread(() -> frame.setVisible(false));
        // A read under way when the screen closed may still end; then the terminal hears nothing
        // for more than two polling intervals.
        await("the reads to stop", () -> {
            terminal.clearFrameLog();
            Thread.sleep(2500);
            return reads() == 0;
        });

        onEventThread(() -> frame.setVisible(true));
        await("the counters read again when the screen opened again", () -> reads() >= 2);
    }

    /** The reads of the port counters the terminal got. */
    private int reads()
    {
        return terminal.requestsFor(Attributes.PORT_STATISTICS.id);
    }
}
