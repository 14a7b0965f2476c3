package wmt.radiodist.app;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import unnamed.AppContext;
import unnamed.AppPreferences;
import unnamed.Ares3OduUI;
import unnamed.BrandingConfig;
import unnamed.Callback;
import unnamed.ChangeEvent3;
import unnamed.ComponentModel;
import unnamed.ComponentFactory5;
import unnamed.ConfigEditSettings;
import unnamed.ConfigPanelFactory;
import unnamed.ConfigMenuBuilder;
import unnamed.ConfigMenuBuilder2;
import unnamed.ConnectionError;
import unnamed.ConnectionFailedException;
import unnamed.DebouncedToggle;
import unnamed.DeviceInfo;
import unnamed.Direction;
import unnamed.EventHandler;
import unnamed.FlagResource;
import unnamed.ItemCallback;
import unnamed.Keys;
import unnamed.LaunchMode;
import unnamed.LaunchTarget;
import unnamed.Launcher;
import unnamed.LogWindow;
import unnamed.MainActionManager;
import unnamed.MainToolBar;
import unnamed.MenuManager;
import unnamed.ModuleType;
import unnamed.NamedValue2;
import unnamed.NetworkRole;
import unnamed.NullResultProvider;
import unnamed.ObjectRegistry;
import unnamed.PartnerUnitController;
import unnamed.PowerSource;
import unnamed.ProbeStatus;
import unnamed.ProbeStatusListener;
import unnamed.ProcessContext;
import unnamed.ProgressEvent;
import unnamed.ProtectionContext;
import unnamed.ReconnectManager;
import unnamed.ResourceBroker;
import unnamed.ResourceKey;
import unnamed.ResourceState;
import unnamed.RouteSet;
import unnamed.ScreenController;
import unnamed.ScreenIdentifier;
import unnamed.ScreenNavigator;
import unnamed.SessionSettings;
import unnamed.SiteIdentity;
import unnamed.StartupModel;
import unnamed.StartupWindow;
import unnamed.StateEvent;
import unnamed.StateResource;
import unnamed.StatusLabelModel;
import unnamed.TaskRegistry;
import unnamed.TaskRunner;
import unnamed.TerminalStatusBar;
import unnamed.ValueChangeListener2;
import unnamed.ValueListener3;
import unnamed.kr;

import wmt.common.app.CommandLineArgumentAcceptor;

/**
 * The program itself, loaded by RadioWmtBuilder through RadioClassLoader. It takes the terminal
 * address from the arguments, or from an address another instance left for it, shows the
 * start-up window over a StartupModel, and connects to the terminal once its address is chosen.
 * Once logged on it reads the terminal, builds the terminal model and opens the main window:
 * menus, toolbar, screens and the status bar; the start-up window then closes.
 * <p>
 * The terminal session is followed through a SessionHandler: its state (opening, active,
 * closed) and whether the connection was lost are resources of a ResourceBroker, and their
 * changes come back here as event codes (postEvent): 120 and 121 a change of the session (while
 * its lease is valid, and after), 131 a change seen by the session task, 132 the task gave the
 * lost connection up.
 */
public class RadioWmtBuilderInternal implements Runnable, CommandLineArgumentAcceptor {
    /** The argument key of the terminal address; a bare argument is taken as the address too. */
    public static final String SERVER_ARGUMENT = "server";

    /** The screen shown first. */
    public static final String FIRST_SCREEN = "DiagTerminalSummary";

    public static Class classCache;

    private static final ResourceKey STATE_KEY = new ResourceKey("Terminal session");
    private static final ResourceKey FLAG_KEY = new ResourceKey("Connection lost");

    protected SessionSettings settings = SessionSettings.getInstance();

    /** The start-up window; null until run() shows it. */
    protected Window window;

    protected StartupModel model;

    /** What was read of the terminal; null until logged on. */
    protected DeviceInfo device;

    /** The terminal model; null until logged on. */
    protected ComponentModel terminalModel;

    /** The main window's parts; null until it is open. */
    protected AppContext frame;
    protected ScreenNavigator navigator;
    protected ScreenController controller;
    protected MenuManager menus;
    protected TerminalStatusBar statusBar;

