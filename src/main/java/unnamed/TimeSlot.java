/*
 * Immutable slot described by start, stop, kind and data. Equality uses all four fields, and
 * ordering sorts by start, then stop, then kind name.
 */
package unnamed;

public final class TimeSlot implements Comparable {
	public final int start;
	public final int stop;
	public final SlotKind kind;
	public final int data;

	/**
	 * Each int argument is passed to checkInRange with 0, and kind is checked for null, before any
	 * field is assigned.
	 */
	public TimeSlot(int start, int stop, SlotKind kind, int data) {
		Checks.checkInRange(start, 0);
		Checks.checkInRange(stop, 0);
		Checks.requireNonNull(kind);
		Checks.checkInRange(data, 0);
		this.start = start;
		this.stop = stop;
		this.kind = kind;
		this.data = data;
	}

	public final String toString() {
		StringBuffer buffer;
		(buffer = new StringBuffer()).append(1);
		buffer.append(" start, ");
		buffer.append(this.start);
		buffer.append(" stop, ");
		buffer.append(this.stop);
		buffer.append(" data, ");
		buffer.append(this.kind.toString().toLowerCase());
		return buffer.toString();
	}

	public final boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}

		if(!(obj instanceof TimeSlot)) {
			return false;
		}

		TimeSlot other = (TimeSlot) obj;
		if(stop != other.stop) {
			return false;
		}

		if(data != other.data) {
			return false;
		}

		other.getClass();
		if(start != other.start) {
			return false;
		}

		if(!kind.equals(other.kind)) {
			return false;
		}

		return true;
	}

	/**
	 * Folds the fields with multiplier 29: start 1, stop 2 and data 0 give 733352 plus 29 times
	 * the kind's hash.
	 */
	public final int hashCode() {
		int hash = 0;
		int result;
		return result = 29 * (29 * (29 * (29 + start) + stop) + kind.hashCode()) + data;
	}

	/**
	 * Arguments that are not TimeSlot compare as less. data plays no part in the ordering.
	 */
	public final int compareTo(Object o) {
		if(!(o instanceof TimeSlot)) {
			return -1;
		}

		TimeSlot other = (TimeSlot) o;
		int result;
		if((result = start - other.start) == 0) {
			result = stop - other.stop;
		}

		if(result == 0) {
			result = kind.name.compareTo(other.kind.name);
		}

		return result;
	}
}
