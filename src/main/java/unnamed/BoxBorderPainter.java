package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Class that paints a box border with rounded corners (for some or all corners).
 * See the {@link #paint(Graphics2D)} method for details.
 */
public final class BoxBorderPainter  {
    
    /**
     * The fill covers the interior and any rounded corners. The border colour is used for every
     * line and arc.
     */
    public Color fillColor = Color.WHITE;
    public Color borderColor = Color.BLACK;
    
    /** Should the left edge be drawn? */
    public boolean drawLeft = true;
    /** Should the right edge be drawn? */
    public boolean drawRight = true;

    /** Should the top edge be drawn? */
    public boolean drawTop = true;
    /** Should the bottom edge be drawn? */
    public boolean drawBottom = true;
    
    /** Width of border line drawn around the edges.  Default is 1, large values will give a thick line. */
    public int borderWidth = 1;
    
    /**
     * Constructor.
     * @param x_ the starting x-coordinate for the border drawing.
     * @param y_ the starting y-coordinate for the border drawing.
     * @param width_ the width of the border drawing.
     * @param height_ the height of the border drawing region.
     * @param cornerSize_ the radius of the arcs at the corners.  Set to 0 for no corners.
     */
    public BoxBorderPainter(final int x_, final int y_, final int width_, final int height_, final int cornerSize_) {
        // A cornerSize of 0 gives square corners and edges that run the full length. The box spans
        // originX to originX + boxWidth, and lines are drawn on both ends.
        this.originX = x_;
        this.originY = y_;
        this.boxWidth = width_;
        this.boxHeight = height_;
        this.cornerSize = cornerSize_;
    }
    
    /**
     * Do the painting of the border region.
     * @param g_ the 2D graphics context where we are drawing.
     */
    public final void paint(final Graphics2D g_) {
        //Set the rendering.
        g_.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // A stroke wider than 1 is centred on the edge lines, so it spreads half inside and half
        // outside the box.
        g_.setStroke(new BasicStroke(this.borderWidth));

        //Fill in the background.
        this.fillInterior(g_);

        //Draw the four corners.
        this.drawCorners(g_);

        //Draw the four edges.
        this.drawBorderLines(g_);

        //Restore the rendering.
        g_.setStroke(new BasicStroke());
        // Sets the default stroke and antialiasing rather than the caller's earlier values.
        g_.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }
    
    /**
     * Draw the four edge lines.
     * @param g_ The graphics context to use.
     */
    private void drawBorderLines(final Graphics2D g_) {
        g_.setColor(this.borderColor);
        
        //Draw the left edge if set.
        if (this.drawLeft) {
            // Each edge stops cornerSize short of both ends so it meets the corner. For example,
            // origin (10,20), height 40 and corner 5 give a left edge from (10,25) to (10,55).
            g_.drawLine(this.originX, this.originY + this.cornerSize, this.originX, this.originY+ this.boxHeight - this.cornerSize);
        }
        
        //Draw the top edge if set.
        if (this.drawTop) {
            g_.drawLine(this.originX + this.cornerSize, this.originY, this.originX + this.boxWidth - this.cornerSize, this.originY);
        }
        
        //Draw the right edge if set.
        if (this.drawRight) {
            g_.drawLine(this.originX + this.boxWidth, this.originY + this.cornerSize, this.originX+ this.boxWidth, this.originY + this.boxHeight - this.cornerSize);
        }
        
        //Draw the bottom edge if set.
        if (this.drawBottom) {
            g_.drawLine(this.originX + this.cornerSize, this.originY + this.boxHeight, this.originX + this.boxWidth - this.cornerSize, this.originY +this.boxHeight);
        }
    }
    
    /**
     * Fill in the box apart from the corners, but do not outline.
     * @param g_ the 2D graphics context to paint on.
     */
    private void fillInterior(final Graphics2D g_) {
        g_.setColor(this.fillColor);
        // Five rectangles: the centre, then the top, bottom, left and right strips. The four
        // corner squares are left to drawCorners. With width 100 and corner 5, the centre is 90
        // wide.
        g_.fillRect(this.originX+this.cornerSize, this.originY+this.cornerSize, this.boxWidth-this.cornerSize*2, this.boxHeight-this.cornerSize*2);
        
        g_.fillRect(this.originX+this.cornerSize, this.originY, this.boxWidth-this.cornerSize*2, this.cornerSize);
        
        g_.fillRect(this.originX+this.cornerSize, this.originY+this.boxHeight-this.cornerSize, this.boxWidth-this.cornerSize*2, this.cornerSize);
        
        g_.fillRect(this.originX, this.originY+this.cornerSize, this.cornerSize, this.boxHeight-this.cornerSize*2);
        
        g_.fillRect(this.originX+this.boxWidth-this.cornerSize, this.originY+this.cornerSize, this.cornerSize, this.boxHeight-this.cornerSize*2);
        
    }
    
    /**
     * Draw the four corners.
     * @param g_ the graphics context of where we are drawing.
     */
    private void drawCorners(final Graphics2D g_) {
        
        //TOP-LEFT
        if (this.drawLeft && this.drawTop) {
            //Fill in the interior arc.
            g_.setColor(this.fillColor);
            // A corner is rounded only when both adjoining edges are drawn. The arc box is a
            // 2·cornerSize square, and the angle runs counter-clockwise from 3 o'clock. This one
            // sweeps 90–180, the top-left quadrant.
            g_.fillArc(this.originX, this.originY, this.cornerSize*2, this.cornerSize*2, 90, 90);
            //Draw our outline.
            g_.setColor(this.borderColor);
            g_.drawArc(this.originX, this.originY, this.cornerSize*2, this.cornerSize*2, 90, 90);
        } else {
            //Make a square corner.
            g_.setColor(this.fillColor);
            // Square corner: fill the corner square, then draw only the straight pieces of edges
            // that are enabled, so an edge that is off leaves no line.
            g_.fillRect(this.originX, this.originY, this.cornerSize, this.cornerSize);
            //Draw the corner's edges that are set.
            g_.setColor(this.borderColor);
            if (this.drawLeft) { 
                g_.drawLine(this.originX, this.originY, this.originX, this.originY + this.cornerSize);
            }
            if (this.drawTop) {
                g_.drawLine(this.originX, this.originY, this.originX + this.cornerSize, this.originY);
            }
            
        }
        
        
        //BOTTOM-LEFT
        if (this.drawLeft && this.drawBottom) {
            //Fill in the interior arc.
            g_.setColor(this.fillColor);
            // Bottom-left quadrant, 180–270 degrees. The arc box's top is 2·cornerSize above the
            // bottom edge.
            g_.fillArc(this.originX, this.originY + this.boxHeight-this.cornerSize*2, this.cornerSize*2, this.cornerSize*2, 180, 90);
            //Draw our outline.
            g_.setColor(this.borderColor);
            g_.drawArc(this.originX, this.originY + this.boxHeight-this.cornerSize*2, this.cornerSize*2, this.cornerSize*2, 180, 90);
        } else {
            //Make a square corner.
            g_.setColor(this.fillColor);
            g_.fillRect(this.originX, this.originY + this.boxHeight-this.cornerSize, this.cornerSize, this.cornerSize);
            //Draw the corner's edges that are set.
            g_.setColor(this.borderColor);
            if (this.drawBottom) { 
                g_.drawLine(this.originX, this.originY + this.boxHeight, this.originX + this.cornerSize, this.originY + this.boxHeight);
            }
            if (this.drawLeft) {
                g_.drawLine(this.originX, this.originY + this.boxHeight, this.originX, this.originY + this.boxHeight - this.cornerSize);
            }
            
        }
        
        //TOP-RIGHT
        if (this.drawRight && this.drawTop) {
            //Fill in the interior arc.
            g_.setColor(this.fillColor);
            // Top-right quadrant, 0–90 degrees.
            g_.fillArc(this.originX + this.boxWidth-this.cornerSize*2, this.originY, this.cornerSize*2, this.cornerSize*2, 0, 90);
            //Draw our outline.
            g_.setColor(this.borderColor);
            g_.drawArc(this.originX + this.boxWidth-this.cornerSize*2, this.originY, this.cornerSize*2, this.cornerSize*2, 0, 90);
        } else {
            //Make a square corner.
            g_.setColor(this.fillColor);
            g_.fillRect(this.originX + this.boxWidth-this.cornerSize, this.originY, this.cornerSize, this.cornerSize);
            //Draw the corner's edges that are set.
            g_.setColor(this.borderColor);
            if (this.drawTop) { 
                g_.drawLine(this.originX + this.boxWidth, this.originY, this.originX + this.boxWidth - this.cornerSize, this.originY);
            }
            if (this.drawRight) {
                g_.drawLine(this.originX + this.boxWidth, this.originY, this.originX + this.boxWidth, this.originY + this.cornerSize);
            }
            
        }
        
        //BOTTOM-RIGHT
        if (this.drawRight && this.drawBottom) {
            //Fill in the interior arc.
            g_.setColor(this.fillColor);
            // Bottom-right quadrant, 270–360 degrees.
            g_.fillArc(this.originX + this.boxWidth-this.cornerSize*2, this.originY + this.boxHeight-this.cornerSize*2, this.cornerSize*2, this.cornerSize*2, 270, 90);
            //Draw our outline.
            g_.setColor(this.borderColor);
            g_.drawArc(this.originX + this.boxWidth-this.cornerSize*2, this.originY + this.boxHeight-this.cornerSize*2, this.cornerSize*2, this.cornerSize*2, 270, 90);
        } else {
            //Make a square corner.
            g_.setColor(this.fillColor);
            g_.fillRect(this.originX + this.boxWidth-this.cornerSize, this.originY + this.boxHeight-this.cornerSize, this.cornerSize, this.cornerSize);
            //Draw the corner's edges that are set.
            g_.setColor(this.borderColor);
            if (this.drawRight) { 
                g_.drawLine(this.originX + this.boxWidth, this.originY + this.boxHeight, this.originX + this.boxWidth, this.originY + this.boxHeight - this.cornerSize);
            }
            if (this.drawBottom) {
                g_.drawLine(this.originX + this.boxWidth, this.originY + this.boxHeight, this.originX + this.boxWidth - this.cornerSize, this.originY + this.boxHeight);
            }
            
        }
        
        
        
    }
    
    /** left-hand side of the border. */
    private final int originX;
    /** top of the border area. */
    private final int originY;
    /** width of the border area. */
    private final int boxWidth;
    /** Total height of the border area. */
    private final int boxHeight;
    /** Corner arcs radius size. */
    private int cornerSize;
}
