package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Every screen the menus of the main window offer, made by ConfigPanelFactory against the
 * stand-in terminal: each id gives a binding that shows its screen (in the content area under its
 * menu and title, or in a dialog of its own), its models load from the terminal model, and a
 * module screen shows a panel for each module of the terminal; nothing fails on the event thread;
 * an update of the state of operating on the remote terminal reaches its action.
 */
public class MenuScreensTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private ComponentModel model;
    private DeviceInfo device;
    private final List failures = Collections.synchronizedList(new ArrayList());
    /** The screen and module being shown. */
    private String showing;

    /** Hears how a screen's models load: the last event that ended the loading (a failure is type 4). */
    private static final class Loading implements StateListener
    {
        volatile StatusEvent2 ended;

        public void stateChanged(StatusEvent2 event)
        {
            if (event.isFinished())
                ended = event;
        }
    }

    @Before
    public void logOn() throws Exception
    {
        device = DeviceInfo.read(PowerSource.getInstance().connect(null), new Direction("127.0.0.1"));
        model = terminal.model();
        await("the modules", () -> ComponentModel.getChildren(model).toArray().length >= 5);
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { e.printStackTrace(); failures.add(e); });
    }

    @After
    public void logOff()
    {
        Thread.setDefaultUncaughtExceptionHandler(null);
        model.onStop();
    }

    /** The screen ids of the items of both menu layouts of the main window. */
    private static Set menuScreenIds() throws Exception
    {
        final Set ids = new LinkedHashSet();
        onEventThread(() -> {
            EventHandler[] layouts = { new ConfigMenuBuilder(true, true), new ConfigMenuBuilder2(true) };
            for (int i = 0; i < layouts.length; i++)
            {
                MenuManager menus = new MenuManager();
                menus.contributor = layouts[i];
                JFrame frame = new JFrame();
                menus.install(frame);
                JMenuBar bar = frame.getJMenuBar();
                for (int m = 0; m < bar.getMenuCount(); m++)
                    if (bar.getMenu(m) != null)
                        collect(bar.getMenu(m), ids);
                frame.dispose();
            }
        });
        return ids;
    }

    private static void collect(JMenu menu, Set ids)
    {
        for (int i = 0; i < menu.getItemCount(); i++)
        {
            JMenuItem item = menu.getItem(i);
            if (item instanceof JMenu)
                collect((JMenu) item, ids);
            else if (item != null && item.getAction() instanceof ShowScreenAction)
                ids.add(((KH) ((ShowScreenAction) item.getAction()).createEvent(
                    new java.awt.event.ActionEvent(item, 0, ""))).screen.name);
        }
    }

    private static boolean contains(Container container, Component component)
    {
        for (Component c = component; c != null; c = c.getParent())
            if (c == container)
                return true;
        return false;
    }

    /** Shows the binding with the data, waits for its models, and checks what it shows. */
    private void show(final PanelBinding binding, final AppContext frame, final String id, final Badge data)
        throws Exception
    {
        final String what = data == null ? id : id + " (" + data.getCardType().getName() + " " + data.getLabel().trim() + ")";
        showing = what;
        final Loading loading = new Loading();
        binding.onRequest(loading);
        if (binding instanceof WindowBinder)
        {
            // A modal dialog: shown from an event of its own, hidden again once it shows.
            SwingUtilities.invokeLater(() -> binding.bind(frame, new ScreenIdentifier(id, data)));
            await(what + " showing", () -> SwingUtilities.getWindowAncestor(binding.getComponent()) != null
                && binding.getComponent().isShowing()
                || binding.getComponent() instanceof Window && binding.getComponent().isShowing());
        }
        else
        {
            onEventThread(() -> binding.bind(frame, new ScreenIdentifier(id, data)));
            if (!(binding instanceof ActionCommand))
                assertTrue(what + " in the content area", contains(frame.getContentPane(), binding.getComponent()));
        }
        // Every model of its screens read from the terminal, none of them failed.
        for (long end = System.currentTimeMillis() + TerminalFixture.PATIENCE; pending(binding, data).length() > 0; Thread.sleep(100))
            assertTrue(what + " loaded; not ready: " + pending(binding, data), System.currentTimeMillis() < end);
        StatusEvent2 ended = loading.ended;
        assertTrue(what + " loaded without a failure: " + (ended == null ? "" : java.util.Arrays.toString(ended.details)),
            ended == null || ended.type == 2);
    }

    /** The modules the module list of the screen offers (as ConfigPanelFactory lays it out). */
    private static LayoutOptions layoutOf(String id)
    {
        if (id.equals("ConfEditPlugins"))
            return LayoutOptions.PLUGINS;
        if (id.equals("DiagSystemControls"))
            return LayoutOptions.CONTROLS;
        if (id.equals("DiagHistory"))
            return LayoutOptions.HISTORY;
        if (id.equals("DiagPerformanceMonitor"))
            return LayoutOptions.PERFORMANCE;
        return LayoutOptions.DIAGNOSTICS;
    }

    /** The screens shown at or below the component, the outermost of each branch. */
    private static void screensIn(Component component, List screens)
    {
        if (component instanceof ConfigPanelBase)
            screens.add(component);
        else if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
                screensIn(child, screens);
    }

    /** The models of the binding's screens that are not ready (visible). */
    private String pending(final PanelBinding binding, final Badge data) throws Exception
    {
        final StringBuffer names = new StringBuffer();
        onEventThread(() -> {
            List screens = new ArrayList();
            screensIn(binding.getComponent(), screens);
            for (int i = 0; i < screens.size(); i++)
            {
                ModelIdentifier[] ids = ((ConfigPanelBase) screens.get(i)).getModelIdentifiers();
                ViewRegistry views = model.resolveAll(ids, data instanceof Selectable ? (Selectable) data : null);
                for (int k = 0; k < ids.length; k++)
                {
                    Object view = views.findView(ids[k]);
                    if (view instanceof ChangeListener4 && !((ChangeListener4) view).isVisible())
                        names.append(ids[k]).append(' ');
                }
            }
        });
        return names.toString();
    }

    @Test(timeout = 300000)
    public void everyMenuScreenShowsItsScreenAgainstTheTerminal() throws Exception
    {
        Set ids = menuScreenIds();
        assertTrue(ids.toString(), ids.containsAll(java.util.Arrays.asList(new String[] { "DiagTerminalSummary",
            "ConfEditPlugins", "DiagSystemControls", "DiagProblemsActiveAlarms", "FileBackup", "HelpAboutWMT" })));
        ids.add("SpecEnvironmentBar");
        final AppContext frame = AppContext.getInstance();
        onEventThread(() -> frame.setVisible(true));
        final List shownScreens = new ArrayList();
        ConfigPanelFactory factory = new ConfigPanelFactory(frame, new NullResultProvider(), model, device,
            event -> shownScreens.add(event));
        List problems = new ArrayList();
        for (java.util.Iterator i = ids.iterator(); i.hasNext();)
        {
            final String id = (String) i.next();
            final PanelBinding binding = factory.createPanel(id);
            assertNotNull("a screen for " + id, binding);
            try
            {
                // The modules as the terminal model holds them now (it builds them anew when they change).
                Selectable[] modules = ComponentModel.getChildren(model).toArray();
                if (binding instanceof ModuleViewBinding)
                    for (int m = 0; m < modules.length; m++)
                    {
                        show(binding, frame, id, modules[m]);
                        // The cards a module opens onto, where the screen's module list offers them.
                        Badge[] cards = modules[m].getChildren();
                        for (int c = 0; cards != null && c < cards.length; c++)
                            if (layoutOf(id).isExpandable(modules[m]) && layoutOf(id).isSelectable(cards[c]))
                                show(binding, frame, id, cards[c]);
                    }
                else
                    show(binding, frame, id, null);
            }
            catch (Throwable e)
            {
                problems.add(showing + ": " + (e.getCause() != null ? e.getCause() : e));
            }
            onEventThread(() -> binding.unbind(frame));
            if (!failures.isEmpty())
                problems.add(id + " on the event thread: " + failures);
            failures.clear();
        }
        assertTrue(problems.toString(), problems.isEmpty());

        // The state of operating on the remote terminal reaches the actions without a screen.
        MainActionManager.getInstance().onUpdate(new StateChange(this, StateKind.OPERATE_ON_REMOTE, true, false));
        assertEquals(Boolean.TRUE, MainActionManager.getInstance().getAction("ConfOperateOnRemote").getValue(javax.swing.Action.SELECTED_KEY));
    }
}
