/*
 * Event carrying which state kind changed, whether it is now active, and whether the change was
 * forced.
 */
package unnamed;

import java.util.EventObject;

public class StateChange extends EventObject {


    public boolean active;
    public StateKind item;
	public final boolean forced;


    public StateChange(final Object source, final StateKind item,
		final boolean active,final boolean forced) {

        super(source);

        this.item = item;
        this.active = active;
		this.forced = forced;
    }

    /**
     * The text shows item and active only; forced is not included.
     */
    public String toString() {

        final StringBuffer text = new StringBuffer();

        text.append("[GuiStateEvent]");
        text.append(" item=").append(item);
        text.append(", active=").append(active);

        return text.toString();
    }
}
