package unnamed;

import java.awt.Color;

/**
 * Colours of the group headings of a readout grid (one heading per chart group).
 */
public final class GroupStyles
{
    public static final Color FOREGROUND = Color.BLACK;

    public static final Color BACKGROUND = new Color(0xD6DEEA);

    private GroupStyles()
    {
    }
}
