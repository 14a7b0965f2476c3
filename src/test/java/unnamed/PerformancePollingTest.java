package unnamed;

import static unnamed.TerminalFixture.*;

import java.awt.Container;

import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › Performance in the program against the stand-in terminal: the node controller's
 * sensor readings and the Ethernet card's port statistics are read from the terminal again and
 * again while their screen is shown, no more once another screen is, and the statistics again once
 * their screen is shown again.
 */
public class PerformancePollingTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void readingsAndCountersArePolledWhileTheirScreenIsShownOnly() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        show("DiagPerformanceMonitor", "NCC");
        final JTable sensors = fromEventThread(() -> find(screen, JTable.class, null));
        await("the temperature and the supply", () -> fromEventThread(() -> "34".equals(sensors.getValueAt(0, 1))
            && "-48.3".equals(sensors.getValueAt(1, 1))));
        show("DiagPerformanceMonitor", "DAC Ethernet 3");
        await("the counters read twice while shown", () -> reads(Attributes.PORT_STATISTICS) >= 2);

        choose("DiagTerminalSummary");
        // A read under way when the screen closed may still end; then the terminal hears nothing
        // for more than two polling intervals.
        await("the reads to stop", () -> {
            terminal.clearFrameLog();
            Thread.sleep(3500);
            return reads(Attributes.PORT_STATISTICS) + reads(Attributes.SENSOR_VALUE) == 0;
        });

        choose("DiagPerformanceMonitor");
        await("the counters read again when the screen is shown again", () -> reads(Attributes.PORT_STATISTICS) >= 2);
    }

    /** The reads of the object the terminal got. */
    private int reads(NamedItem2 object)
    {
        return terminal.requestsFor(object.id);
    }
}
