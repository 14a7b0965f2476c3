/*
 * Builds label text from one of two fixed prefixes plus a suffix chosen only by the editable flag;
 * the modelRow argument is not used.
 */
package unnamed;

public final class EditableChoice
  implements ChoiceLabels
{
  private final String editableText;
  private final String readOnlyText;

  public EditableChoice(String editableText, String readOnlyText)
  {
    Checks.requireNonNull(editableText, readOnlyText);

    this.editableText = editableText;
    this.readOnlyText = readOnlyText;
  }

  /**
   * For a prefix "Port" with editable true this returns "Port (Click or press space to change) ",
   * trailing space included; with editable false it returns "Port (Not editable)".
   */
  public String getEditableText(int modelRow, boolean editable)
  {
    return new StringBuffer().append(editableText)
      .append(suffix(editable))
      .toString();
  }

  public String getReadOnlyText(int modelRow, boolean editable)
  {
    return new StringBuffer().append(readOnlyText)
      .append(suffix(editable))
      .toString();
  }

  private static String suffix(boolean editable)
  {
    return editable ? 
      " (Click or press space to change) " :
      " (Not editable)";
  }

  public final boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    // Uses a getClass match rather than instanceof; both texts then decide equality, as they do
    // the hash.
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }

    EditableChoice that = (EditableChoice)o;

    if (!editableText.equals(that.editableText)) {
      return false;
    }
    if (!readOnlyText.equals(that.readOnlyText)) {
      return false;
    }

    return true;
  }

  public final int hashCode()
  {
    int result = editableText.hashCode();
    result = 29 * result + readOnlyText.hashCode();
    return result;
  }
}
