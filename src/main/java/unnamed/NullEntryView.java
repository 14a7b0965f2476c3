/*
 * Form that holds no selection: getSelection always returns null and setSelection ignores its
 * argument.
 */
package unnamed;

public final class NullEntryView extends BaseForm implements SelectionHolder {
  public NullEntryView(Described option) {
    super(option);
  }

  public final ModemCapacity getSelection() {
    return null;
  }

  public final void setSelection(ModemCapacity value) {
  }
}
