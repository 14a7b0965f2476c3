/*
 * Shows a boolean reading from a ValueFilter as a small rounded box painted inside a JLabel, with
 * a tooltip chosen by the value. The constructor fixes the label's size and then passes a callback
 * to a VisibilityTracker along with the filter and the label. The callback sets currentColor,
 * foreground, enabled state and tooltip, then repaints. The icon reads currentColor at paint time,
 * so a repaint is all it takes for a new color to show.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public final class IndicatorLabel
{
    public IndicatorLabel(ValueFilter filter, String trueTooltip, String falseTooltip)
    {
        this.trueTooltip = trueTooltip;
        this.falseTooltip = falseTooltip;

        label = new JLabel(null, indicatorIcon, SwingConstants.LEFT);
        label.setIconTextGap(2);
        label.setName("boolean");

// Fix the label at its initial size.

        label.setMinimumSize(label.getMinimumSize());
        // Each size is set from its own current value so that it stays fixed, and later tooltip or
        // state changes cannot change the space the label takes.
        label.setPreferredSize(label.getPreferredSize());

        bindState(filter);
    }

    public final JLabel label;

    private void bindState(final ValueFilter filter)
    {
        binder.attach(filter, label, new Callback()
        {
            public final void run()
            {
                // A disabled filter has no value to show, so the box turns neutral grey and the
                // tooltip says the reading is still under way.
                if (!filter.isEnabled())
                {
                    label.setEnabled(false);
                    currentColor = NEUTRAL_COLOR;
                    label.setForeground(Color.LIGHT_GRAY);
                    label.repaint();
                    label.setToolTipText("Reading...");
                }
                else
                {
                    label.setEnabled(true);
                    // An enabled filter must hold a Boolean here. True picks TRUE_COLOR and
                    // trueTooltip; false picks FALSE_COLOR and falseTooltip.
                    Boolean value = (Boolean) filter.getValue();
                    label.setToolTipText(value.booleanValue() ? trueTooltip : falseTooltip);
                    currentColor = value.booleanValue() ? TRUE_COLOR : FALSE_COLOR;
                    label.setForeground(Color.BLACK);
                    label.repaint();
                }
            }
        });
    }

    private Icon indicatorIcon = new Icon()
    {
        public final void paintIcon(Component c, Graphics g, int x, int y)
        {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(currentColor);
            // The box is drawn in three layers, all with arcs of 4: a fill inset by one pixel, a
            // brighter outline just inside it, and a grey outline on the full 14 by 10 bounds.
            g2.fillRoundRect(x + 1, y + 1, getIconWidth() - 1, getIconHeight() - 1, 4, 4);
            g2.setColor(currentColor.brighter());
            g2.drawRoundRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2, 4, 4);
            g2.setColor(Color.GRAY);
            g2.drawRoundRect(x, y, getIconWidth() - 1, getIconHeight() - 1, 4, 4);
            // The hint goes back to its default so that antialiasing does not carry over to
            // whatever else is painted with this Graphics.
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        }

        public final int getIconWidth()
        {
            return 14;
        }

        public final int getIconHeight()
        {
            return 10;
        }
    };

    private String trueTooltip;
    private String falseTooltip;

    private Color currentColor;
    private VisibilityTracker binder = new VisibilityTracker();

    private static final Color NEUTRAL_COLOR = Color.LIGHT_GRAY;
    private static final Color TRUE_COLOR = new Color(0x16e60e).darker();
    private static final Color FALSE_COLOR = new Color(0x9c7d5d);
}
