package unnamed;

/**
 * Column of check boxes (Boolean values) with one tool tip for unchecked and one for checked
 * cells.
 */
public final class HelpText implements CellInfo {
    public final String falseText;
    public final String trueText;

    public HelpText(String falseText, String trueText) {
        this.falseText = falseText;
        this.trueText = trueText;
    }

    /** The tool tip for a cell holding the given value. */
    public String getText(boolean value) {
        return value ? trueText : falseText;
    }
}
