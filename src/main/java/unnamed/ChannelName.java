package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A row of a chart that shows the name of the channel below it.
 */
public final class ChannelName extends AxisGroup
{
    private static final Color TEXT_COLOR = new Color(0x404040);

    /** The height of the row: one line of the dialog font. */
    private static final int HEIGHT = 14;

    public ChannelName(final String name)
    {
        super(0.0);
        addChild(new CanvasSpacer(HEIGHT)
        {
            public final void paint(Graphics2D g, Dimension size)
            {
                if (name == null)
                    return;
                g.setFont(AppStyles.getDialogFont());
                g.setColor(TEXT_COLOR);
                g.drawString(name, 2, g.getFontMetrics().getAscent());
            }
        });
    }
}
