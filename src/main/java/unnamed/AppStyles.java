package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * The program's styles (colours, fonts, borders, cursors), as held by {@link kr}.
 */
public class AppStyles {

    /** The cursor of a component that reacts to a click. */
    public static final Cursor waitCursor = kr.handCursor;

    /** A 2-pixel highlight border; {@link #emptyBorder} takes the same room without one. */
    public static final Border highlightBorder = kr.highlightBorder;

    public static final Border emptyBorder = kr.emptyBorder;

    protected AppStyles() {
    }

    public static Color getColor(String key) {
        return kr.getColor(key);
    }

    public static Font getControlFont() {
        return kr.getControlFont();
    }

    public static Font getBoldControlFont() {
        return kr.getBoldControlFont();
    }

    public static Font getDialogFont() {
        return kr.getDialogFont();
    }

    public static Font getMediumFont() {
        return kr.getMediumFont();
    }

    public static Font getNormalFont() {
        return kr.getNormalFont();
    }

    public static Font getSmallFont() {
        return kr.getSmallFont();
    }

    public static Font getBoldFont() {
        return kr.getBoldFont();
    }

    public static void applyPanelBorder(JComponent component) {
        kr.applyPanelBorder(component);
    }

    public static void applyTitledBorder(JComponent component, String title) {
        kr.applyTitledBorder(component, title);
    }

    public static JLabel createTooltipLabel(Object key) {
        return kr.createTooltipLabel(key);
    }

    public static JComponent createUnavailablePanel(Object key) {
        return kr.createUnavailablePanel(key);
    }

    public static void clearDecorationStyle(JDialog dialog, int style) {
        kr.clearDecorationStyle(dialog, style);
    }
}
