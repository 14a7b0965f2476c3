/*
 * Builds ProtocolHandler objects for a node once a ProcessContext has been supplied through
 * setListener. createProcess passes the context to the subclass's createWithContext.
 * createSubProcess reads the Selectable's card type and routes it to one of the abstract create
 * methods, so each subclass decides which concrete handler each card or link kind gets. Both entry
 * points throw IllegalStateException until the context is set, and getMetadata resolves labels
 * from a private registry using that same context.
 */
package unnamed;

public abstract class AbstractNodeFactory implements ProcessFactory
{
	/**
	 * Shared by every handler this factory creates; it stays null until setListener runs, and
	 * checkContext tests exactly that.
	 */
	public ProcessContext context = null;
  	private final LabelRegistry registry = new LabelRegistry();

            	
	/**
	 * Must run before either create method; the argument is passed to Checks.requireNonNull before
	 * it replaces the current context.
	 */
	public final void setListener( ProcessContext registry)
	{
	    Checks.requireNonNull( registry);
	    this.context = registry;
	}
	
  	/**
  	 * The context is checked first, then passed explicitly to the subclass hook, so subclasses
  	 * need not read the field.
  	 */
  	public final ProtocolHandler createProcess(Coupling coupling, Bus bus,
	    NodeSource nodeSource, ProtectionListener listener)
	{
	    checkContext();
    	return createWithContext(coupling, context, bus, nodeSource, listener);
	}

	/**
	 * The card type is compared with == against each Notice constant in turn; a type that matches
	 * no branch falls through and the method returns null.
	 */
	public final ProtocolHandler createSubProcess( Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener)
	{
	    checkContext();
		Checks.requireNonNull( selectable);
		ProtocolHandler group = null;
		
		Notice type = selectable.getCardType();
		
		if ( type == Notice.DATA_ACCESS_CARD)
		{
			group = createOperation( coupling, bus, nodeSource, selectable, listener);
		}
		else if ( type == Notice.ETHERNET_DATA_ACCESS_CARD || type == Notice.ETHERNET_DATA_ACCESS_CARD_12)
		{
			group = createTerminal( coupling, bus, nodeSource, selectable, listener);
		}
		else if ( type == Notice.SDH_MULTIPLEX_DATA_ACCESS_CARD)
		{
			group = createUnary( coupling, bus, nodeSource, selectable, listener);
		}
		else if ( type == Notice.AUXILIARY_CARD)
		{
			group = createSelect( coupling, bus, nodeSource, selectable, listener);
		}
		else if ( type == Notice.RADIO_ACCESS_CARD)
		{
		    
		    
		    group = createJoin( coupling, bus, nodeSource, selectable, listener);
		}
		else if ( type == Notice.NODE_CONTROLLER_CARD)
		{
			group = createSequence( coupling, bus, nodeSource, selectable, listener);
		}
		else if ( type == Notice.NODE_PROTECTION_CARD)
		{
		    group = createLoop( coupling, bus, nodeSource, selectable, listener);
		}
		else if ( type == Notice.PROTECTION_CARD || type == Notice.PROTECTION_CARD_2)
		{
		    group = createGroup( coupling, bus, nodeSource, selectable, listener);
		}
		else if ( type == Notice.LINK || type == Notice.PROTECTED_LINK
		        || type == Notice.MULTIPLEXED_TRIBUTARY || type == Notice.PROTECTED_MULTIPLEXED_TRIBUTARY
		        || type == Notice.TRIBUTARY  || type == Notice.PROTECTED_TRIBUTARY)
		{
			group = createCall( coupling, bus, nodeSource, selectable, listener);
		}
		else if ( type == Notice.RING)
		{
			group = createReturn( coupling, bus, nodeSource, selectable, listener);
		} 
		else if ( type == Notice.DUAL_PROTECTED_LINK)
		{
		    group = createNested( coupling, bus, nodeSource, selectable, listener);
		} 
		else if ( type == Notice.RING_ALT)
		{
		    // RING and RING_ALT both map to createReturn, so one subclass method serves both ring
		    // variants.
		    group = createReturn( coupling, bus, nodeSource, selectable, listener);
		}
		else if ( type == Notice.AUXILIARY  || type == Notice.ETHERNET_TRIBUTARY || type == Notice.TERMINAL)
		{
		    // These three types use no subclass hook and always get a DefaultProtocolHandler built
		    // with the current context.
		    group = new DefaultProtocolHandler( coupling, this.context, bus, nodeSource, selectable, listener);
		}
		
		// A null result here means the card type matched no branch, so callers must handle null.
		return group;
	}
	
	public abstract ProtocolHandler createNested( Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	public abstract ProtocolHandler createOperation(Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	public abstract ProtocolHandler createSelect(Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	public abstract ProtocolHandler createTerminal(Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	public abstract ProtocolHandler createUnary(Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	public abstract ProtocolHandler createJoin(Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	public abstract ProtocolHandler createSequence(Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	public abstract ProtocolHandler createLoop(Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	public abstract ProtocolHandler createGroup(Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	public abstract ProtocolHandler createCall(Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	public abstract ProtocolHandler createReturn(Coupling coupling, Bus bus, NodeSource nodeSource, Selectable selectable, ProtectionListener listener);

	/**
	 * Labels come from the registry for the current context; calling this before setListener
	 * passes a null context to lookup.
	 */
	public final LabelProvider getMetadata()
	{
	    return registry.lookup(context);
	}
	
	/**
	 * Hook used by createProcess; it receives the context only after checkContext has found it
	 * non-null.
	 */
	public abstract ProtocolHandler createWithContext( Coupling coupling, ProcessContext procRegistry, Bus bus, NodeSource nodeSource,
            ProtectionListener listener);
	
	/**
	 * Guards both create methods so that no handler is built without a context; the exception
	 * carries no message.
	 */
	private void checkContext() 
	{
	    if (context == null)
	    {
	        throw new IllegalStateException();
	    }
    }
	
	
}
