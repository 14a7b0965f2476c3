package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

import portal.core.protocol.commander.ProtocolCommanderLauncher;

/**
 * The protocol commander's window against the stand-in terminal: an object chosen in the picker
 * is set, read with get and walked on from with get next, each reply in the log; the target,
 * context, object and instance are remembered for the next window.
 */
public class CommanderWindowTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private final PrintStream out = System.out;
    private final PrintStream err = System.err;

    @After
    public void closeWindows()
    {
        // The window mirrors the console into its log.
        System.setOut(out);
        System.setErr(err);
        for (Frame frame : Frame.getFrames())
            if ("Protocol Commander".equals(frame.getTitle()))
                frame.dispose();
    }

    private static JFrame open() throws Exception
    {
        // Lines printed while the window is built, as the connection's messages are, go to its log.
        Thread printer = new Thread(() -> {
            while (!Thread.interrupted())
            {
                System.out.println("printed");
                LockSupport.parkNanos(200000);
            }
        });
        printer.start();
        List<Throwable> failures = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        ProtocolCommanderLauncher.main(new String[0]);
        await("the window", () -> fromEventThread(() -> commanderWindow() != null));
        printer.interrupt();
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals("[]", failures.toString());
        return fromEventThread(() -> commanderWindow());
    }

    /** The text field at the index, in the window's order: target, context, object, instance, set. */
    private static JTextField field(JFrame window, int index)
    {
        List fields = new ArrayList();
        for (Component c : allOf(window.getContentPane()))
            if (c instanceof JTextField)
                fields.add(c);
        return (JTextField) fields.get(index);
    }

    private static void pick(JFrame window, String objectName)
    {
        AutoCompleteField picker = find(window, AutoCompleteField.class, null);
        JList list = AutoCompleteField.getList(picker);
        for (int i = 0; i < list.getModel().getSize(); i++)
            if (((NamedItem2) list.getModel().getElementAt(i)).name.equals(objectName))
                list.setSelectedIndex(i);
        AutoCompleteField.acceptSelectionFor(picker);
    }

    private static String log(JFrame window) throws Exception
    {
        return fromEventThread(() -> find(window, JTextPane.class, null).getText());
    }

    @Test(timeout = 90000)
    public void setGetAndGetNextAnsweredAndTheFieldsRemembered() throws Exception
    {
        final JFrame window = open();
        onEventThread(() -> {
            field(window, 0).setText("127.0.0.1");
            field(window, 1).setText("terminal");
            pick(window, "SITE_NAME");
            field(window, 3).setText("0");
            field(window, 4).setText("Lab 9");
            find(window, AbstractButton.class, "Set").doClick();
        });
        await("the set's reply", () -> log(window).contains("> SITE_NAME 0 Lab 9"));
        assertEquals("Lab 9", terminal.getValue("terminal", Attributes.SITE_NAME.id, "0"));

        onEventThread(() -> find(window, AbstractButton.class, "Clear").doClick());
        onEventThread(() -> find(window, AbstractButton.class, "Get").doClick());
        await("the get's reply", () -> log(window).contains("> SITE_NAME 0 Lab 9"));
        onEventThread(() -> find(window, AbstractButton.class, "Get Next").doClick());
        await("the next object", () -> log(window).contains("> TERMINAL_NAME 0 STUB-TERMINAL"));

        onEventThread(() -> window.dispose());
        final JFrame again = open();
        assertEquals("[127.0.0.1, terminal, SITE_NAME:101, 0]", fromEventThread(() -> "[" + field(again, 0).getText()
            + ", " + field(again, 1).getText() + ", " + field(again, 2).getText() + ", " + field(again, 3).getText() + "]"));

        // a letter that no object's name holds opens the picker's list with none chosen
        onEventThread(() -> field(again, 2).dispatchEvent(
            new KeyEvent(field(again, 2), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_J, 'j')));
    }
}
