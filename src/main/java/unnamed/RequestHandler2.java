package unnamed;

/**
 * The handler of a session that reads a table of the terminal (SnmpSession): it names the objects
 * of a row read from a given instance on and the defaults read before them, takes each row, and
 * corrects the position reached from the defaults.
 */
public abstract interface RequestHandler2
{
	public void registerEvents(MessageSink lMessageSink, ObjectInstance lChannelTable);
	public void registerDefaults(MessageSink lMessageSink);
	public void sendEvent(Object[] result);
	public abstract ObjectInstance clampCounter(final ObjectInstance switchingChannelTable2, final Object[] result);
	public abstract void poll();
}
