package unnamed;

import java.awt.Component;

/**
 * The lock controls of a protected node as a view shows them: a title and subtitle, the
 * protection type, and one control each for the transmit online lock (primary), the receive
 * online lock (secondary) and the receive source lock (tertiary).
 */
public interface LockControls
{
    String getTitle();

    String getSubtitle();

    ProtectionType getPolicy();

    Component getPrimaryComponent();

    Component getSecondaryComponent();

    Component getTertiaryComponent();
}
