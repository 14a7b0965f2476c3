package unnamed;

/**
 * A model another model binds (ModelController.bind): its validity decides the other's
 * readiness, and its edits, reset and writes follow the other's.
 */
public interface Bindable extends DataBinder
{
}
