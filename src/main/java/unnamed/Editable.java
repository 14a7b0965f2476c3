package unnamed;

/**
 * A text component whose edit in progress can be committed: its listeners hear of the edit.
 */
public interface Editable extends Base {

    void commitEdit();
}
