package unnamed;

/**
 * Utility to round up to next "rounded" value.
 */
public final class SizeRounder
{
	/**
	 * Round up input to next "rounded" size, which is a multiple of the order of
	 * magnitude of the input. Values less than 1.5 times their order of magnitude
	 * round to 1.5 times that magnitude.
	 * e.g. 16 rounds to 20
	 * e.g. 246 rounds to 300
	 * Negative values are rounded by their absolute value.
	 * 
	 * @param value any numeric value
	 * @return rounded up value
	 * 
	 */
	public static double roundUp( double value)
	{
		double result = 0d;
		// Zero stays 0, values in (0, 1) give 1, and negatives mirror the positive result, e.g.
		// -16 gives -20.
		if( value == 0d)
		{
			// naught is not rounded at all
			result = 0d;
		}
		else if( value < 0d)
		{
			// negative values are rounded only by absolute value
			result = -roundUp( -value);
		}
		else if( value < 1d)
		{
			// prevents rounding down to zero 
			// for fractions < 1d
			result = 1d;
		}
		else
		{
			// get next smallest magnitude
			// e - order of magnitude, e.g. order of 6234 is 1000 (=10^3)
			double e = Math.exp( Math.max( 0d, LogMath.log10( value))
			                     * LogMath.LOG10);
			result = Math.round( e);
			// With order 10: 12/10 = 1.2, so the step becomes 15 and ceil(12/15) * 15 = 15; 16
			// gives ceil(1.6) * 10 = 20; exactly 10 stays 10.
			if( value != result && value / result < 1.5)
			{
				// 1.0001 .. 1.4999 rounds to 1.5
				result = 1.5d * result;
			}
			// push magnitude up to next order if fraction is 1.5 or greater
			result = Math.round( Math.ceil( value/ result) * result);
		}
		return result;
	}
}
