package unnamed;

import java.awt.Component;

/**
 * A Swing component together with the title shown for it.
 */
public interface TitledComponent extends Base {
    Component getComponent();

    String getTitle();
}
