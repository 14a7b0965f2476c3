/*
 * Contract for items that expose a display color and a color style.
 */
package unnamed;

import java.awt.Color;

public interface ColoredItem {
    Color getColor();
    
    ColorStyle getStyle();
}
