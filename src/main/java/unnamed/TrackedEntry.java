/*
 * Wraps an EventDescriptor with a version counter whose low bit is read as a flag, plus a saved
 * copy of it used to detect changes; ordering follows the wrapped descriptor.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class TrackedEntry implements Comparable {
	public final EventDescriptor source;
	public int version = 0;
	private int savedVersion = 0;
	
	public TrackedEntry(EventDescriptor entry) {
		if (entry == null) {
			throw new NullPointerException();
		}
		source = entry;
		
		version = 0;
		// Starts saved, so a new entry does not count as changed.
		markSaved();
	}
	
	public final EventOID getSource() {
		return source.oid;
	}
	
	/**
	 * Returns the descriptor's number, not the version field.
	 */
	public final int getVersion() {
		return source.number;
	}
	
	public final String getLabel() {
		return source.label;
	}
	
	public final AlarmSeverity getDescriptor() {
		return source.severity;
	}
	
	public final boolean hasFlag() {
		return (version & 0x1) == 1;
	}
	
	public final boolean isChanged() {
		return version != savedVersion;
	}
	
	public final void markSaved() {
		savedVersion = version;
	}
	
	public final String toString() {
		return super.toString() + " [ " + source + " " + savedVersion + " " + version + " ]";
	}
	
	public final int compareTo(Object o) {
		return source.compareTo(((TrackedEntry)o).source);
	}
}
