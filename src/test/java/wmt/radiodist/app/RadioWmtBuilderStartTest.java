package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Rule;
import org.junit.Test;

import unnamed.AppContext;
import unnamed.StartupWindow;
import unnamed.TerminalFixture;

/**
 * The start as the program joins it: RadioWmtBuilder, RadioClassLoader, RadioWmtBuilderInternal,
 * the start-up window with the given address, the logon to the terminal there (the stand-in
 * terminal), and the main window that follows. Needs a display (Xvfb in CI).
 */
public class RadioWmtBuilderStartTest {
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void startShowsTheGivenAddressAndLogsOn() throws Exception {
        RadioWmtBuilder.main(new String[] {"127.0.0.1"});
        StartupWindow window = null;
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof StartupWindow) {
                window = (StartupWindow) frames[i];
            }
        }
        assertNotNull(window);
        assertTrue(window.isVisible());
        assertEquals("127.0.0.1", window.model.host);
        final StartupWindow shown = window;
        TerminalFixture.await("the logon", () -> shown.model.progress >= 100);
        assertEquals(100, window.model.progress);
        assertEquals(1, terminal.getLoggedOnPeers().size());
        TerminalFixture.await("the main window", () -> AppContext.getMainFrame() != null && AppContext.getMainFrame().isShowing());
        assertTrue(AppContext.getMainFrame().getTitle().contains("127.0.0.1"));
        assertFalse("the start-up window closes", window.isShowing());
    }
}
