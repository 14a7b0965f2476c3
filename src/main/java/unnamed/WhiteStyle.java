/*
 * Fixed colour item: always reports white and returns null instead of a ColorStyle.
 */
package unnamed;

import java.awt.Color;

public final class WhiteStyle implements ColoredItem {
    public final Color getColor() {
        return Color.white;
    }

    public final ColorStyle getStyle() {
        return null;
    }
}
