/*
 * Shows one child component stretched across the panel's width. setContent swaps the child and
 * rebuilds the layout, and showPanel falls back to a blank internal panel that is created once.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ComponentPane extends BasePanel
{
    private JComponent content;

    private final JPanel panel = new JPanel();

    public ComponentPane()
    {
        super( new FormLayout() );
    }

    public final void showPanel()
    {
        setContent( panel );
    }

    public final void setContent( JComponent content )
    {
        // Identity check skips the rebuild when the same component is set again, so repeated calls
        // cost nothing.
        if( content == this.content )
        {
            return;
        }

        this.content = content;

        rebuild();
    }

    private void rebuild()
    {
        removeAll();
        add( content,
             new GridBagBuilder( 0, 0 ).
             fillHorizontalWeighted().
             constraints );

        WindowUtils.refreshComponent( this );
    }
}
