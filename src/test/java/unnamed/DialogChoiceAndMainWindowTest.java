package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The choice made in a modal list dialog reaches the code that opened it.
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

    /** Stop while the changes are sent cancels the sending; OK once the result shows does not. */
    @Test
    public void sendDialogStopCancelsTheSendingAndOkDoesNot() throws Exception {
        final int[] cancels = new int[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                SendDialog dialog = new SendDialog(null) {
                    public void onCancel() {
                        cancels[0]++;
                    }
                };
                dialog.onOk();
                assertEquals(1, cancels[0]);
                dialog.configure("The terminal did not take every change.", new String[0]);
                dialog.onOk();
                assertEquals(1, cancels[0]);
                dialog.dispose();
            }
        });
    }
}
