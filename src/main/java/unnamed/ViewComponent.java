/*
 * Swing view whose SampleRange position ArrowKeyListener sets after each key press.
 */
package unnamed;

import javax.swing.JComponent;

public interface ViewComponent
{
    public JComponent getComponent();
    public void setPosition(SampleRange position);
}
