package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.rules.ExternalResource;

import stub.terminal.FrameRecord;
import stub.terminal.StubTerminal;
import wmt.radiodist.app.RadioWmtBuilderInternal;

/**
 * The stand-in terminal for one test, as a JUnit rule: started on a free port before the test, the
 * connection manager pointed at it, and all the test opened on it closed after. Also what the tests
 * against it share: the terminal model built as the program builds it, the program started on it
 * and its screens opened as a user opens them, waiting for a condition, work on the event thread,
 * and finding components.
 */
public class TerminalFixture extends ExternalResource
{
    /** How long a condition may take to come true: generous, for a loaded machine. */
    public static final long PATIENCE = 30000;

    /** The terminal's bus as the binders name it. */
    public static final Bus BUS = new Bus()
    {
        public String getName()
        {
            return "STUB-TERMINAL";
        }

        public Direction getAddress()
        {
            return new Direction("127.0.0.1");
        }
    };

    /** A condition waited for. */
    public interface Condition
    {
        boolean holds() throws Exception;
    }

    private StubTerminal terminal;
    private Transport transport;

    protected void before() throws Throwable
    {
        start(0);
    }

    protected void after()
    {
        // The program started ends as File > Exit ends it, and the next one gets a main window and
        // actions of its own, as in a process of its own: no screen of this one answers its menus.
        try
        {
            if (program != null)
            {
                AppPreferences.set(PreferenceKey.hideCloseConfirmationDialog, true);
                choose("FileExit");
                AppPreferences.set(PreferenceKey.hideCloseConfirmationDialog, false);
                program = null;
            }
            forget(AppContext.class);
            forget(MainActionManager.class);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
        if (transport != null)
            transport.close();
        PowerSource.getInstance().shutdown();
        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
        // The diagnostic safety timer asks again and has no saved default.
        AppPreferences.disable(PreferenceKey.controlTimerAutoSelect);
        AppPreferences.putSetting(PreferenceKey.controlTimerDefault, "");
    }

    /** Drops the one instance the class keeps, so the next call makes a new one. */
    private static void forget(Class<?> singleton) throws Exception
    {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the terminal on the port (0: a free one) and points the connection manager at it. */
    public void start(int port) throws Exception
    {
        terminal = StubTerminal.start(port, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
    }

    /**
     * Registers the help folder for the terminal's version, as the help's installer does: in the
     * system preferences, kept beside the test's own (which outlive the test's folders).
     */
    public void registerHelp(File help)
    {
        File systemPrefs = new File(System.getProperty("java.util.prefs.userRoot", help.getPath()), "system");
        new File(systemPrefs, ".systemPrefs").mkdirs();
        System.setProperty("java.util.prefs.systemRoot", systemPrefs.getPath());
        Preferences.systemRoot().node(BrandingConfig.getHelp2SetKey() + "/" + getValue("terminal", 103, "0"))
            .put("InstallDirectory", help.getPath());
    }

    /** Stops the terminal, as a terminal that goes away; the port is free again. */
    public void close()
    {
        terminal.close();
    }

    public int getPort()
    {
        return terminal.getPort();
    }

    public String getValue(String context, int objectId, String instance)
    {
        return terminal.getValue(context, objectId, instance);
    }

    /** Makes the terminal answer each set only after the time given (a busy terminal); 0: at once. */
    public void setSetDelay(int millis)
    {
        terminal.setSetDelay(millis);
    }

    /** Changes a value as the terminal itself would; false when there is no such entry. */
    public boolean setValue(String context, int objectId, String instance, String value)
    {
        return terminal.setValue(context, objectId, instance, value);
    }

    public List<FrameRecord> getFrameLog()
    {
        return terminal.getFrameLog();
    }

    public void clearFrameLog()
    {
        terminal.clearFrameLog();
    }

    public List<String> getLoggedOnPeers()
    {
        return terminal.getLoggedOnPeers();
    }

    /** The frames the terminal got that ask for the object. */
    public int requestsFor(int objectId)
    {
        int n = 0;
        for (FrameRecord frame : terminal.getFrameLog())
            if (frame.direction.equals(FrameRecord.IN) && frame.objectIds().contains(Integer.valueOf(objectId)))
                n++;
        return n;
    }

    /** Logs on and builds the terminal model as the program does, started. */
    public ComponentModel model() throws Exception
    {
        PowerSource.getInstance().connect(null);
        return RadioWmtBuilderInternal.buildTerminalModel(new ReconnectManager(PowerSource.getInstance()));
    }

    /** The showing dialog of the title, or null. */
    public static Dialog dialog(String title)
    {
        for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
                return (Dialog) w;
        return null;
    }

    /** The protocol commander's window that shows, or null. */
    public static JFrame commanderWindow()
    {
        for (Frame frame : Frame.getFrames())
            if (frame.isShowing() && "Protocol Commander".equals(frame.getTitle()))
                return (JFrame) frame;
        return null;
    }

    /** The program, with the terminal model its screens show. */
    static class Program extends RadioWmtBuilderInternal
    {
        ComponentModel terminalModel()
        {
            return terminalModel;
        }

        /** The tests go on once the program ended. */
        protected void exit()
        {
        }
    }

    private static Program program;

    /** The terminal model of the program last started. */
    public static ComponentModel programModel()
    {
        return program.terminalModel();
    }

    /** Starts the program on the terminal's address and waits for its main window, System Summary shown. */
    public static AppContext startProgram() throws Exception
    {
        program = new Program();
        program.addCommandLineArgument(RadioWmtBuilderInternal.SERVER_ARGUMENT, "127.0.0.1");
        program.run();
        await("the main window", () -> fromEventThread(() -> AppContext.getFrame() != null && AppContext.getFrame().isShowing()
            && find(AppContext.getFrame(), JLabel.class, "Diagnostics / System Summary") != null));
        return AppContext.getInstance();
    }

    /** The main window's menu item of the action id (named id + "MenuItem"). */
    public static AbstractButton menuItemOf(String id)
    {
        return (AbstractButton) named(AppContext.getInstance().getJMenuBar(), id + "MenuItem");
    }

    /** Clicks the main window's menu item of the action id, as the user does. */
    public static void choose(final String id) throws Exception
    {
        onEventThread(() -> menuItemOf(id).doClick());
    }

    /**
     * Shows the screen of the id in the main window as the user does: its menu item, then the row of
     * the module in the screen's module list (the row whose label starts with the text given).
     */
    public static void show(String id, final String module) throws Exception
    {
        choose(id);
        final ModuleSelectorPanel picker = fromEventThread(() -> find(AppContext.getInstance().getContentPane(), ModuleSelectorPanel.class, null));
        await("the modules of " + id, () -> fromEventThread(() -> picker.selected != null));
        onEventThread(() -> press(ModuleSelectorPanel.getModuleList(picker), module));
    }

    /** Presses the row of the module list whose label starts with the text, as a click does. */
    public static void press(Container list, String text)
    {
        Component row = null;
        for (Component c : allOf(list))
            if (row == null && c instanceof JLabel && String.valueOf(((JLabel) c).getText()).startsWith(text))
                row = c;
        while (row.getMouseListeners().length == 0)
            row = row.getParent();
        row.dispatchEvent(new MouseEvent(row, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1));
    }

    /** The components below the root. */
    public static List<Component> allOf(Container root)
    {
        List<Component> all = new ArrayList<Component>();
        for (Component c : root.getComponents())
        {
            all.add(c);
            if (c instanceof Container)
                all.addAll(allOf((Container) c));
        }
        return all;
    }

    /** The model's module of the card type, once the model holds one; fails after {@link #PATIENCE}. */
    public static Selectable module(final ComponentModel model, final CardType type) throws Exception
    {
        final Selectable[] found = new Selectable[1];
        await("a module of type " + type.getName(), () -> {
            for (Selectable node : ComponentModel.getChildren(model).toArray())
                if (node.getCardType() == type)
                    found[0] = node;
            return found[0] != null;
        });
        return found[0];
    }

    /** The transport of the test's models, made on first use and closed after the test. */
    public Transport transport()
    {
        if (transport == null)
            transport = new Transport(PowerSource.getInstance());
        return transport;
    }

    /** A table registry over the test's transport. */
    public TableRegistry registry(NodeFactory nodes)
    {
        return new TableRegistry(transport(), new ConnectionTracker(transport()), nodes);
    }

    /** The node of the context, as the binders take it. */
    public static NodeSource node(final Context3 context)
    {
        return new NodeSource()
        {
            public Context3 getNodeProvider()
            {
                return context;
            }
        };
    }

    /** Waits until the condition holds; fails after {@link #PATIENCE}. */
    public static void await(String what, Condition condition) throws Exception
    {
        for (long end = System.currentTimeMillis() + PATIENCE; !condition.holds(); Thread.sleep(50))
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
    }

    /** Sends the model's changes; returns the event that ended the sending (2 done, 4 refused, 5 cancelled). */
    public static StatusEvent2 send(ComponentModel model) throws Exception
    {
        final List<StatusEvent2> ends = new ArrayList<StatusEvent2>();
        model.render(new StateListener()
        {
            public void stateChanged(StatusEvent2 event)
            {
                if (event.type >= 2)
                    synchronized (ends)
                    {
                        ends.add(event);
                    }
            }
        });
        await("the end of the sending", () -> {
            synchronized (ends)
            {
                return !ends.isEmpty();
            }
        });
        synchronized (ends)
        {
            return ends.get(0);
        }
    }

    public static void onEventThread(Runnable job) throws Exception
    {
        try
        {
            SwingUtilities.invokeAndWait(job);
        }
        catch (InvocationTargetException e)
        {
            throw rethrown(e.getCause());
        }
    }

    /** What the job returns, run on the event thread. */
    public static <T> T fromEventThread(final Callable<T> job) throws Exception
    {
        final List<T> result = new ArrayList<T>();
        final Exception[] failed = new Exception[1];
        onEventThread(() -> {
            try
            {
                result.add(job.call());
            }
            catch (Exception e)
            {
                failed[0] = e;
            }
        });
        if (failed[0] != null)
            throw failed[0];
        return result.get(0);
    }

    private static Exception rethrown(Throwable cause)
    {
        if (cause instanceof Error)
            throw (Error) cause;
        return cause instanceof Exception ? (Exception) cause : new Exception(cause);
    }

    /** The component of the name at or below the root (a menu's items too), or null. */
    public static Component named(Component root, String name)
    {
        if (name.equals(root.getName()))
            return root;
        if (root instanceof Container)
            for (Component child : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : ((Container) root).getComponents())
            {
                Component found = named(child, name);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The first component of the type at or below the root whose text is the one given (any for null), or null. */
    public static <T extends Component> T find(Component root, Class<T> type, String text)
    {
        if (type.isInstance(root) && (text == null || text.equals(textOf(root))))
            return type.cast(root);
        if (root instanceof Container)
            for (Component child : ((Container) root).getComponents())
            {
                T found = find(child, type, text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Whether a label of the text at or below the root shows. */
    public static boolean showing(Component root, String text)
    {
        JLabel label = find(root, JLabel.class, text);
        return label != null && label.isShowing();
    }

    private static String textOf(Component c)
    {
        if (c instanceof AbstractButton)
            return ((AbstractButton) c).getText();
        return c instanceof JLabel ? ((JLabel) c).getText() : null;
    }
}
