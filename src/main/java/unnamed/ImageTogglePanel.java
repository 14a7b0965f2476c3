/*
 * Transparent panel that shows one of two images loaded from IconLoader under a single name, a
 * normal one and a disabled variant. Which one is painted depends on the panel's enabled state.
 * The panel's preferred size is the normal image's width and height.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public final class ImageTogglePanel extends JPanel {

    private String imageName;
    private Image enabledImage;
    private Image disabledImage;

    public ImageTogglePanel(String imageName) {
        super(new BorderLayout());
        setImageName(imageName);
        setOpaque(false);
    }

    /**
     * Rejects null with NullPointerException before changing anything, then reloads both images
     * and resizes and repaints to fit the new normal image.
     */
    private void setImageName(String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        removeAll();
        imageName = name;
        loadImages();
        setPreferredSize(new Dimension(enabledImage.getWidth(this),
                enabledImage.getHeight(this)));
        validate();
        super.repaint();
    }

    public final void paintComponent(Graphics g) {
        // Super is not called and the panel is non-opaque, so only the image is drawn at the
        // top-left corner, with no background fill.
        g.drawImage(isEnabled() ? enabledImage : disabledImage, 0, 0, this);
    }

    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    private void loadImages() {
        ImageIcon icon = IconLoader.load(this, imageName);
        // The extra true argument asks IconLoader for the disabled variant under the same name.
        ImageIcon disabledIcon = IconLoader.load(this, imageName, true);

        enabledImage = icon.getImage();
        disabledImage = disabledIcon.getImage();
    }

}
