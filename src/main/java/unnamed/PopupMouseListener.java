/*
 * Mouse handler for a ConnectablePanel. A double left click fires the ConfEditCircuits action. A
 * right-button release shows a popup built from the panel's current popupItems at the pointer, and
 * other buttons are ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class PopupMouseListener extends MouseAdapter
{
    private final ConnectablePanel panel;
    
    PopupMouseListener(final ConnectablePanel panel) {
        super();
        this.panel = panel;
    }
    
    @Override
    public final void mouseReleased(final MouseEvent mouseEvent) {
        // Button 1 is MouseEvent.BUTTON1, the left button; button 3 below is BUTTON3, the right
        // one.
        if (mouseEvent.getButton() == 1 && mouseEvent.getClickCount() >= 2) {
            MainActionManager.getInstance().fireActionWithValue("ConfEditCircuits", null, this);
            return;
        }
        if (mouseEvent.getButton() != 3) {
            return;
        }
        assert ConnectablePanel.getPopupItems(this.panel).size() > 0;
        final JPopupMenu popupMenu = new JPopupMenu();
        // A new menu is built on each release, so later changes to popupItems show next time;
        // adding an item to this menu removes it from any earlier menu.
        final Iterator<JMenuItem> iterator = ConnectablePanel.getPopupItems(this.panel).iterator();
        while (iterator.hasNext()) {
            popupMenu.add(iterator.next());
        }
        popupMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
    }
}
