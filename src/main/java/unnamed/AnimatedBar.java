package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * A label that draws a progress bar behind its text. Both the filled and the
 * empty part of the bar are drawn as diagonal stripes whose offset follows
 * the current time; the filled part is drawn darker. Nothing is drawn behind
 * the text when the minimum equals the maximum.
 */
public final class AnimatedBar extends JLabel {

    public int minimum = 0;
    public int maximum = 100;
    private int value;
    private int period;

    private final Color primaryColor = AppStyles.getColor("PrimaryTwo");
    /**
     * Both colors share the primary RGB. An alpha of 225 makes filled stripes nearly opaque, and
     * 56 makes empty ones faint.
     */
    private final Color foregroundColor = new Color(
        primaryColor.getRed(), primaryColor.getGreen(), 
        primaryColor.getBlue(), 225);
    private final Color backgroundColor = new Color(
        primaryColor.getRed(), primaryColor.getGreen(), 
        primaryColor.getBlue(), 56);

    /**
     * aPeriod is the number of milliseconds per one-pixel stripe shift, and it is used as a
     * divisor. For example, 20 moves the stripes 50 pixels per second.
     */
    public AnimatedBar(int aPeriod) {
        super();
        period = aPeriod;
        this.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        this.setFont(AppStyles.getControlFont());
    }
    
    public final void paint(Graphics g) {
        
        // Equal bounds would divide by zero in the rectangle math, so only the text is painted.
        if (minimum != maximum) {
            // Draw the filled part as the 'foreground'. 
            Graphics fg = g.create();
            drawStripes(fg, getFilledRect(), foregroundColor);
            fg.dispose();
            // Draw the non-filled part as the 'background'.
            Graphics bg = g.create();
            drawStripes(bg, getEmptyRect(), backgroundColor);
            bg.dispose();
        }
        // Painting the label last keeps the text above the stripes.
        super.paint(g);
    }
    
    // Draws diagonal stripes within a shape. Rect argument is a rectangle
    // that represents the area that the shape moves within. 
    // When we draw the filled part, we ask for a rect from the filled region, 
    // when we draw the non filled part, we pass a rect from the non-filled
    // region.
    private void drawStripes(Graphics g, Rectangle rect, Color color) {
        // The height of the shapes. 
        final int sh = rect.height;
        // The amount of distance that each parallelogram is slanted  
        // (farther bottom than top). A value of 0 yields vertical rectangles. 
        final int dh = sh * 3 / 4;
        // The bottom of the shapes. 
        final int baseline = rect.y + sh; 
        int shiftPixels = 0;
        { // Compute the shiftPixels from the current time. 
            long time = System.currentTimeMillis() / period;
            // The remainder gives the offset of the stripes.
            shiftPixels = (int)((time - rect.x) % rect.height);
        }
        
        // Set the clip area to that of the bar's dimensions. 
        g.setClip(rect.x, rect.y, rect.width, rect.height);
        // Draw the shapes across the bar, starting from just out of view,
        // shifted right by shiftPixels.
        g.setColor(color);
        // Starting two heights left guarantees that the stripe crossing the left edge is drawn for
        // any shift in [0, height). Polygons outside the clip are discarded.
        for (int x = (rect.x + shiftPixels - rect.height*2); 
             x < (rect.x + rect.width);
             x += rect.height)
        {
            // Each stripe is dh wide and leans right by one height from bottom to top. At height
            // 12, that gives 9-pixel stripes with 3-pixel gaps.
            int[] xpoints = new int[] {x           , x + rect.height, 
                                       x + rect.height + dh, x + dh};
            int[] ypoints = new int[] {baseline, rect.y, rect.y, baseline};
            g.fillPolygon(xpoints, ypoints, xpoints.length);
        }
        // Draw a border. 
        g.setColor(AppStyles.getColor("SecondaryThree"));
        // Subtracting 1 keeps the outline inside the clip.
        g.drawRect(rect.x, rect.y, rect.width-1, rect.height-1);
    }
    
    private Rectangle getFilledRect() {
        Dimension size = getSize();
        final int margin = 4; 
        final int border = 4;
        // Create filled/not-filled regions as rectangles for the fill shapes to
        // move within. 
        final int x = margin;
        final int y = border;
        // Inset the width/height by the size of the margin/border that's built
        // into the bar. 
        final int width = size.width - (margin*2);
        final int height = size.height - (border*2);
        // Calculate the width of the filled region. 
        final int filledWidth = width * (value - minimum) / (maximum - minimum);
        return new Rectangle(x, y, filledWidth, height);
    }

    private Rectangle getEmptyRect() {
        Dimension size = getSize();
        final int margin = 4; 
        final int border = 4;
        // Create filled/not-filled regions as rectangles for the fill shapes to
        // move within. 
        final int width = size.width - (margin*2);
        final int height = size.height - (border*2);
        // Calculate the width of the filled region. 
        final int filledWidth = width * (value - minimum) / (maximum - minimum);
        // The empty rect starts where the filled one ends, so together they span the inset width.
        // The literal 4 matches the border inset.
        return new Rectangle(filledWidth + margin, 4, (width - filledWidth), height);
    }

    public final void setValue(int aValue) {
        this.value = aValue;
        // Stripes advance only when paint runs, so their motion depends on repeated repaints.
        repaint();
    }
}
