/*
 * Relays mouse enter, exit and press on one component to a SelectionModel2 for a fixed target:
 * enter refreshes states, exit clears and press passes the click on. Each handler acts only on an
 * unconsumed event and then consumes it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class HoverHandler extends MouseAdapter {

  private final SelectionModel2 owner;
  private final Object target;

  public final void mouseExited(MouseEvent event) {
    if (!event.isConsumed()) {
      this.owner.clear();
      event.consume();
    }

  }

  public final void mouseEntered(MouseEvent event) {
    if (!event.isConsumed()) {
      this.owner.refreshStates(this.target);
      event.consume();
    }

  }

  public final void mousePressed(MouseEvent event) {
    if (!event.isConsumed()) {
      this.owner.handleClick(this.target, event);
      event.consume();
    }

  }

  public HoverHandler(SelectionModel2 owner, Object object) {
    this.owner = owner;
    this.target = object;
  }
}
