/*
 * An event object that carries only its source and no other data.
 */
package unnamed;

import java.util.EventObject;

public class AppEvent extends EventObject
{
	public AppEvent(Object source)
    {
        super(source);
    }
}
