package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The choice made in a modal list dialog reaches the code that opened it, and the main window
 * shows one screen at a time under its labels and closes the windows registered with it.
 */
public class DialogChoiceAndMainWindowTest {

    /** Opens the dialog on the event thread as a caller would, lets the user act, returns what the caller read. */
    private static Object choose(final ListSelectionDialog dialog, final Runnable user) throws Exception {
        final Object[] read = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.show();
                read[0] = dialog.selectedValue;
                done.countDown();
            }
        });
        TerminalFixture.await("the dialog to open", () -> dialog.isShowing());
        SwingUtilities.invokeAndWait(user);
        assertTrue("show() did not return", done.await(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS));
        return read[0];
    }

    @Test
    public void listDialogReturnsTheSelectedItemAndNothingOnCancel() throws Exception {
        final ListSelectionDialog dialog = new ListSelectionDialog(null, "Select");
        dialog.setItems(new Object[] { "c", "a", "b" }, true);
        Object chosen = choose(dialog, new Runnable() {
            public void run() {
                dialog.itemList.setSelectedValue("b", false);
                dialog.selectButton.doClick();
            }
        });
        assertEquals("b", chosen);

        dialog.selectItem("a");
        Object cancelled = choose(dialog, new Runnable() {
            public void run() {
                dialog.cancelButton.doClick();
            }
        });
        assertNull(cancelled);
        dialog.dispose();
    }

    private static boolean hasLabel(Container c, String text) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JLabel && text.equals(((JLabel) children[i]).getText())) {
                return true;
            }
            if (children[i] instanceof Container && hasLabel((Container) children[i], text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mainWindowShowsOneScreenAndClosesItsWindows() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                AppContext frame = AppContext.getInstance();
                assertSame(frame, AppContext.getMainFrame());
                JPanel first = new JPanel();
                JPanel second = new JPanel();

                frame.add(first, new String[] { "Configuration", "Ethernet" });
                assertTrue(SwingUtilities.isDescendingFrom(first, frame));
                assertTrue(hasLabel(frame.getContentPane(), "Configuration / Ethernet"));

                frame.add(second, new String[] { "Diagnostics", "Summary" });
                assertFalse(SwingUtilities.isDescendingFrom(first, frame));
                assertTrue(SwingUtilities.isDescendingFrom(second, frame));
                assertTrue(hasLabel(frame.getContentPane(), "Diagnostics / Summary"));
                assertFalse(hasLabel(frame.getContentPane(), "Configuration / Ethernet"));

                frame.remove(second);
                assertFalse(SwingUtilities.isDescendingFrom(second, frame));
                assertFalse(hasLabel(frame.getContentPane(), "Diagnostics / Summary"));

                JDialog registered = new JDialog(frame, "registered");
                JDialog dropped = new JDialog((java.awt.Frame) null, "dropped");
                frame.register(registered);
                frame.register(dropped);
                frame.unregister(dropped);
                frame.setVisible(true);
                registered.setVisible(true);
                dropped.setVisible(true);

                frame.dispose();
                assertFalse(registered.isDisplayable());
                assertTrue(dropped.isDisplayable());
                dropped.dispose();
            }
        });
    }
}
