/*
 * Number backed by a BigDecimal, with infinities and NaN held as DoubleDecimal special values.
 * When the right operand is not exact, add, subtract, multiply and compareTo turn the call around
 * so it runs on that operand's DoubleDecimal. divide always goes through double, while floorDivide
 * and power fall back to double when either side is not exact.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ExactNumber extends Number implements Comparable
{
	public static final ExactNumber ZERO = new ExactNumber(0.0D);
	private final BigDecimal value;

	/**
	 * new BigDecimal(double) keeps the binary value exactly, so 0.1 becomes
	 * 0.1000000000000000055511151231257827021181583404541015625; the three special doubles, which
	 * BigDecimal rejects, map to DoubleDecimal constants instead.
	 */
	public ExactNumber(double dval)
	{
		BigDecimal decimal;
		if (dval == Double.POSITIVE_INFINITY)
			decimal = DoubleDecimal.POSITIVE_INFINITY;
		else if (dval == Double.NEGATIVE_INFINITY)
			decimal = DoubleDecimal.NEGATIVE_INFINITY;
		else if (Double.isNaN(dval))
			decimal = DoubleDecimal.NOT_A_NUMBER;
		else
			decimal = new BigDecimal(dval);
		value = decimal;
	}

	public ExactNumber(BigDecimal decimal)
	{
		value = decimal;
	}

	public double doubleValue()
	{
		return value.doubleValue();
	}

	public float floatValue()
	{
		return value.floatValue();
	}

	public int intValue()
	{
		return value.intValue();
	}

	public long longValue()
	{
		return value.longValue();
	}

	/**
	 * When b is not exact the comparison runs on b's side and the sign is flipped, so the
	 * DoubleDecimal decides the order.
	 */
	public int compareTo(Object obj)
	{
		ExactNumber b = (ExactNumber) obj;
		if (b.isExact())
			return value.compareTo(b.value);
		else
			return -b.value.compareTo(value);
	}

	public final ExactNumber add(ExactNumber b)
	{
		if (b.isExact())
			return new ExactNumber(value.add(b.value));
		else
			return new ExactNumber(b.value.add(value));
	}

	private boolean isExact()
	{
		return !(value instanceof DoubleDecimal);
	}

	public final ExactNumber divide(ExactNumber b)
	{
		return new ExactNumber(value.doubleValue() / b.value.doubleValue());
	}

	public final ExactNumber floorDivide(ExactNumber b)
	{
		// A non-exact operand, or a divisor whose long part is zero (such as 0 or 0.5), goes
		// through floored doubles, giving an infinity or NaN rather than ArithmeticException.
		if (!isExact() || !b.isExact() || b.longValue() == 0L)
		{
			double dx = Math.floor(value.doubleValue());
			double dy = Math.floor(b.doubleValue());
			return new ExactNumber(Math.floor(dx / dy));
		} else
		{
			long lx = value.longValue();
			long ly = b.value.longValue();
			long q = lx / ly;
			// Long division truncates toward zero, so a non-zero remainder with mixed signs steps
			// down one: -7 by 2 gives -3, then -4.
			if (lx % ly != 0L && (lx < 0L) != (ly < 0L))
				q--;
			return new ExactNumber(q);
		}
	}

	public final ExactNumber multiply(ExactNumber b)
	{
		if (b.isExact())
			return new ExactNumber(value.multiply(b.value));
		else
			return new ExactNumber(b.value.multiply(value));
	}

	public String toString()
	{
		return String.valueOf(value);
	}

	public final ExactNumber subtract(ExactNumber b)
	{
		if (b.isExact())
			return new ExactNumber(value.subtract(b.value));
		else
			return new ExactNumber(b.value.negate().add(value));
	}

	/**
	 * Equality uses compareTo, so 2.0 and 2.00 count as equal here, though BigDecimal.equals would
	 * not.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		ExactNumber other = (ExactNumber) obj;
		return compareTo(other) == 0;
	}

	public int hashCode()
	{
		// Hashes the double form, so values equal under compareTo, such as 2.0 and 2.00, get the
		// same hash.
		return Double.valueOf(value.doubleValue()).hashCode();
	}

	public final ExactNumber power(ExactNumber b)
	{
		// Exact pow is used only for a non-negative whole exponent, so 3 to the power 2 gives
		// exactly 9; a fractional, negative or non-exact exponent goes through Math.pow.
		if (isExact() && b.isExact() && b.value.signum() >= 0
				&& b.value.remainder(BigDecimal.ONE).signum() == 0)
		{
			int power = b.intValue();
			BigDecimal result = value.pow(power);
			return new ExactNumber(result);
		} else
		{
			double x = value.doubleValue();
			double y = b.doubleValue();
			return new ExactNumber(Math.pow(x, y));
		}
	}
}
