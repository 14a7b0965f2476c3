package wmt.radiodist.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

import unnamed.StartupWindow;

/**
 * The start as the program joins it: RadioWmtBuilder, RadioClassLoader, RadioWmtBuilderInternal,
 * up to the start-up window. Needs a display (Xvfb in CI).
 */
public class RadioWmtBuilderStartTest {
    @Test
    public void startShowsTheGivenAddress() throws Exception {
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
        window.dispose();
    }
}
