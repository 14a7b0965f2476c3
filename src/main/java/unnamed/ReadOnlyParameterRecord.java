/*
 * A message that only reports a parameter record's code. isWritable returns false, and
 * fillDirtyParameter queues a PARAMETER_RECORD entry at the plain address, not the write context,
 * carrying the record's code.
 */
package unnamed;

public final class ReadOnlyParameterRecord extends AbstractMessage
{
    private final ParameterRecord m_record;

    public ReadOnlyParameterRecord(String s, Bus bus, NodeSource nodesource, ParameterRecord record)
    {
        super(s, bus, nodesource);
        Checks.requireNonNull(record);
        m_record = record;
    }

    public final boolean isWritable()
    {
        return false;
    }

    public final void fillDirtyParameter(MessageSink messagesink)
    {
        CircuitDetails p = new CircuitDetails(getAddress(), Attributes.PARAMETER_RECORD, 0);
        p.value = m_record.getCode();
        messagesink.add(p);
    }
}
