package unnamed;

/**
 * Shows the alarm state of a node: whether it is available, its severity, the alarm types (or
 * statuses) active, and the room they need.
 */
public interface Labeled extends Base {
    /** Whether the alarm state is available. */
    void handleToggle(boolean enabled);

    /** The node's severity. */
    void handleEvent(AlarmSeverity severity);

    /** The alarm types or statuses active. */
    void bindLabels(CellData[] labels);

    /** The alarm types or statuses the view makes room for. */
    void updateSize(CellData[] labels);

    /** A text shown with the alarm state (e.g. the indicator a ring selects). */
    void setLabel(String text);
}
