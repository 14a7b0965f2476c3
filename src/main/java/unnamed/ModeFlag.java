/*
 * Pairs an NpcTdmClockSource with a flag; isActive holds for exactly the three combinations the
 * constants use, NONE unflagged and NCC or NPC flagged, and is false for any other pair.
 */
package unnamed;

/**
 * Immutable pair of a {@link NpcTdmClockSource} and a flag.
 */
public final class ModeFlag {
	
	public final static ModeFlag PLAIN = new ModeFlag( NpcTdmClockSource.NONE, false);
	public final static ModeFlag EMPHASIS = new ModeFlag( NpcTdmClockSource.NCC, true);
	public final static ModeFlag STRONG = new ModeFlag( NpcTdmClockSource.NPC, true);
	
	public final NpcTdmClockSource kind;
	public final boolean flagged;
	
	public ModeFlag( NpcTdmClockSource kind, boolean flagged) {
		Checks.requireNonNull( kind);
		this.kind = kind;
		this.flagged = flagged;
	}
	
	public final boolean isActive() {
		if (!this.flagged && this.kind == NpcTdmClockSource.NONE) {
			return true;
		}
		if ( this.flagged && this.kind == NpcTdmClockSource.NCC) {
			return true;
		}
		if ( this.flagged && this.kind == NpcTdmClockSource.NPC) {
			return true;
		}
		return false;
	}
}
