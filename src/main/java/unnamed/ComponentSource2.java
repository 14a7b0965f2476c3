package unnamed;

import javax.swing.JComponent;

/**
 * Provides access to a component that displays this object's content, and a way to refresh it.
 */
public interface ComponentSource2 {

    /**
     * Refreshes what this source displays.
     */
    public void refresh();

    /**
     * Returns the component that should be added to a parent structure in order to display this object's relevant
     * data.
     *
     * @return  Component that displays this object's data.
     */
    public JComponent getComponent();

}
