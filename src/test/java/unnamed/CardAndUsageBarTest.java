package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The card a VisibilityCardPanel shows for an unset, true and false value while it is showing, and
 * the figures a UsageBar writes for the licensed capacity.
 */
public class CardAndUsageBarTest {

    /** A value that may be unset; its callbacks follow the ItemListener2 convention. */
    static final class Value implements ValueFilter {
        private Object value;
        private boolean set;
        private final List callbacks = new ArrayList();

        void set(Object newValue) {
            value = newValue;
            set = true;
            for (Object c : new ArrayList(callbacks)) {
                ((Callback) c).run();
            }
        }

        public Object getValue() {
            return value;
        }

        public boolean accepts(Object newValue) {
            set(newValue);
            return true;
        }

        public boolean isEnabled() {
            return set;
        }

        public boolean isVisible() {
            return true;
        }

        public void itemAdded(Callback c) {
            if (!callbacks.contains(c)) {
                callbacks.add(c);
            }
        }

        public void itemRemoved(Callback c) {
            callbacks.remove(c);
        }

        public void itemChanged(Callback c) {
            callbacks.remove(c);
        }

        public boolean isActive() {
            return !callbacks.isEmpty();
        }
    }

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
        final Value value = new Value();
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
                    value.set(Boolean.TRUE);
                    seen[1] = shownCard(panel[0]);
                    value.set(Boolean.FALSE);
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

    private static String figures(ModemCapacity scale, StatSource unit, int usedChannels, int usedMbps)
            throws Exception {
        UsageBar bar = new UsageBar();
        bar.setScale(scale);
        bar.setSource(unit);
        bar.setValues(usedChannels, usedMbps);
        Method label = UsageBar.class.getDeclaredMethod("buildLabel");
        label.setAccessible(true);
        return (String) label.invoke(bar);
    }

    @Test
    public void usageBarShowsUsedAgainstLicensedCapacity() throws Exception {
        // 16xE1 licenses 32 Mbps, which takes 16 E1 units.
        assertEquals("20 / 32 Mbps (10 / 16 E1)",
                figures(ModemCapacity.SIXTEEN_E1, StatSource.E1, 10, 20));
        // A capacity with its own unit rate: 150 units of 2.08 Mbps give 312 Mbps.
        assertEquals("300 / 312 Mbps (160 / 150 E1)",
                figures(ModemCapacity.forValue(55), StatSource.E1, 160, 300));
    }
}
