/*
 * Holds one port's settings as mutable fields, with defaults set in the constructor. Each setter
 * stores the new value and returns true only when it differs from the old one, so callers can tell
 * whether anything changed. Setters that take objects reject null through Checks. setLimit also
 * caps the wiring code at the new framing's data value and reports a change if either the framing
 * or the cap moved.
 */
package unnamed;

public final class ObservableSettings
{
    public SyncMode m_syncMode;
    public String m_reference;
    public boolean m_mute;
    public NP m_rate;
    private boolean m_hidden;
    public TimeSlot m_framing;
    public rz m_source;
    public EdgeType m_transmitEdge;
    public EdgeType m_receiveEdge;
    public int m_wiringCode;

    public ObservableSettings()
    {
        m_syncMode = SyncMode.SYNC;
        m_reference = "";
        m_mute = false;
        m_rate = NP.RS422;
        // Starts true, and setVisible compares against it directly, so setVisible(true) right
        // after construction returns false.
        m_hidden = true;
        m_framing = null;
        m_source = rz.external;
        m_transmitEdge = EdgeType.FALLING;
        m_receiveEdge = EdgeType.FALLING;
        m_wiringCode = 0;
    }

    public final boolean setMode(SyncMode mode)
    {
        Checks.requireNonNull(mode);
        // A null current value always counts as a change; otherwise equals decides.
        boolean flag = m_syncMode == null || !m_syncMode.equals(mode);
        m_syncMode = mode;
        return flag;
    }

    public final boolean setLabel(String s)
    {
        Checks.requireNonNull((Object)s);
        boolean flag = m_reference == null || !m_reference.equals(s);
        m_reference = s;
        return flag;
    }

    public final boolean setEnabled(boolean flag)
    {
        // The flag is compared with, and stored into, m_mute.
        boolean flag1 = m_mute != flag;
        m_mute = flag;
        return flag1;
    }

    public final boolean setRate(NP rate)
    {
        Checks.requireNonNull(rate);
        boolean flag = m_rate == null || !m_rate.equals(rate);
        m_rate = rate;
        return flag;
    }

    public final boolean setVisible(boolean flag)
    {
        boolean flag1 = m_hidden != flag;
        m_hidden = flag;
        return flag1;
    }

    public final boolean setLimit(TimeSlot framing)
    {
        Checks.requireNonNull(framing);
        boolean flag = m_framing == null || !m_framing.equals(framing);
        m_framing = framing;
        // Runs even when the framing is unchanged. Example: wiring code 5 with framing data 3 sets
        // the level to 3 and reports a change; with wiring code 2, the level stays 2.
        boolean flag1 = setLevel(Math.min(m_wiringCode, m_framing.data));
        // Both results are computed before the OR, so setLevel is never skipped.
        return flag || flag1;
    }

    public final boolean setKind(rz source)
    {
        Checks.requireNonNull(source);
        boolean flag = m_source == null || !m_source.equals(source);
        m_source = source;
        return flag;
    }

    public final boolean setPrimary(EdgeType edge)
    {
        Checks.requireNonNull(edge);
        boolean flag = m_transmitEdge == null || !m_transmitEdge.equals(edge);
        m_transmitEdge = edge;
        return flag;
    }

    public final boolean setSecondary(EdgeType edge)
    {
        Checks.requireNonNull(edge);
        boolean flag = m_receiveEdge == null || !m_receiveEdge.equals(edge);
        m_receiveEdge = edge;
        return flag;
    }

    public final boolean setLevel(int i)
    {
        boolean flag = m_wiringCode != i;
        m_wiringCode = i;
        return flag;
    }
}