    /** How long a lost connection may take to come back before the user is told, in ms. */
    long taskOptions = 30000;
    /** The name the session task goes by. */
    String taskSettings = "Terminal session";

    private final CountDownLatch finished = new CountDownLatch(1);
    private final Timer timer = new Timer("Terminal session", true);
    private final ResourceBroker broker = new ResourceBroker();
    private final StateResource session = new StateResource("Terminal session");
    private final FlagResource lost = new FlagResource("Connection lost");
    private final TaskRegistry tasks = new TaskRegistry();
    private SessionHandler sessionHandler;
    private ReconnectManager supervisor;
    private boolean lostSinceReady;
    private volatile boolean closing;

    public RadioWmtBuilderInternal() {
        broker.put(STATE_KEY, session);
        broker.put(FLAG_KEY, lost);
    }

    public static void main(String[] args) {
        RadioWmtBuilderInternal program = new RadioWmtBuilderInternal();
        for (int i = 0; i < args.length; i++) {
            int split = args[i].indexOf('=');
            if (split > 0) {
                program.addCommandLineArgument(args[i].substring(0, split), args[i].substring(split + 1));
            } else {
                program.addCommandLineArgument(SERVER_ARGUMENT, args[i]);
            }
        }
        if (program.settings.server == null) {
            program.settings.server = Launcher.loadPendingTarget();
        }
        program.run();
    }

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }

    /** The key of the session's state (a StateResource). */
    static ResourceKey getStateKey() {
        return STATE_KEY;
    }

    /** The key of the flag set while the connection is lost (a FlagResource). */
    static ResourceKey getFlagKey() {
        return FLAG_KEY;
    }

    /** The timer the session task runs its time limit on. */
    static Timer getContext(RadioWmtBuilderInternal owner) {
        return owner.timer;
    }

    /** Hands the event code to the owner on the event thread. */
    static void postEvent(final RadioWmtBuilderInternal owner, final int code) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                owner.handleEvent(code);
            }
        });
    }

    public void addCommandLineArgument(String key, String value) {
        if (SERVER_ARGUMENT.equals(key)) {
            try {
                settings.server = Direction.parseTarget(value);
            } catch (IllegalArgumentException e) {
                System.err.println(value + " is not an IP address");
            }
        } else {
            System.err.println("Unknown argument " + key + "=" + value);
        }
    }

    /**
     * Shows the start-up window, runs the version check and, for a blocking run, waits until
     * finish() is called.
     */
    public void run() {
        LogWindow.install();
        onEventThread(new Runnable() {
            public void run() {
                kr.getInstance();
                model = new StartupModel();
                if (settings.server != null) {
                    model.setHost(settings.server.toString());
                }
                window = new StartupWindow(model, RadioWmtBuilderInternal.this);
                if (connectsToTerminal() && !model.hasHost()) {
                    final TaskRunner discovery = TaskRunner.start(model.hostSelector);
                    window.addWindowListener(new WindowAdapter() {
                        public void windowClosed(WindowEvent e) {
                            discovery.stop();
                        }
                    });
                }
                window.setVisible(true);
                model.addListener(new ValueChangeListener2() {
                    public void onValueChanged(ChangeEvent3 event) {
                        connectWhenChosen();
                    }
                });
                connectWhenChosen();
            }
        });
        checkVersion();
        if (isBlocking()) {
            try {
                finished.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Connects to the chosen terminal and logs on, off the event thread, then reads the terminal,
     * builds its model and opens the main window. A failure is shown and the window goes back to
     * choosing an address. The address was checked when it was given.
     */
    private void connectWhenChosen() {
        if (!connectsToTerminal() || !model.hasHost() || model.busy) {
            return;
        }
        final Direction target = Direction.parseTarget(model.host);
        settings.server = target;
        model.markBusy();
        new Thread(new Runnable() {
            public void run() {
                showProgress(1, 10, "Connecting to " + target + "...");
                try {
                    PowerSource.getInstance().setTarget(target);
                    PowerSource.getInstance().connect(null);
                    showProgress(1, 40, "Reading the terminal...");
                    final DeviceInfo read = DeviceInfo.read(PowerSource.getInstance().getConnection(), target);
                    ObjectRegistry.getInstance().version = read.version;
                    showProgress(1, 70, "Opening the main window...");
                    final ComponentModel built = buildModel();
                    onEventThread(new Runnable() {
                        public void run() {
                            openMainWindow(read, built);
                        }
                    });
                    finish();
                } catch (ConnectionFailedException e) {
                    PowerSource.getInstance().shutdown();
                    failed(setMessage(e.detail));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    PowerSource.getInstance().shutdown();
                    failed(setMessage(e.toString()));
                }
            }
        }, "Connect").start();
    }

    /** Shows why the connection failed and goes back to choosing an address. */
    private void failed(final String message) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(window, message, "Connection Failed", JOptionPane.ERROR_MESSAGE);
                model.reset();
            }
        });
    }

    /** The terminal model, started: it reads the terminal's inventory and capabilities. */
    private ComponentModel buildModel() {
        supervisor = new ReconnectManager(PowerSource.getInstance());
        return buildTerminalModel(supervisor);
    }

    /**
     * The model of the terminal PowerSource is connected to, started: the card factories build
     * each node's models; the supervisor hears of the requests that fail.
     */
    public static ComponentModel buildTerminalModel(ReconnectManager supervisor) {
        ComponentFactory5 factories = new ComponentFactory5();
        factories.setListener(new ProcessContext() {
        });
        ComponentModel built = new ComponentModel(ProtectionContext.TERMINAL, factories, new NamedValue2("terminal", supervisor));
        built.onStart();
        // The items it derives from its nodes' models (ComponentModel.create) follow them.
        built.start();
        return built;
    }

    /**
     * Opens the main window on the terminal read: the actions and their screen controller, the
     * navigator, the menus that fit the terminal, the toolbar, the status bar; then follows the
     * session and shows the first screen. Runs on the event thread.
     */
    protected void openMainWindow(DeviceInfo read, ComponentModel built) {
        device = read;
        terminalModel = built;
        MainActionManager actions = MainActionManager.getInstance();
        frame = AppContext.getInstance();
        frame.setTitle(BrandingConfig.getApplicationName() + " - " + read.getTerminalName() + " (" + read.address + ")");
        frame.setIconImage(Ares3OduUI.appIcon.load().getImage());
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                MainActionManager.getInstance().fireAction("FileExit", frame);
            }
        });

        navigator = new ScreenNavigator();
        navigator.addListener(actions);
        controller = new ScreenController(frame, navigator, built, new Callback() {
            public void run() {
                readIdentity();
            }
        }, new Callback() {
            public void run() {
                closed();
            }
        });
        actions.addActionListener(controller);

        menus = new MenuManager();
        menus.contributor = menuLayout(read);
        DebouncedToggle busy = new DebouncedToggle();
        menus.setToolPanel(busy);
        controller.setBusyIndicator(busy);
        menus.install(frame);
        addNewPortalItems(menus);
        addPartnerItem(menus, built);

        controller.setScreens(new ConfigPanelFactory(frame, new NullResultProvider(), built, read, controller));
        frame.addBar(new MainToolBar(actions), true);
        controller.addBar("SpecEnvironmentBar");
        statusBar = new TerminalStatusBar();
        frame.addBar(statusBar, false);
        showIdentity();
        followIdentity(built);

        followSession();
        controller.start();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        controller.showScreen(new ScreenIdentifier(FIRST_SCREEN));
        if (window != null) {
            window.dispose();
        }
    }

    /**
     * The menu layout that fits the terminal, chosen once at the start: with its security on,
     * only the security menus for as long as the program runs; a wide or extended (modular) terminal the layout with
     * protection and circuit loopbacks; any other the layout with unit protection.
     */
    protected EventHandler menuLayout(DeviceInfo read) {
        if (read.securityOn) {
            return new ConfigEditSettings();
        }
        if (read.moduleType == ModuleType.WIDE || read.moduleType == ModuleType.EXTENDED) {
            return new ConfigMenuBuilder2(read.securitySupported);
        }
        return new ConfigMenuBuilder(read.securitySupported, true);
    }

    /** File > New: another instance, on no terminal or on one of the recent addresses. */
    private static void addNewPortalItems(MenuManager menus) {
        ItemCallback launch = new ItemCallback() {
            public void invoke(Object argument) {
                if (argument instanceof String) {
                    Launcher.launchCommand((String) argument);
                } else {
                    Launcher.launchDefault();
                }
            }
        };
        menus.addItem("New...", LaunchMode.LAUNCH_NEW, launch, null);
        for (Iterator i = AppPreferences.getValues(); i.hasNext();) {
            String address = (String) i.next();
            menus.addItem(address, LaunchMode.LAUNCH_RECENT, launch, address);
        }
    }

    /**
     * File > New > IDU Partner: the program on the partner unit, while this unit is one of a
     * protected pair of units (the item is added once the terminal's mode was read, enabled while
     * the unit has a role).
     */
    private static void addPartnerItem(final MenuManager menus, ComponentModel built) {
        final PartnerUnitController partner = (PartnerUnitController) built.rootContext.lookup(Keys.PARTNER_UNIT,
                NetworkRole.TERMINAL, true);
        final Runnable link = new Runnable() {
            private boolean added;

            public void run() {
                if (added || !partner.isConnected()) {
                    return;
                }
                added = true;
                partner.startPartnerLink(menus, new LaunchTarget() {
                    public void launch(Direction address) {
                        Launcher.launch(address);
                    }
                });
            }
        };
        RouteSet routes = (RouteSet) built.rootContext.lookup(Keys.STATE, NetworkRole.TERMINAL, true);
        routes.addListener(new ValueChangeListener2() {
            public void onValueChanged(ChangeEvent3 event) {
                EventQueue.invokeLater(link);
            }
        });
        link.run();
    }

    /** Puts address, terminal name and site name into the status bar. */
    private void showIdentity() {
        StatusLabelModel.applyIpText(statusBar.labels, device.address.toString());
        StatusLabelModel.applyTerminalText(statusBar.labels, device.getTerminalName());
        StatusLabelModel.applySiteText(statusBar.labels, device.getSiteName());
        TerminalStatusBar.refresh(statusBar);
    }

    /**
     * The status bar follows the terminal's name and site (the model SITE_IDENTITY) each time
     * they are read from the terminal: after a change was sent, or the screens were refreshed.
     */
    private void followIdentity(ComponentModel built) {
        final SiteIdentity identity = (SiteIdentity) built.rootContext.lookup(Keys.SITE_IDENTITY, NetworkRole.TERMINAL, true);
        identity.addListener(new ValueChangeListener2() {
            public void onValueChanged(ChangeEvent3 event) {
                if (identity.isEditable() || !identity.isValid()) {
                    return;
                }
                final String name = identity.getName();
                final String site = identity.getSite();
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        if (closing) {
                            return;
                        }
                        StatusLabelModel.applyTerminalText(statusBar.labels, name);
                        StatusLabelModel.applySiteText(statusBar.labels, site);
                        TerminalStatusBar.refresh(statusBar);
                    }
                });
            }
        });
    }

    /** Reads the terminal's name and site again, off the event thread, for the status bar. */
    private void readIdentity() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    device.refresh(PowerSource.getInstance().getConnection());
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            showIdentity();
                        }
                    });
                } catch (ConnectionFailedException e) {
                    System.err.println("Terminal name and site not read: " + e.getMessage());
                }
            }
        }, "Identity").start();
    }

    /**
     * Follows the terminal session: each connection the connection manager opens reports its
     * state to the session resources, which a SessionHandler watches.
     */
    private void followSession() {
        ValueListener3 connection = new ValueListener3() {
            public void onEvent(StateEvent event) {
                if (closing) {
                    return;
                }
                ConnectionError state = event.state;
                if (state == ConnectionError.LOGGED_ON) {
                    session.setState(ResourceState.ACTIVE);
                    lost.set(false);
                } else if (state != ConnectionError.LOGGED_OFF && state != ConnectionError.REQUEST_FAILED) {
                    lost.set(true);
                    session.setState(ResourceState.OPENING);
                }
            }
        };
        PowerSource.getInstance().addListener(connection);
        if (PowerSource.getInstance().getConnection() != null) {
            PowerSource.getInstance().getConnection().addListener(connection);
            session.setState(ResourceState.ACTIVE);
        }
        lost.set(PowerSource.getInstance().getConnection() == null);
        supervisor.addStateListener(new ProbeStatusListener() {
            public void stateChanged() {
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        if (!closing) {
                            showConnection();
                        }
                    }
                });
            }
        });
        sessionHandler = new SessionHandler(this, broker);
        sessionHandler.register();
        sessionHandler.startTask(tasks);
        showConnection();
    }

    /** Handles an event code of the session (see the class comment); on the event thread. */
    void handleEvent(int code) {
        if (sessionHandler == null || closing) {
            return;
        }
        switch (code) {
        case 120:
        case 121:
            showConnection();
            break;
        case 131:
            if (!sessionHandler.isActive()) {
                lostSinceReady = true;
            } else if (lostSinceReady) {
                lostSinceReady = false;
                frame.update("Connected to " + device.address + " again.");
                terminalModel.refreshAll();
                readIdentity();
            }
            showConnection();
            break;
        case 132:
            frame.update("The connection to " + device.address + " is lost; " + BrandingConfig.getApplicationShortName()
                    + " goes on trying to reach the terminal.");
            sessionHandler.startTask(tasks);
            break;
        default:
            break;
        }
    }

    /**
     * Shows the session's state in the status bar's connection icon: blinking while the
     * connection is lost, partial while requests fail and are tried again (the reconnect
     * manager's status), else connected or down.
     */
    private void showConnection() {
        boolean active = sessionHandler.isActive();
        boolean healthy = supervisor.getDescriptor() == ProbeStatus.OK;
        statusBar.connectionIcon.updateStatus(!sessionHandler.isTransitional(), healthy, active);
        if (sessionHandler.isTransitional() && sessionHandler.isFlagSet()) {
            frame.update("The connection to " + device.address + " is lost; reconnecting...");
        }
    }

    /** The main window was closed after logging off: the session ends, and the program. */
    private void closed() {
        closing = true;
        session.setState(ResourceState.CLOSED);
        if (sessionHandler != null) {
            broker.release(SessionHandler.getLease(sessionHandler));
            sessionHandler.unregister();
        }
        timer.cancel();
        exit();
    }

    /** Ends the program once the main window was closed. */
    protected void exit() {
        System.exit(0);
    }

    /**
     * True where an address chosen in the start-up window is connected to, and the main window
     * opened on the terminal; then the start-up window also lists the terminals discovery finds.
     */
    protected boolean connectsToTerminal() {
        return true;
    }

    /** Checks the software version required by the terminal; this program needs no check. */
    public void checkVersion() {
    }

    /** True where run() must not return before finish(). */
    public boolean isBlocking() {
        return false;
    }

    /** The user closed or cancelled the start-up window: the program ends. */
    public void onAbort() {
        System.exit(0);
    }

    /**
     * Shows progress in the start-up window: type 0 a message, 1 a percentage, 2 done.
     */
    protected void showProgress(final int type, final int percent, final String text) {
        onEventThread(new Runnable() {
            public void run() {
                model.valueChanged(new ProgressEvent(RadioWmtBuilderInternal.this, type, percent, text));
            }
        });
    }

    /** Marks the start-up work done and releases a blocking run(). */
    protected void finish() {
        showProgress(2, 100, null);
        finished.countDown();
    }

    /**
     * Shows why the terminal could not be reached and returns the whole message for the user.
     */
    protected String setMessage(String detail) {
        String message = BrandingConfig.getApplicationShortName() + " cannot connect to " + settings.server + ".\n"
                + detail;
        showProgress(0, 0, detail);
        return message;
    }

    private static void onEventThread(Runnable task) {
        if (EventQueue.isDispatchThread()) {
            task.run();
            return;
        }
        try {
            EventQueue.invokeAndWait(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
