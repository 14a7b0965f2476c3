package unnamed;

import java.util.List;

/**
 * The history of one direction of a link or tributary as periods (TimelinePeriod), each holding
 * the period's readings under keys of the view's scale (unidirectional, east, west).
 */
public interface SeverityView extends ChangeListener4
{
    /** The direction the view's readings are kept under. */
    void setScale(Scale scale);

    Scale getScale();

    /** The periods of the history, oldest first. */
    List getPeriods();
}
