package unnamed;

/**
 * Base interface for control views.
 */
public interface ControlView extends DataBinder {

}
