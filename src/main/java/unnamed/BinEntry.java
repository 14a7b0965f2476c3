/*
 * Holds one history bin: a packed-data value, a timestamp and an invalid-bin flag. All three are
 * built by the owner's bin factory for one instance and added to one event batch that reports to
 * the listener. getPrevious asks that same factory to step on from this bin's timestamp.
 */
package unnamed;

public final class BinEntry implements View
{
	private final EventBatch probes;
	private DateTimeValue timestamp;
	private EncodedValue invalidBin;
	private FlagValue validBin;
	private final EthernetHistory outer;

	public BinEntry(EthernetHistory g, ChangeListener2 listener, ObjectInstance no)
	{
		outer = g;
		probes = new EventBatch(listener);
		invalidBin = EthernetHistory.getBinFactory(g).createHistory(no);
		timestamp = EthernetHistory.getBinFactory(g).createTimestamp(no, EthernetHistory.getTimestampContext(outer));
		// Only the timestamp and the flag are set active; the packed-data value is left as
		// created.
		timestamp.setActive(true);
		validBin = EthernetHistory.getBinFactory(g).createInvalidBin(no);
		validBin.setActive(true);
		probes.add(timestamp);
		probes.add(invalidBin);
		probes.add(validBin);
	}

	public final ZonedDate getTimestamp()
	{
		return timestamp.getValue();
	}

	public final ZonedDate getPrevious()
	{
		return EthernetHistory.getBinFactory(outer).next(getTimestamp());
	}

	public final EventBatch getProbeSet()
	{
		return probes;
	}

	public final HistoryRecord getInvalidBin()
	{
		return new HistoryRecord(invalidBin.getBytes());
	}

	/**
	 * True when the flag built by createInvalidBin is set.
	 */
	public final boolean isInvalid()
	{
		return validBin.isSet();
	}
}
