package unnamed;

/**
 * The choices of an SDH multiplexer card's tributaries with the card's protection state
 * (COMBO_BOX_VIEW): the source of the two choices and the tributary table, and the state shown
 * beside them. The listeners are told when either changes.
 */
public final class ComboBoxView extends ModelController
{
    private final ComboBoxSource source;
    private final ProtectionStatusView status;

    /**
     * @param primaryLabel the label of the first choice, or null
     * @param secondaryLabel the label of the second choice, or null
     */
    public ComboBoxView(ComboBoxSource source, Object primaryLabel, ProtectionStatusView status, Object secondaryLabel,
            Described described)
    {
        super(described);
        Checks.requireNonNull(source, status);
        this.source = source;
        this.status = status;
        addListener(source);
        addListener(status);
    }

    public final ComboBoxSource getSource()
    {
        return source;
    }

    public final ProtectionStatusView getStatus()
    {
        return status;
    }

    /** The type chosen and the protection state: "type: state". */
    public final String getSummary()
    {
        StatSource type = source.getSelectedItem();
        return (type == null ? "" : type + ": ") + status.getSummary();
    }
}
