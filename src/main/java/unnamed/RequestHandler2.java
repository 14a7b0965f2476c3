package unnamed;

/**
 * Two attach overloads: one binds the sink with a channel table, the other binds it without one.
 */
public abstract interface RequestHandler2
{
	public void attach(MessageSink lMessageSink, ChannelTable2 lChannelTable);
	public void attach(MessageSink lMessageSink);
	public void dispatch(Object[] result);
	public abstract ChannelTable2 resolve(final ChannelTable2 switchingChannelTable2, final Object[] result);
	public abstract void reset();
}
