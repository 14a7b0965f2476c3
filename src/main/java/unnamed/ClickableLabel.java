package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Clickable label with a link icon and hand cursor.
 * 
 * When clicked, the preference for its key is disabled;
 * it is shown only while that preference is on.
 */
public final class ClickableLabel {

    public final JLabel label;

    public ClickableLabel(String text, final PreferenceKey key) {
        label = new JLabel();
        label.setText(text);
        label.setIcon(IconLoader.linkIcon.getIcon());
        // 12 is Cursor.HAND_CURSOR.
        label.setCursor(new Cursor(12));
        label.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent event) {
                AppPreferences.disable(key);
                updateVisibility(key);
            }

        });
        // Visibility is read from the preference at construction and after each click.
        updateVisibility(key);
    }

    /**
     * Shows this label while the preference for the key is on,
     * otherwise hides it.
     */
    private void updateVisibility(PreferenceKey key) {
        label.setVisible(AppPreferences.isOn(key));
    }

}
