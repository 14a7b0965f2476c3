package unnamed;

import java.math.BigDecimal;

/**
 * Bounds -25.0 and 35.0, built from strings so both are exact with scale 1.
 */
public abstract interface Limits
{
    public static final BigDecimal MIN = new BigDecimal("-25.0");

    public static final BigDecimal MAX = new BigDecimal("35.0");

}
