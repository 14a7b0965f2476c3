/*
 * Supplies one orange colour style, named by the HIST_ADVANCED message, built once when the class
 * loads; getColor returns that style's colour.
 */
package unnamed;

import java.awt.Color;

public final class HistoryColorProvider implements ColoredItem
{
    private static final ColorStyle STYLE;
    
    public final Color getColor() {
        return HistoryColorProvider.STYLE.getColor();
    }
    
    public final ColorStyle getStyle() {
        return HistoryColorProvider.STYLE;
    }
    
    static {
        STYLE = new ColorStyle(Messages.get("HIST_ADVANCED"), Color.orange);
    }
}
