/*
 * Wraps a content component, by default a TitledSwatchPanel built from the same LevelInfo, in a
 * BasePanel. A hidden indicator label sits on its west side. A SelectionTracker binds the model's
 * aggregated flag and weight to a callback that keeps the panel tooltip current. getAnchorPoint
 * gives the mid-height point on the leading or trailing edge for connecting lines. The static
 * colors form a shared palette that other panels read through the getters.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class LabeledComponentWrapper implements LevelLabel {

    private static final Color onlyTransparent;
    private static final Color background;
    private static final Color brightColor;
    private static final Color darkColor;
    private static final Color secondaryColor;
    /**
     * Public and final, so outside code reads the model's enabled, aggregated, weight and side
     * values directly.
     */
    public final LevelInfo model;
    public final BasePanel panel;
    private final JLabel label;
    private final JComponent content;

    public LabeledComponentWrapper(LevelInfo model, boolean withAccent) {
        this(model, new TitledSwatchPanel(model, withAccent));
    }

    public LabeledComponentWrapper(LevelInfo model, JComponent content) {
        this.panel = new BasePanel(new BorderLayout());
        this.label = new JLabel();
        this.model = model;
        this.content = content;

        label.setDoubleBuffered(false);
        label.setHorizontalAlignment(0);
        label.setForeground(Color.WHITE);
        label.setOpaque(false);
        label.setIcon(IconLoader.INDICATOR.getIcon());
        // Starts hidden and is shown only through setLabelVisible; refresh hides it again.
        label.setVisible(false);

        panel.setOpaque(false);
        panel.add(content, "Center");
        panel.add(label, "West");

        // Runs when either bound selection value changes. With aggregation off the tooltip is
        // cleared to null; otherwise it shows the weight and a percentage.
        Callback callback = new Callback() {
            public final void run() {
                BasePanel target;
                String tip;
                if (model.aggregated.isSet()) {
                    int weight = model.weight.getValue();
                    target = panel;
                    tip = new StringBuffer()
                            .append("Aggregation weight ")
                            .append(weight)
                            .append(" (approximately ")
                            .append(Math.round(100 * weight / 16))
                            .append("%)")
                            .toString();
                } else {
                    target = panel;
                    tip = null;
                }
                target.setToolTipText(tip);
            }
        };

        SelectionTracker dispatcher = new SelectionTracker();
        dispatcher.bind(new SelectionListener[]{this.model.aggregated, this.model.weight}, panel, callback);
    }

    public final Point getAnchorPoint() {
        Rectangle bounds = panel.getBounds();
        // Example: bounds x=10, y=0, width=100, height=40 gives (10, 20) for a leading side and
        // (110, 20) otherwise.
        int x = model.side.isLeading() ? bounds.x : bounds.x + bounds.width;
        int y = bounds.y + bounds.height / 2;
        return new Point(x, y);
    }

    /**
     * Has no effect unless the content is a TitledSwatchPanel. Even then the color appears only
     * when that panel's setEnabled next calls its updateColor.
     */
    public final void setContentColor(Color color) {
        if (content instanceof TitledSwatchPanel) {
            TitledSwatchPanel p = (TitledSwatchPanel) content;
            p.color = color;
        }
    }

    public final void setMnemonic(int mnemonic) {
        if (content instanceof TitledSwatchPanel) {
            TitledSwatchPanel p = (TitledSwatchPanel) content;
            p.setMnemonic(mnemonic);
        }
    }

    /**
     * Hides the indicator, restores the shared background and copies the model's enabled flag onto
     * the panel.
     */
    public final void refresh() {
        setLabelVisible(false);
        panel.setBackground(LabeledComponentWrapper.background);
        panel.setEnabled(model.enabled.isSet());
    }

    public final void setPanelEnabled(boolean enabled) {
        panel.setEnabled(enabled);
    }

    public final void setLabelVisible(boolean visible) {
        label.setVisible(visible);
    }

    public final boolean isPanelVisible() {
        return panel.isVisible();
    }

    public final boolean isEnabledState() {
        return this.model.enabled.isSet();
    }

    public static Color getBackground() {
        return background;
    }

    public static Color getBrightColor() {
        return brightColor;
    }

    public static Color getDarkColor() {
        return darkColor;
    }

    public static Color getTransparent() {
        return onlyTransparent;
    }

    public static Color getSecondaryColor() {
        return secondaryColor;
    }

    static {
        onlyTransparent = new Color(0, true);
        // Fixed opaque RGB value that the bright and dark variants below are derived from.
        background = new Color(4159675);
        // Brightened twice, while darkColor is darkened once, so the three shades keep a fixed
        // order from the same base.
        brightColor = background.brighter().brighter();
        darkColor = background.darker();
        // Read from AppStyles when the class is first loaded, so a later style change does not
        // reach this field.
        secondaryColor = AppStyles.getColor("SecondaryTwo");
    }
}
