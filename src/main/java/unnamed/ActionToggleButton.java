package unnamed;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

public class ActionToggleButton extends JToggleButton {

    /**
     * Copies text, icon, enabled state, tooltip, mnemonic and selection from the action. A null
     * action clears the text, icon and tooltip and enables the button, but leaves the mnemonic
     * unchanged.
     */
    public void configurePropertiesFromAction(Action action)
    {
        if (action == null)
            {
                setText(null);
                setIcon(null);
                setEnabled(true);
                setToolTipText(null);
                setSelected(false);
                return;
            }
        // "ShortName" takes precedence over Action.NAME when present.
        if (action.getValue("ShortName") != null)
            setText((String) action.getValue("ShortName"));
        else
            setText((String) action.getValue(Action.NAME));
        setIcon((Icon) action.getValue(Action.SMALL_ICON));
        setEnabled(action.isEnabled());
        setToolTipText((String)action.getValue(Action.SHORT_DESCRIPTION));
        Integer mnemonicKey = (Integer)action.getValue(Action.MNEMONIC_KEY);
        if(mnemonicKey != null)
            setMnemonic(mnemonicKey.intValue());
        // Routed through setSelectedState so the value also reaches a ToggleButtonModel.
        Boolean selected = (Boolean)action.getValue("Selected");
        if(selected != null)
            setSelectedState(selected.booleanValue());

    }
    
    /**
     * A ToggleButtonModel ignores plain setSelected, so the state is pushed through its own
     * setter.
     */
    public final void setSelectedState(boolean state)
    {
        if(getModel() instanceof unnamed.ToggleButtonModel)
            {
                ((unnamed.ToggleButtonModel)getModel()).setSelectedState(state);
                return;
            }
        else
            setSelected(state);

    }
}
