/*
 * Colored title tile: a centered white label on a background that is the public color field when
 * enabled and the shared secondary color when disabled. An outer EdgeBorder is taken from the
 * model and an empty inner margin uses the model's padding. A thin accent bar can be added below.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public final class TitledSwatchPanel extends BasePanel {

    private LevelInfo model;
    /**
     * Assigning this directly, as LabeledComponentWrapper does, changes the background only at the
     * next setEnabled call.
     */
    public Color color = LabeledComponentWrapper.getBackground();
    private final JPanel accent = new BarPaintPanel(this);
    private JLabel label = new JLabel();

    public TitledSwatchPanel(LevelInfo model, boolean withAccent) {
        super(new BorderLayout());
        // Runs before model is assigned; field initializers have already set color, so the
        // starting background is the shared one.
        updateColor();
        this.model = model;
        // The accent's preferred size is 16 by 2; it is added to the panel only when withAccent is
        // true.
        accent.setPreferredSize(new Dimension(16, 2));

        label.setHorizontalAlignment(0);
        label.setForeground(Color.WHITE);
        label.setOpaque(false);
        label.setText(model.title);

        int margin = this.model.padding;
        Border border1 = new EdgeBorder(this.model.edge);
        Border border2 = BorderFactory.createEmptyBorder(margin, margin, margin, margin);
        setBorder(BorderFactory.createCompoundBorder(border1, border2));

        setOpaque(false);
        setForeground(LabeledComponentWrapper.getTransparent());

        add(label, "Center");
        if (withAccent) {
            add(accent, "South");
        }
    }

    public final void setMnemonic(int mnemonic) {
        label.setDisplayedMnemonic(mnemonic);
    }

    public final void setEnabled(boolean enabled) {
        // The background is reapplied after the superclass updates the enabled flag, so isEnabled
        // already reflects the new value.
        super.setEnabled(enabled);
        updateColor();
    }

    private void updateColor() {
        setBackground(isEnabled() ? color : LabeledComponentWrapper.getSecondaryColor());
    }

    public static LevelInfo getModel(TitledSwatchPanel panel) {
        return panel.model;
    }

}
