/*
 * Panel holding one toggle button per value in the given list, all in one ButtonGroup so at most
 * one is selected. Each value maps to its button, and the last button starts selected. A click on
 * any button reaches fireChange, which notifies every ChangeListener5 added through
 * addStateListener. Focus given to the panel is passed to the first button.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;

/**
 * Selector Panel for State based options such as QoS settings
 *
 */
public class StateSelector extends BasePanel {

    // Variables
    private final ImageIcon         leftIcon        = IconLoader.STATE_SELECTED.getIcon(this);
    private final ImageIcon         rightIcon       = IconLoader.STATE_SELECTED_LAST.getIcon(this);
    /**
     * Package-visible so StateToggleButton can use it as each button's initial icon.
     */
    final ImageIcon                 focusIcon       = IconLoader.STATE_UNSELECTED.getIcon(this);
    private final StateToggleButton[] buttons;
    private final ButtonGroup       buttonGroup     = new ButtonGroup();
    private final Map               valueToButton   = new HashMap();

    public StateSelector(List labels) {
        buttons = new StateToggleButton[ labels.size() ];
        for (int i = 0; i < labels.size(); i++) {
            Object value = labels.get(i);
            buttons[i] = new StateToggleButton(
                this, value, i < labels.size() - 1 ? leftIcon : rightIcon, focusIcon);
            buttons[i].setName("stateButton"+i);
            buttonGroup.add(buttons[i]);

            // With duplicate values, the map keeps the later button.
            valueToButton.put(value, buttons[i]);
        }
        layoutButtons();
    }
    /**Get the currently selected value. null if none is selected*/
    final public Object getSelectedValue() {
        StateToggleButton button;
        for (int i = 0; i < buttons.length; i++) {
            button   = buttons[i];
            if (button.isSelected()) {
                return button.value;
            }
        }
        // Reaching here means no button is selected, which the initial selection in layoutButtons
        // normally prevents. With assertions disabled, the result is null.
        assert false;        
        return null;
    }
    /**
     * Set the selected value if it has been rendered before
     */
    final public void setSelectedValue( Object value ) {

        if(!valueToButton.containsKey(value)) {
            // An unknown value changes nothing and fails only when assertions are enabled.
            assert false : "StateButton does not contain state: "+value+" {"+valueToButton.keySet()+"}";     
        } 
        else {
            ((StateToggleButton)valueToButton.get(value)).setSelected(true);
        }	
    }

    // Layout 
    public final void layoutButtons() {
        // Calling layoutButtons again resets the selection to the last button and adds another
        // focus listener.
        buttons[ buttons.length -1 ].setSelected(true);
        setLayout(new FormLayout());
        for (int i = 0; i < buttons.length; i++) {
            add(buttons[i],
                new GridBagSpec(i, 0, 1, 1, 0.0, 1.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }

        addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                buttons[0].requestFocusInWindow();
            }
        });

    }
    /* (non-Javadoc)
     * @see javax.swing.JComponent#setToolTipText(java.lang.String)
     */
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setToolTipText(text);
        }
    }

    // Listener Methods
    final public synchronized void addStateListener(ChangeListener5 l) {
        listenerList.add( ChangeListener5.class, l );
    } 

    private void notifyStateListeners() {
        Object[]      listeners = listenerList.getListenerList();
        ChangeEvent4  event     = new ChangeEvent4( this );
        // Listeners list will be composed in pairs <listenerClass,listener>
        // from the end to the start 
        for ( int i = listeners.length - 2; i >= 0; i -= 2 ) {
            if ( listeners[i] == ChangeListener5.class ) {
                ((ChangeListener5)listeners[i+1]).onChange( event );
            }
        }
    }

    /**Fire the alert to change value of the listeners*/
    void fireChange() {
        notifyStateListeners();        
    }    
}
