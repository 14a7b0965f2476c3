package unnamed;

/**
 * A component whose models a ViewBinder watches: it is put into update mode while attached, and
 * each model change reaches it between an endUpdate and a beginUpdate.
 */
public interface ModelHost {

    void setUpdating(boolean updating);

    void beginUpdate();

    void endUpdate();

    /** Applies one change of a watched model; the change is null for the first sync. */
    void applyChange(ItemChangeListener model, ChangeEvent3 change);
}
