/*
 * Toggle button that shows its value's text above an icon label and serves as one option in
 * StateSelector. A click calls the owner's fireChange so the selector notifies its listeners. The
 * icon switches between the selected and unselected icons when the state changes, and the inner
 * panel shows a one-pixel line border while the button owns focus.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Toggle button used in the state selection menu.
 *
 */
final public class StateToggleButton extends JToggleButton {

    // Variables
    public  final Object       value;
    private final JLabel       iconLabel       = new JLabel();
    private final Icon         selectedIcon;
    private final Icon         unselectedIcon;
    private final JPanel       contentPanel    = new BasePanel();
    /**
     * Both borders take one pixel per side, so switching between them on focus does not shift the
     * content.
     */
    private final Border       focusBorder     = BorderFactory.createLineBorder( AppStyles.getColor( "PrimaryTwo" ), 1 );
    private final Border       plainBorder     = BorderFactory.createEmptyBorder( 1, 1, 1, 1 );
    private final StateSelector owner;
    private JLabel             textLabel;
    // Constructor
    public StateToggleButton(StateSelector owner, Object v, Icon s, Icon d) {
        super();
        this.owner          = owner;
        value          = v;
        selectedIcon   = s;
        unselectedIcon = d;
        init( value );
    }

    // Layout and Listeners
    private void init( Object value ) {
        // value must be non-null, and its toString becomes the label text.
        textLabel = new JLabel( value.toString() );
        textLabel.setFont( AppStyles.getControlFont() );
        textLabel.setHorizontalAlignment( JLabel.CENTER );
        contentPanel.setBorder( plainBorder );
        contentPanel.setOpaque( false );

        contentPanel.setLayout( new FormLayout() );
        contentPanel.add(
            textLabel,
            new GridBagSpec( 0, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets( 0, 2, 0, 2 ), 0, 0 ) );
        contentPanel.add(
            iconLabel,
            new GridBagSpec( 0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                new Insets( 0, 2, 2, 2 ), 0, 0 ) );
        setMargin( new Insets( 0, 0, 0, 0 ) );
        
        // The button is created without text of its own, so the labels in this panel supply what
        // it shows.
        add( contentPanel );
        addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent evt ) {
            	owner.fireChange();
            }
        } );
        // Each button starts with the owner's focusIcon, and the change listener below replaces it
        // at the first state change.
        iconLabel.setIcon(owner.focusIcon);
        // With a null selectedIcon, no change listener is added and the icon stays focusIcon.
        if ( selectedIcon != null ) {
            addChangeListener( new ChangeListener() {
                public void stateChanged( ChangeEvent evt ) {
                    iconLabel.setIcon( isSelected() ? selectedIcon : unselectedIcon );
                }
            } );
        }
        addFocusListener( new FocusListener() {
            public void focusGained( FocusEvent evt ) {
                updateBorder();
            }

            public void focusLost( FocusEvent evt ) {
                updateBorder();
            }

            private void updateBorder() {
                contentPanel.setBorder(
                    isFocusOwner() ? focusBorder : plainBorder );
            }
        } );
    }

    /**
     * Keeps the inner panel's enabled flag in step with the button's.
     */
    public void setEnabled( boolean d ) {
        contentPanel.setEnabled(d);
        super.setEnabled(d);
    }

}
