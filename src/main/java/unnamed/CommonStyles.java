/*
 * Shared display styles: two colour styles labelled from the message bundle, and a whole-number
 * format with thousands grouping.
 */
package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;

public final class CommonStyles
{
    public static final ColorStyle COMMON_EVENTS =
        new ColorStyle(Messages.getString("COMMON_EVENTS"), new Color(0xEF0D05));

    public static final ColorStyle COMMON_CONFIG_CHANGES =
        new ColorStyle(Messages.getString("COMMON_CONFIG_CHANGES"), new Color(0x8C7FB9));

    public static final DecimalFormat INTEGER_FORMAT;

    static
    {
        new DecimalFormat("#,##0.00");
        // Groups thousands and drops decimals, so 12345.6 formats as 12,346.
        INTEGER_FORMAT = new DecimalFormat("#,##0");
    }
}
