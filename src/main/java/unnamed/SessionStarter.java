/*
 * Starts a RadioConnection session whose frame sink, on each added listener, sends that listener a
 * select request for the index given to startSession, with the value set to true.
 */
package unnamed;

public final class SessionStarter extends ViewLifecycleAdapter
{
    private NodeSource context;
    private Bus target;
    private RadioConnection runner;
    
	public SessionStarter(NodeSource context, Bus target, Described parent)
	{
	    super(parent);
	    this.context = context;
	    this.target = target;
	}
	
	public void startSession(final int startIndex)
	{
	    // Each call replaces runner; the sink reads runner only when a listener is added, so it
	    // uses the connection held at that moment.
	    runner = new RadioConnection(target, context);
	    runner.setFrameSink(new ListenerRegistry()
	    {
	        private int index = startIndex;
	        
            public void fireChanged( )
            {
            }
            public void addListener(MessageSink listener)
            {
                // send the select request for this index
                CircuitDetails req = new CircuitDetails(runner.getRoot(), Attributes.SELECT, index);
                req.value = ByteFormatter.toBytes(true);
                listener.add(req);
            }
            public void removeListener(MessageSink listener)
            {
            }
	    });
	    runner.startSession();
	}
}
