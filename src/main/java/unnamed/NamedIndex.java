/*
 * Pairs an integer index with a label that must not be null. equals and hashCode look only at the
 * index and class, so two instances with the same index but different labels are equal. toString
 * gives label, colon, index, for example "In:3".
 */
package unnamed;

public class NamedIndex {
	public final int index;
	public final String label;

	public NamedIndex(final int index, final String label) {
		assert label != null;
		this.index = index;
		this.label = label;
	}

	public String toString() {
		return new StringBuffer().append(this.label).append(":").append(this.index).toString();
	}

	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || this.getClass() != o.getClass()) {
			return false;
		}
		final NamedIndex namedIndex = (NamedIndex) o;
		return this.index == namedIndex.index;
	}

	public int hashCode() {
		return this.index;
	}
}
