/*
 * Rebuilds the owning NumberSpinner's tooltip on every change event. The public constructor takes
 * a ConstructorTag and ignores it.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class SpinnerChangeListener implements ChangeListener {

  private final NumberSpinner owner;

  private SpinnerChangeListener(NumberSpinner target) {
    owner = target;
  }

  public final void stateChanged(final ChangeEvent ee) {
    NumberSpinner.updateTooltipFor(owner);
  }

  public SpinnerChangeListener(NumberSpinner target, ConstructorTag tag) {
    this(target);
  }

}
