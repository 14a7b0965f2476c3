/*
 * One-row panel with a Clear button and an info label; pressing the button calls resume on the
 * given ConnectionGroup.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

public final class ClearResultsPanel extends BasePanel {

    private final JButton clearButton;
    
    public ClearResultsPanel(ConnectionGroup connectionGroup, ButtonSizer buttonSizer){
    	clearButton = new JButton("Clear");
        setLayout(new FormLayout());
        // Sizing is applied before the button is added to the panel.
        buttonSizer.apply(clearButton);
        clearButton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent)
            {
                connectionGroup.resume();
            }
        });
        // A right inset of 18 pixels separates the button from the label in column 1.
        add(clearButton, (new GridBagBuilder(0, 0)).setInsets(new Insets(0, 0, 0, 18)).constraints);
        // Horizontal alignment 2 is SwingConstants.LEFT.
        add(new JLabel("Results are only cleared for this session.", IconLoader.INFO.getIcon(), 2), (new GridBagBuilder(1, 0)).constraints);
    }

}
