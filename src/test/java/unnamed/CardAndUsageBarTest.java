package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DebugGraphics;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The card a VisibilityCardPanel shows for an unset, true and false value while it is showing, and
 * the figures a UsageBar writes for the licensed capacity.
 */
public class CardAndUsageBarTest {

    private static String shownCard(VisibilityCardPanel panel) {
        String[] names = { "SHOW", "LOAD", "HIDE" };
        Component[] cards = panel.cardContainer.getComponents();
        String shown = null;
        for (int i = 0; i < cards.length; i++) {
            if (cards[i].isVisible()) {
                assertNull("one card at a time", shown);
                shown = names[i];
            }
        }
        return shown;
    }

    @Test
    public void cardFollowsTheValueWhileShowing() throws Exception {
        final ChangeNotifier value = new ChangeNotifier();
        final VisibilityCardPanel[] panel = new VisibilityCardPanel[1];
        final JFrame frame = new JFrame();
        final String[] seen = new String[3];
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    panel[0] = new VisibilityCardPanel(value, "Loading", "Not available");
                    frame.add(panel[0].cardContainer);
                    frame.pack();
                    frame.setVisible(true);
                }
            });
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    seen[0] = shownCard(panel[0]);
                    value.setValue(Boolean.TRUE);
                    seen[1] = shownCard(panel[0]);
                    value.setValue(Boolean.FALSE);
                    seen[2] = shownCard(panel[0]);
                }
            });
        } finally {
            frame.dispose();
        }
        assertEquals("LOAD", seen[0]);
        assertEquals("SHOW", seen[1]);
        assertEquals("HIDE", seen[2]);
    }

    /** The label the bar paints. */
    private static String figures(ModemCapacity scale, StatSource unit, int usedChannels, int usedMbps) {
        UsageBar bar = new UsageBar();
        bar.setScale(scale);
        bar.setSource(unit);
        bar.setValues(usedChannels, usedMbps);
        bar.setSize(bar.getPreferredSize());
        new JPanel().add(bar); // the panel's colours and font
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream before = DebugGraphics.logStream();
        DebugGraphics.setLogStream(new PrintStream(log, true));
        try {
            DebugGraphics g = new DebugGraphics(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB).createGraphics());
            g.setDebugOptions(DebugGraphics.LOG_OPTION);
            bar.paintComponent(g);
        } finally {
            DebugGraphics.setLogStream(before);
        }
        Matcher text = Pattern.compile("Drawing string: \"(.*)\" at").matcher(log.toString());
        assertTrue(log.toString(), text.find());
        return text.group(1);
    }

    @Test
    public void usageBarShowsUsedAgainstLicensedCapacity() throws Exception {
        // 16xE1 licenses 32 Mbps, which takes 16 E1 units.
        assertEquals("20 / 32 Mbps (10 / 16 E1)",
                figures(ModemCapacity.SIXTEEN_E1, StatSource.E1, 10, 20));
        // A capacity with its own unit rate: 150 units of 2.08 Mbps give 312 Mbps.
        assertEquals("300 / 312 Mbps (160 / 150 E1)",
                figures(ModemCapacity.forValue(55), StatSource.E1, 160, 300));
        // Above 2147 Mbps, and a module that carries no traffic (no unit rate).
        assertEquals("0 / 9953 Mbps (0 / 9953 Ethernet)", figures(ModemCapacity.OC192, StatSource.ETHERNET, 0, 0));
        assertEquals("0 / 0 Mbps (0 / 0 None)", figures(ModemCapacity.SIXTEEN_E1, StatSource.NONE, 0, 0));
    }
}
