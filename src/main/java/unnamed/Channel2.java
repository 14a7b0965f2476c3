package unnamed;

import java.text.Format;

/**
 * A named long value shown live (a probe or elapsed-time channel): it is read and written as a
 * long or boxed, shown through its Format, and tells its ChangeListener2s of each change.
 */
public interface Channel2 {

    String getName();

    void setValue(long value);

    /** The value read as a time: the long value of a channel that counts time. */
    long getTime();

    void setValue(Object value);

    String getFormattedValue();

    Format getFormat();

    void setFormat(Format format);

    void addListener(ChangeListener2 listener);

    void removeListener(ChangeListener2 listener);
}
