/*
 * Builds three opaque, right-aligned labels coloured from the configured source and fills them
 * with rates measured over a sample range. update stores the source measurement in lastValue and
 * sets the primary and secondary labels. updateTertiary reuses the lastValue from the most recent
 * update, which is 0.0 before any update.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

public final class ReadoutLabels {
    public static final Border labelBorder = BorderFactory.createEmptyBorder(0, 6, 0, 6);
    private final TimelineSource dataSet;
    private final LinkConfig settings;
    public final JLabel primaryLabel;
    public final JLabel secondaryLabel;
    public final JLabel tertiaryLabel;
    public double lastValue;

    public ReadoutLabels(TimelineSource dataSet, LinkConfig settings) {
        this.dataSet = dataSet;
        this.settings = settings;
        primaryLabel = createLabel();
        secondaryLabel = createLabel();
        tertiaryLabel = createLabel();
    }

    private JLabel createLabel() {
        JLabel label;
        (label = new JLabel("", 4)).setOpaque(true);
        label.setBorder(labelBorder);
        label.setForeground(settings.source.getColor());
        label.setBackground(blendWithWhite(settings.source.getFillColor()));
        return label;
    }

    /**
     * Flattens a translucent colour onto white. Each channel becomes (255 - a) + a * c / 255. For
     * example, alpha 128 and red 200 give 127 + 100 = 227. Alpha 255 returns the colour unchanged
     * and alpha 0 gives white.
     */
    private static Color blendWithWhite(Color color) {
        int alpha = color.getAlpha();
        int whiteShare = 255 - alpha;
        return new Color(whiteShare + alpha * color.getRed() / 255,
                         whiteShare + alpha * color.getGreen() / 255,
                         whiteShare + alpha * color.getBlue() / 255);
    }

    public final void update(SampleRange range) {
        lastValue = measure(settings.sourceFilter, range);
        // Divides by the range length, so a range whose end equals its start yields infinity or
        // NaN instead of throwing.
        double perUnit = lastValue / (range.end - range.start);
        // Each label is written only when its configuration entry is present. Otherwise it keeps
        // its previous text.
        if (settings.sourceLimit != null) {
            primaryLabel.setText(settings.sourceLimit.format(perUnit));
        }
        if (settings.target != null) {
            double targetValue = measure(settings.target, range);
            // The secondary readout scales the source rate by the target's measurement over the
            // same range.
            secondaryLabel.setText(settings.targetLimit.format(perUnit * targetValue));
        }
    }

    public final void updateTertiary(double divisor) {
        tertiaryLabel.setText(settings.extraLimit.format(lastValue / divisor));
    }

    private double measure(MetricProvider metric, SampleRange range) {
        // Always aggregates with the profile of settings.sourceFilter, not with the profile of the
        // metric passed in.
        CostFunction function = settings.sourceFilter.getProfile();
        return function.compute(metric, dataSet, range);
    }
}
