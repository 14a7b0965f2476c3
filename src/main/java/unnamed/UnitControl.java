package unnamed;

import javax.swing.JComponent;

/**
 * The protection controls of one unit of a ring (its east or west side): shown under a title
 * once they are available.
 */
public interface UnitControl
{
    boolean isAvailable();

    JComponent getComponent();

    String getTitle();
}
