package unnamed;

import java.awt.Dimension;

/**
 * Arithmetic of chart scales: the smaller and larger of two values where NaN stands for "no
 * data" and is passed over, and the room a panel needs for layers drawn over one another.
 */
public final class ChartMath
{
    private ChartMath()
    {
    }

    /**
     * @return the smaller value; when one of them is NaN the other one (NaN when both are).
     */
    public static double lower(double a, double b)
    {
        if (Double.isNaN(a)) {
            return b;
        }
        if (Double.isNaN(b)) {
            return a;
        }
        return Math.min(a, b);
    }

    /**
     * @return the larger value; when one of them is NaN the other one (NaN when both are).
     */
    public static double upper(double a, double b)
    {
        if (Double.isNaN(a)) {
            return b;
        }
        if (Double.isNaN(b)) {
            return a;
        }
        return Math.max(a, b);
    }

    /**
     * The room of a panel once a layer is added: layers are drawn over one another, so the panel
     * needs the larger of the two widths and the larger of the two heights.
     */
    public static Dimension grow(Dimension size, Dimension layer)
    {
        return new Dimension(Math.max(size.width, layer.width), Math.max(size.height, layer.height));
    }
}
