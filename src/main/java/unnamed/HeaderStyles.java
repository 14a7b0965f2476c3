package unnamed;

import java.awt.Color;

/**
 * Colours of the column headings of a readout grid (one heading per channel, across all groups).
 */
public final class HeaderStyles
{
    public static final Color FOREGROUND = Color.WHITE;

    public static final Color BACKGROUND = new Color(0x6A7B95);

    private HeaderStyles()
    {
    }
}
