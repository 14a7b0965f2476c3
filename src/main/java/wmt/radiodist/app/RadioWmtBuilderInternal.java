package wmt.radiodist.app;

import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

import javax.swing.JOptionPane;

import unnamed.BrandingConfig;
import unnamed.ChangeEvent3;
import unnamed.ConnectionFailedException;
import unnamed.Direction;
import unnamed.Launcher;
import unnamed.PowerSource;
import unnamed.ProgressEvent;
import unnamed.SessionSettings;
import unnamed.StartupModel;
import unnamed.StartupWindow;
import unnamed.ValueChangeListener2;
import unnamed.kr;

import wmt.common.app.CommandLineArgumentAcceptor;

/**
 * The program itself, loaded by RadioWmtBuilder through RadioClassLoader. It takes the terminal
 * address from the arguments, or from an address another instance left for it, shows the
 * start-up window over a StartupModel, and connects to the terminal once its address is chosen.
 */
public class RadioWmtBuilderInternal implements Runnable, CommandLineArgumentAcceptor {
    /** The argument key of the terminal address; a bare argument is taken as the address too. */
    public static final String SERVER_ARGUMENT = "server";

    public static Class classCache;

    protected SessionSettings settings = SessionSettings.getInstance();

    /** The start-up window; null until run() shows it. */
    protected Window window;

    protected StartupModel model;

    private final CountDownLatch finished = new CountDownLatch(1);

    public RadioWmtBuilderInternal() {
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

    public void addCommandLineArgument(String key, String value) {
        if (SERVER_ARGUMENT.equals(key)) {
            try {
                settings.server = Direction.parse(value);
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
        onEventThread(new Runnable() {
            public void run() {
                kr.getInstance();
                model = new StartupModel();
                if (settings.server != null) {
                    model.setHost(settings.server.toString());
                }
                window = new StartupWindow(model, RadioWmtBuilderInternal.this);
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
     * Connects to the chosen terminal and logs on, off the event thread. A failure is shown and
     * the window goes back to choosing an address. The address was checked when it was given.
     */
    private void connectWhenChosen() {
        if (!model.hasHost() || model.busy) {
            return;
        }
        final Direction target = Direction.parse(model.host);
        settings.server = target;
        model.markBusy();
        new Thread(new Runnable() {
            public void run() {
                showProgress(1, 10, "Connecting to " + target + "...");
                try {
                    PowerSource.getInstance().setTarget(target);
                    PowerSource.getInstance().connect(null);
                    showProgress(2, 100, "Connected to " + target);
                } catch (ConnectionFailedException e) {
                    failed(setMessage(e.detail));
                } catch (RuntimeException e) {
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
