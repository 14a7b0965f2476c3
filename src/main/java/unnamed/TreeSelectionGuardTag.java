package unnamed;

/** Marker type used by the ClearBlockingListSelectionModel constructor. */
public final class TreeSelectionGuardTag {
}
