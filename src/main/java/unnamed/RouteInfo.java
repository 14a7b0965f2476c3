package unnamed;

/**
 * Per-route accessors, with columns addressed by index. It also receives change events as a
 * ChangeListener4.
 */
public interface RouteInfo extends ChangeListener4 {

    String getDestination();

    void setDestination(String prefix);

    int getPrefixLength();

    String getNetmask();

    void setNetmask(String mask);

    int getMetric();

    boolean isEnabled(int zero);

    String getColumnValue(int i);

    String getColumnText(int col);

    void setColumnText(int col, String value);

    int getFlags();

    int getIndex();

    /** True once the values were read. */
    boolean isValid();
}
