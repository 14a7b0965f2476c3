package unnamed;

import javax.swing.JComponent;

/**
 * A component that shows itself as a Swing view once its model is available.
 */
public interface Viewable2
{
    JComponent getView();

    boolean isAvailable();
}
