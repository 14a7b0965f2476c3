/*
 * Holds shared, stateless ValueAccessor constants that each pull one number out of a chart value.
 * The PeriodRsl and TimelineRange accessors read the high, low or value field directly. The
 * Interval accessors read left, right, top or offset divided by the caller's divisor, or bottom
 * and padding unscaled. Each accessor casts its Measurable argument to the concrete type it reads,
 * so passing a value of another type fails with ClassCastException.
 */
package unnamed;

/**
 * Shared {@link ValueAccessor}s for the chart value types.
*/
public final class Accessors {
	/**
	 * Ignores divisor and returns the field as stored; the argument must be a PeriodRsl.
	 */
	public static final ValueAccessor periodRslHigh = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((PeriodRsl) rank).high;
		}
	};
	public static final ValueAccessor periodRslLow = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((PeriodRsl) rank).low;
		}
	};
	public static final ValueAccessor periodRslValue = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((PeriodRsl) rank).value;
		}
	};
	/**
	 * Same pattern as the PeriodRsl accessors, but the argument must be a TimelineRange.
	 */
	public static final ValueAccessor timelineHigh = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((TimelineRange) rank).high;
		}
	};
	public static final ValueAccessor timelineLow = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((TimelineRange) rank).low;
		}
	};
	public static final ValueAccessor timelineValue = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((TimelineRange) rank).value;
		}
	};
	/**
	 * Scales by divisor using double division: a left of 500 with divisor 1000 gives 0.5, and a
	 * divisor of zero gives infinity or NaN rather than an exception.
	 */
	public static final ValueAccessor intervalLeftRate = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((Interval) rank).getLeft () / divisor;
		}
	};
	public static final ValueAccessor intervalRightRate = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((Interval) rank).getRight () / divisor;
		}
	};
	public static final ValueAccessor intervalTopRate = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((Interval) rank).getTop () / divisor;
		}
	};
	public static final ValueAccessor intervalOffsetRate = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((Interval) rank).offset / divisor;
		}
	};
	/**
	 * Unlike the four rate accessors above, bottom and padding ignore divisor and return the raw
	 * value.
	 */
	public static final ValueAccessor intervalBottom = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((Interval) rank).getBottom ();
		}
	};
	public static final ValueAccessor intervalPadding = new ValueAccessor () {
		public final double get (final Measurable rank, final double divisor) {
			return ((Interval) rank).getPadding ();
		}
	};
}
