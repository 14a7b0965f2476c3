package unnamed;

import java.awt.GraphicsEnvironment;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Messages shown over the main window without blocking the caller: a message already on screen
 * is not shown a second time until it is closed. Without a display they go to standard error.
 */
public final class Dialogs
{
    /** The messages on screen now. */
    private static final Set SHOWING = new HashSet();

    private Dialogs()
    {
    }

    /** Shows the message for information. */
    public static void show(Identifier message)
    {
        open(message.value, "Information", JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows the message as a warning. */
    public static void showWarning(Identifier message)
    {
        open(message.value, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    private static void open(final String text, final String title, final int type)
    {
        if (GraphicsEnvironment.isHeadless())
        {
            System.err.println(title + ": " + text);
            return;
        }
        synchronized (SHOWING)
        {
            if (!SHOWING.add(text))
                return;
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                JDialog dialog = new JOptionPane(text, type).createDialog(AppContext.getMainFrame(), title);
                dialog.setModal(false);
                dialog.addWindowListener(new java.awt.event.WindowAdapter()
                {
                    public void windowClosed(java.awt.event.WindowEvent e)
                    {
                        synchronized (SHOWING)
                        {
                            SHOWING.remove(text);
                        }
                    }

                    public void windowDeactivated(java.awt.event.WindowEvent e)
                    {
                        if (!e.getWindow().isVisible())
                            windowClosed(e);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
}
