package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * Debug > Show Log: the program's log, what it writes to its standard output and error streams
 * from the start (the latest 200 000 characters), in a window that follows it while open.
 */
public final class LogWindow extends JDialog
{
    private static final int KEPT = 200000;

    private static final StringBuffer log = new StringBuffer();
    private static long written;
    private static boolean installed;
    private static LogWindow window;

    private final JTextArea text = new JTextArea();
    private long shown = -1;
    private final Timer timer = new Timer(500, new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            update();
        }
    });

    private LogWindow(Frame owner)
    {
        super(owner, "Log", false);
        text.setName("LogText");
        text.setEditable(false);
        text.setFont(AppStyles.getControlFont());
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        setSize(640, 400);
        setLocationRelativeTo(owner);
    }

    /** From now on the program's output is also kept for the log window; once per run. */
    public static synchronized void install()
    {
        if (installed)
            return;
        installed = true;
        System.setOut(new PrintStream(new Copy(System.out), true));
        System.setErr(new PrintStream(new Copy(System.err), true));
    }

    /** Opens the log window over the main window, or brings it to the front. */
    public static void showFor(Frame owner)
    {
        if (window == null || !window.isDisplayable())
        {
            window = new LogWindow(owner);
            if (owner instanceof AppContext)
                ((AppContext) owner).register(window);
        }
        window.update();
        window.timer.start();
        window.setVisible(true);
        window.toFront();
    }

    public void dispose()
    {
        timer.stop();
        super.dispose();
    }

    private void update()
    {
        String now;
        synchronized (log)
        {
            if (written == shown)
                return;
            shown = written;
            now = log.toString();
        }
        text.setText(now);
        text.setCaretPosition(now.length());
    }

    /** Writes through to the stream and keeps a copy of the text. */
    private static final class Copy extends OutputStream
    {
        private final PrintStream out;

        Copy(PrintStream out)
        {
            this.out = out;
        }

        public void write(int b)
        {
            write(new byte[] { (byte) b }, 0, 1);
        }

        public void write(byte[] bytes, int offset, int length)
        {
            out.write(bytes, offset, length);
            synchronized (log)
            {
                log.append(new String(bytes, offset, length));
                written += length;
                if (log.length() > KEPT)
                    log.delete(0, log.length() - KEPT);
            }
        }

        public void flush()
        {
            out.flush();
        }
    }
}
