package unnamed;

import java.awt.event.MouseEvent;

/**
 * Gives the nodes of a tree view their context menu: while active, the popup trigger on a node
 * shows the menu handler's menu for it, and a double click runs its first item.
 */
public final class Decorator implements MouseHandler
{
    public boolean active = true;
    public PopupMenuHandler menuHandler;

    public Decorator()
    {
    }

    public Decorator(PopupMenuHandler menuHandler)
    {
        this.menuHandler = menuHandler;
    }

    public final void onMouse(ConfigMarker node, MouseEvent event, BiMap components)
    {
        if (!active || menuHandler == null || !(node instanceof Selectable) || event.isConsumed())
            return;
        if (event.isPopupTrigger())
            menuHandler.showPopup(event, (Selectable) node, components);
        else if (event.getID() == MouseEvent.MOUSE_CLICKED && event.getClickCount() == 2)
            menuHandler.handleSelect(event, (Selectable) node);
    }
}
