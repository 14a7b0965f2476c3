package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

/**
 * Dialog that closes when the escape key is pressed.
 */
public class CloseableDialog extends JDialog
{
    /**
     * Creates a dialog with the given owner frame, title and modality.
     */
    public CloseableDialog(Frame parentFrame, String title, boolean modal)
    {
        super(parentFrame, title, modal);
        
        // automatically support escape key by binding to dismiss()
        WindowUtils.bindKey(this.getRootPane( ), KeyEvent.VK_ESCAPE, new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Escape goes through dismiss, so a subclass that overrides dismiss also changes
                // what Escape does.
                dismiss( );
            }
        });
    }

    public void dismiss()
    {
        // hide the dialog
        hide( );
    }
}
