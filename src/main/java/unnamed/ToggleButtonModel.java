package unnamed;

import javax.swing.DefaultButtonModel;

 /* Ignores ordinary setSelected calls; the selection changes only through setSelectedState.
  */
public final class ToggleButtonModel extends DefaultButtonModel {
    /**
     * Left empty so plain setSelected calls cannot change the selection.
     */
    public final void setSelected(boolean b)
    {
    }
    
    /**
     * Reaches the inherited setter that the override above blocks.
     */
    public final void setSelectedState(boolean b)
    {
        super.setSelected(b);
    }

}
