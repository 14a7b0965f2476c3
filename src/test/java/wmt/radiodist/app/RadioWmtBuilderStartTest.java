package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

import stub.terminal.StubTerminal;
import unnamed.AppContext;
import unnamed.PowerSource;
import unnamed.StartupWindow;

/**
 * The start as the program joins it: RadioWmtBuilder, RadioClassLoader, RadioWmtBuilderInternal,
 * the start-up window with the given address, the logon to the terminal there (the stand-in
 * terminal), and the main window that follows. Needs a display (Xvfb in CI).
 */
public class RadioWmtBuilderStartTest {
    @Test
    public void startShowsTheGivenAddressAndLogsOn() throws Exception {
        StubTerminal terminal = StubTerminal.start(0, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
        try {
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
            for (int i = 0; i < 100 && window.model.progress < 100; i++) {
                Thread.sleep(100);
            }
            assertEquals(100, window.model.progress);
            assertEquals(1, terminal.getLoggedOnPeers().size());
            for (int i = 0; i < 100 && (AppContext.getMainFrame() == null || !AppContext.getMainFrame().isShowing()); i++) {
                Thread.sleep(100);
            }
            assertTrue("the main window opens", AppContext.getMainFrame().isShowing());
            assertTrue(AppContext.getMainFrame().getTitle().contains("127.0.0.1"));
            assertFalse("the start-up window closes", window.isShowing());
            PowerSource.getInstance().shutdown();
        } finally {
            System.clearProperty(PowerSource.PORT_PROPERTY);
            terminal.close();
        }
    }
}
