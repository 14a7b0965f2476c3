package unnamed;

import java.awt.Component;

/**
 * Two controls of a module's diagnostics shown side by side (e.g. its loopbacks): each with its
 * component and whether it is active, and whether either holds a change.
 */
public interface ControlPair
{
    Component getFirstComponent();

    boolean isFirstActive();

    Component getSecondComponent();

    boolean isSecondActive();

    boolean hasActiveChild();
}
