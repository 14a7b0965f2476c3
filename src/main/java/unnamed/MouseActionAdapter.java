/*
 * Forwards mouse press and release, with the stored source and context, to a handler; a null
 * handler ignores both. The two-argument constructor leaves the context null. The handler gets the
 * same arguments for both kinds, so it must read the event's ID to tell them apart.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A mouse adapter that forwards press and release events
 * to a MouseHandler. */

public final class MouseActionAdapter
	extends MouseAdapter
{
	private final ConfigMarker source;
	private final MouseHandler handler;
	private BiMap context;


	public MouseActionAdapter( ConfigMarker source, MouseHandler handler)
	{
		this.source = source;
		this.handler = handler;
	}

	public MouseActionAdapter( Badge source, MouseHandler handler, BiMap context)
	{
		super();
		this.source = source;
		this.handler = handler;
		this.context = context;
	}

	public final void mousePressed( MouseEvent ev)
	{
        // Null handler means the adapter is inert.
        if (handler != null)
        {
			handler.onMouse( source, ev, context);
		}
	}
	
    public final void mouseReleased( MouseEvent ev)
    {
		if (handler != null)
		{
			handler.onMouse( source, ev, context);
        }
    }
}
