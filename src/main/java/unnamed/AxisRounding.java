package unnamed;

/**
 * Rounds the ends of a value axis to figures easy to read off a chart.
 */
public final class AxisRounding
{
    /** The steps within one power of ten, in ascending order. */
    private static final double[] STEPS = {1.0, 2.0, 5.0, 10.0};

    /** Lets a value that is a step already, apart from floating point noise, keep its step. */
    private static final double TOLERANCE = 1e-9;

    private AxisRounding()
    {
    }

    /**
     * Rounds away from zero to the next 1, 2 or 5 times a power of ten, so the whole value lies
     * within the axis: 42 gives 50, 50 stays 50, 7 gives 10, -73 gives -100, 0.003 gives 0.005.
     * Zero, NaN and the infinities are returned as they are.
     */
    public static double roundUp(double value)
    {
        if (value == 0.0 || Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        double magnitude = Math.abs(value);
        double power = Math.pow(10.0, Math.floor(Math.log10(magnitude)));
        double ratio = magnitude / power;
        double step = STEPS[STEPS.length - 1];
        for (int i = 0; i < STEPS.length; i++) {
            if (ratio <= STEPS[i] * (1.0 + TOLERANCE)) {
                step = STEPS[i];
                break;
            }
        }
        double rounded = step * power;
        return value < 0 ? -rounded : rounded;
    }
}
