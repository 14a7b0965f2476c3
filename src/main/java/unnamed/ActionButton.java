/*
 * Wraps a Swing button so that each click sends Integer 1 to whatever ValueFilter sits in the
 * public target field. target must be assigned before the first click, since the listener calls
 * accepts on it directly.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public final class ActionButton
{
    public ValueFilter target;
    public JButton button;

    public ActionButton(String s, String s1)
    {
        button = new JButton();
        button.setText(s);
        button.setToolTipText(s1);
                button.setName("button");

        button.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent)
            {
                // Reads target at click time, not at construction, so it can be set or swapped
                // after the button is built.
                ActionButton.getTarget(ActionButton.this).accepts(new Integer(1));
            }
        }
        );
    }

    public final void addTo(ButtonSizer buttonsizer)
    {
        buttonsizer.add(button);
    }

    public final void setButtonEnabled(boolean flag)
    {
        button.setEnabled(flag);
    }

    public static ValueFilter getTarget(ActionButton xq)
    {
        return xq.target;
    }
    
}
