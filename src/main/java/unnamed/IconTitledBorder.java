package unnamed;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

/**
 * A titled border whose title is drawn after an icon (the icon of what the bordered panel
 * shows); without an icon it is a plain titled border.
 */
public final class IconTitledBorder extends TitledBorder
{
    private final Icon icon;

    public IconTitledBorder(String title, Icon icon)
    {
        super(title);
        this.icon = icon;
    }

    public final Icon getIcon()
    {
        return icon;
    }

    public final void paintBorder(java.awt.Component c, java.awt.Graphics g, int x, int y, int width, int height)
    {
        if (icon == null) {
            super.paintBorder(c, g, x, y, width, height);
            return;
        }
        String title = getTitle();
        int gap = icon.getIconWidth() + 4;
        setTitle(title == null ? null : pad(gap, c) + title);
        super.paintBorder(c, g, x, y, width, height);
        setTitle(title);
        java.awt.Insets insets = super.getBorderInsets(c);
        int iconY = y + Math.max(0, (insets.top - icon.getIconHeight()) / 2);
        icon.paintIcon(c, g, x + TitledBorder.EDGE_SPACING + TitledBorder.TEXT_INSET_H + 2, iconY);
    }

    /** Blanks as wide as the icon, so the title text starts after it. */
    private static String pad(int width, java.awt.Component c)
    {
        java.awt.FontMetrics metrics = c.getFontMetrics(new JLabel().getFont());
        int space = Math.max(1, metrics.charWidth(' '));
        StringBuffer blanks = new StringBuffer();
        for (int w = 0; w < width; w += space)
            blanks.append(' ');
        return blanks.toString();
    }
}
