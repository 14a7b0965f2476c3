package unnamed;

/**
 * Supplies the texts shown for a choice cell of a table row: one while the cell can be edited and
 * one while it is read-only, each followed by a hint that depends on the editable state.
 */
public interface ChoiceLabels {

    String getEditableText(int modelRow, boolean editable);

    String getReadOnlyText(int modelRow, boolean editable);
}
