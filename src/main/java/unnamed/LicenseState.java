package unnamed;

/**
 * The licence state of a card, kept as the global LICENSE_STATE component: the licensed value,
 * per-kind counts and limits, the ports it enables and the labels of its entries.
 */
public interface LicenseState {

    void setValue(int value);

    int getValue();

    /** Whether count items of the given kind are licensed. */
    boolean supports(int kind, int count);

    void setLimit(int kind, int limit);

    int getDefaultSize();

    boolean isPortEnabled(int portIndex);

    int getCount(int kind);

    String getLabel(int index);

    int getCountValue(int kind);

    /** Whether licensing applies at all. */
    boolean isSupported();

    /** Whether the state is running, so that its values are current. */
    boolean isActive();

    /** The largest value a row may be given. */
    int getMaximum();

    /** Why the value of a row is refused, or null when it is not. */
    String getErrorText(int row);

    // ---- the capacity licensed for the transport channels (rows 0 and 1) -----------------

    /** Whether the card's channel capacity is licensed as a whole. */
    boolean isLicensed();

    /** Whether the channel of the row is licensed. */
    boolean isLicensedAt(int row);

    /** The capacity (Mbit/s) asked for the channel of the row. */
    int getRequested(int row);

    /** Asks for a capacity (Mbit/s) for the channel of the row; IllegalArgumentException when refused. */
    void setRequested(int row, int mbps);

    /** The capacity (Mbit/s) the channel of the row is configured with. */
    int getConfigured(int row);

    /** Whether the licence of the row covers the port. */
    boolean covers(int row, int port);
}
