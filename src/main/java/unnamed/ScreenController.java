package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The commands of the main window: every action of MainActionManager arrives here. A
 * ShowScreenEvent shows its screen in the window and records it in the navigator's history;
 * Back and Forward show the screens of the history; Refresh drops the changes not sent and reads
 * the terminal model again, Send sends the changes (Stop cancels that) and Exit logs off and
 * closes the window; Show Log opens the program's log and Reload Screen builds the shown screen
 * again. The navigator's button states follow the model: whether it holds changes, whether they
 * are valid, whether a sending is under way.
 */
public class ScreenController implements ActionListener
{
    private final AppContext frame;
    private final ScreenNavigator navigator;
    private final ComponentModel model;
    private final Callback refreshed;
    private final Callback exited;

    /** Built screens by id (PanelBinding, or a Component for an id no factory builds). */
    private final Map screens = new HashMap();
    private ScreenFactory factory;
    private DebouncedToggle busy;
    private ScreenIdentifier shown;
    private Object shownScreen;
    private boolean sending;

    /**
     * @param frame     the main window
     * @param navigator the screen history
     * @param model     the terminal model the screens work on
     * @param refreshed runs after a refresh was started (the status bar reads the terminal again)
     * @param exited    runs once the program has logged off and closed its window
     */
    public ScreenController(AppContext frame, ScreenNavigator navigator, ComponentModel model, Callback refreshed,
            Callback exited)
    {
        Checks.requireNonNull(new Object[] { frame, navigator, model, refreshed, exited });
        this.frame = frame;
        this.navigator = navigator;
        this.model = model;
        this.refreshed = refreshed;
        this.exited = exited;
        model.addListener(new ModelListener()
        {
            public void onEvent(final ValueEvent3 event)
            {
                EventQueue.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        if (event.source == ModelChange.ENABLED_CHANGE)
                            setEnabled(((Boolean) event.payload).booleanValue());
                        else
                            updateChanges();
                    }
                });
            }
        });
    }

    /** The factory of the screens; without one every screen says it is not available. */
    public void setScreens(ScreenFactory factory)
    {
        this.factory = factory;
    }

    /** Runs while a screen loads its models from the terminal. */
    public void setBusyIndicator(DebouncedToggle busy)
    {
        this.busy = busy;
    }

    /**
     * Puts the screen of the id (a persistent one, such as the environment bar "SpecEnvironmentBar")
     * at the top of the window, under the bars there, and starts it; it stays until the window
     * closes. Nothing happens when there is no such screen.
     */
    public void addBar(String id)
    {
        PanelBinding bar = factory != null ? factory.createPanel(id) : null;
        if (bar == null)
            return;
        screens.put(id, bar);
        frame.addBar((JComponent) bar.getComponent(), true);
        bar.bind(frame, new ScreenIdentifier(id));
    }

    /** Reports the navigator's first states: not sending, no changes. */
    public void start()
    {
        navigator.resume();
        updateChanges();
    }

    public void actionPerformed(ActionEvent event)
    {
        if (event instanceof KH)
        {
            showScreen(((KH) event).screen);
            return;
        }
        String command = event.getActionCommand();
        if ("FileBackPage".equals(command))
            showFromHistory(navigator.goBack());
        else if ("FileForwardPage".equals(command))
            showFromHistory(navigator.goForward());
        else if ("FileRefreshAll".equals(command))
            refresh();
        else if ("FileCommitAll".equals(command))
            send();
        else if ("ConfStop".equals(command))
            model.cancelRender();
        else if ("FileExit".equals(command))
            exit();
        else if ("ReloadScreen".equals(command))
            reload();
        else if ("DebugViewLog".equals(command))
            LogWindow.showFor(frame);
        else if ("HelpContents".equals(command) || "HelpPortalManual".equals(command)
                || "HelpEclipseManual".equals(command) || "HelpContextSensitive".equals(command))
            showHelp(command);
    }

    /**
     * Opens the help the command asks for: a manual, or the topic of the screen shown (its id);
     * with no help installed the user is told so.
     */
    private void showHelp(String command)
    {
        wmt.common.app.HelpSubsystem help = HelpManager.getHelpSubsystem();
        if (!help.doesHelpSetExist())
            help.showWarningMessage();
        else if ("HelpEclipseManual".equals(command))
            help.showEclipseManual();
        else if ("HelpContextSensitive".equals(command) && shown != null)
            help.showManualTopic(shown.name);
        else
            help.showPortalManual();
    }

    /**
     * Shows the screen and records it in the history, unless it is the one shown. The same screen
     * shown for another module or tab (its module view or tab group announcing the choice) takes
     * the place of the history's current entry. A screen in a window of its own opens over the
     * main window and leaves the shown screen and the history as they are.
     */
    public void showScreen(ScreenIdentifier screen)
    {
        Checks.requireNonNull(screen);
        Object target = screenOf(screen.name);
        boolean record = shown == null || !screen.name.equals(shown.name);
        if (target instanceof BaseBinder)
            ((BaseBinder) target).bind(frame, screen);
        else if (navigator.setCurrentScreen(screen, record) || !screen.equals(shown))
            display(screen);
    }

    private void showFromHistory(ScreenIdentifier screen)
    {
        if (screen == null)
            return;
        display(screen);
        navigator.setCurrentScreen(screen, false);
    }

    /** Builds the shown screen again. */
    private void reload()
    {
        if (shown == null)
            return;
        ScreenIdentifier screen = shown;
        hide(shownScreen);
        Object old = screens.remove(screen.name);
        if (old instanceof PanelBinding)
            ((PanelBinding) old).close();
        shown = null;
        shownScreen = null;
        display(screen);
    }

    /** Shows the screen of the identifier in the content area, in place of the one shown. */
    private void display(ScreenIdentifier screen)
    {
        Object target = screenOf(screen.name);
        if (target != shownScreen)
            hide(shownScreen);
        // Recorded first: a module view announcing its module while it binds is the screen shown.
        shown = screen;
        shownScreen = target;
        if (target instanceof PanelBinding)
        {
            if (busy != null)
                busy.requestState(true);
            ((PanelBinding) target).bind(frame, screen);
        }
        else
            frame.add((Component) target, labelsOf(screen.name));
    }

    private void hide(Object screen)
    {
        if (screen instanceof PanelBinding)
            ((PanelBinding) screen).unbind(frame);
        else if (screen != null)
            frame.remove((Component) screen);
    }

    /** The binding of the id, made once; a component that says so when there is none. */
    private Object screenOf(String id)
    {
        Object screen = screens.get(id);
        if (screen == null)
        {
            PanelBinding binding = factory != null ? factory.createPanel(id) : null;
            if (binding != null)
            {
                binding.onRequest(new StateListener()
                {
                    public void stateChanged(final StatusEvent2 event)
                    {
                        EventQueue.invokeLater(new Runnable()
                        {
                            public void run()
                            {
                                loaded(event);
                            }
                        });
                    }
                });
                if (binding instanceof WindowBinder)
                    ((WindowBinder) binding).addHideListener(new HideCallback()
                    {
                        public void onHide(ScreenItem hidden)
                        {
                            ((PanelBinding) hidden).unbind(frame);
                        }
                    });
                screen = binding;
            }
            else
                screen = createUnavailable(id);
            screens.put(id, screen);
        }
        return screen;
    }

    /** What a screen's models did while loading: the status line shows the problems. */
    private void loaded(StatusEvent2 event)
    {
        if (event.isFinished() && busy != null)
            busy.requestState(false);
        if (event.type == 4 && event.hasDetails())
            frame.update(event.details[0]);
    }

    /** The content shown for a screen id the factory has no screen for. */
    protected Component createUnavailable(String id)
    {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel text = new JLabel("This screen is not available.", SwingConstants.CENTER);
        text.setName("UnavailableScreen");
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(text, BorderLayout.NORTH);
        return panel;
    }

    private void setEnabled(boolean enabled)
    {
        navigator.setEnabled(enabled);
        if (shownScreen instanceof PanelBinding)
            ((PanelBinding) shownScreen).setEnabled(enabled);
    }

    /** The menu and the title of the screen, as its menu item names them. */
    private static String[] labelsOf(String id)
    {
        MenuAction action = (MenuAction) MainActionManager.getInstance().getAction(id);
        String title = action != null ? action.getLabel() : id;
        String menu = id.length() >= 4 ? MenuLabels.getMenuTitle(id) : null;
        return menu == null ? new String[] { title } : new String[] { menu, title };
    }

    /**
     * Shows what the terminal holds: the changes not sent are dropped, the terminal model is read
     * again and the shown screen resets.
     */
    private void refresh()
    {
        model.dispose();
        model.refreshAll();
        if (shownScreen instanceof PanelBinding)
            ((PanelBinding) shownScreen).reset();
        refreshed.run();
        updateChanges();
    }

    /**
     * Commits the open edits of the shown screen and sends the changes of the model. A dialog
     * shows the sending; its Stop button cancels it. The dialog closes when everything was
     * written, or shows what the terminal refused.
     */
    private void send()
    {
        if (sending)
            return;
        if (shownScreen instanceof PanelBinding)
            ((PanelBinding) shownScreen).commitEditing();
        if (model.isDirty() && !model.isValid())
        {
            JOptionPane.showMessageDialog(frame, model.getErrorText(), "Send", JOptionPane.ERROR_MESSAGE);
            return;
        }
        sending = true;
        navigator.suspend();
        final SendDialog2 dialog = new SendDialog2(frame)
        {
            public void onDismissed()
            {
                model.cancelRender();
            }
        };
        model.render(new StateListener()
        {
            public void stateChanged(final StatusEvent2 event)
            {
                if (!event.isFinished())
                    return;
                EventQueue.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        sent(dialog, event);
                    }
                });
            }
        });
        dialog.setVisible(true);
    }

    private void sent(SendDialog2 dialog, StatusEvent2 event)
    {
        sending = false;
        navigator.resume();
        updateChanges();
        if (event.type == 4)
            dialog.showResult("The terminal did not take every change.", event.details);
        else if (event.type == 2 && event.hasDetails())
            dialog.showResult("The changes were sent, with warnings.", event.details);
        else
            dialog.hide();
    }

    private void updateChanges()
    {
        navigator.setNavigationState(model.isDirty(), model.isValid());
    }

    /**
     * Asks before the program ends, unless the user chose not to be asked; then stops the screens
     * and the terminal model, logs off, closes the main window and the windows registered with
     * it, and runs the exit callback.
     */
    private void exit()
    {
        if (!AppPreferences.isOn(PreferenceKey.hideCloseConfirmationDialog))
        {
            String question = model.isDirty()
                ? "There are changes that have not been sent to the terminal.\nExit " + BrandingConfig.getApplicationShortName() + " anyway?"
                : "Exit " + BrandingConfig.getApplicationShortName() + "?";
            int answer = JOptionPane.showConfirmDialog(frame, question, "Exit", JOptionPane.YES_NO_OPTION);
            if (answer != JOptionPane.YES_OPTION)
                return;
        }
        model.cancelRender();
        hide(shownScreen);
        for (Iterator i = screens.values().iterator(); i.hasNext();)
        {
            Object screen = i.next();
            if (screen instanceof PanelBinding)
                ((PanelBinding) screen).close();
        }
        model.onStop();
        PowerSource.getInstance().shutdown();
        // The terminal is let go: no read on a timer connects again.
        PowerSource.getInstance().setTarget(null);
        frame.dispose();
        exited.run();
    }
}
