/*
 * Immutable key pairing an event category with a scale. Two keys are equal when both fields are
 * the same objects. The hash is the sum of the two fields' hashes, and toString prints both
 * fields.
 */
package unnamed;

public final class PeriodDataKey {
	
	private final EventCategory period;
	private final Scale dataType;

	public PeriodDataKey(EventCategory period, Scale dataType) {
		this.period = period;
		this.dataType = dataType;
	}

	public final boolean equals(Object obj) {
		if (this == obj) return true;
		PeriodDataKey other = (PeriodDataKey) obj;
		if (period == other.period && dataType == other.dataType) {
			return true;
		} else {
			return false;
		}
	}

	public final int hashCode() {
		return period.hashCode() + dataType.hashCode();
	}

	public final String toString() {
		return new StringBuffer().append("PeriodDataDesc ").append(period).append(".").append(dataType).toString();
	}
	
}
