package unnamed;

import static unnamed.TerminalFixture.*;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › Performance of the Ethernet card in the program against the stand-in terminal:
 * the ports' statistics are read from the terminal again and again while the screen is shown, no
 * more once another screen is, and again once it is shown again.
 */
public class PerformancePollingTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void countersArePolledWhileTheScreenIsShownOnly() throws Exception
    {
        startProgram();
        show("DiagPerformanceMonitor", "DAC Ethernet 3");
        await("the counters read twice while shown", () -> reads() >= 2);

        choose("DiagTerminalSummary");
        // A read under way when the screen closed may still end; then the terminal hears nothing
        // for more than two polling intervals.
        await("the reads to stop", () -> {
            terminal.clearFrameLog();
            Thread.sleep(2500);
            return reads() == 0;
        });

        choose("DiagPerformanceMonitor");
        await("the counters read again when the screen is shown again", () -> reads() >= 2);
    }

    /** The reads of the port counters the terminal got. */
    private int reads()
    {
        return terminal.requestsFor(Attributes.PORT_STATISTICS.id);
    }
}
