package unnamed;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Starts software operations on the terminal's plug-ins and says which may start. A load (or
 * load and activate) serves the chosen software pack from this program's file server
 * (FtpServerLauncher, on the address the program reaches the terminal from), tells the terminal
 * where to fetch it (SOFTWARE_SOURCE, an ftp URL of the pack's BDF file) and then each plug-in to
 * load it (SOFTWARE_COMMAND); the file server stops once no plug-in of the load is LOADING any
 * more. Activate, roll back and cancel are commands alone. What may start follows the states the
 * terminal reports (the state map) and whether it supports software loading (the feature gate).
 */
public final class LoadPolicy extends BaseComponent
{
    /** The operations offered, in the order of getOperationNames. */
    public static final LoadCommand[] OPERATIONS = {
        LoadCommand.LOAD_AND_ACTIVATE, LoadCommand.LOAD, LoadCommand.ACTIVATE, LoadCommand.ROLLBACK, LoadCommand.CANCEL
    };
    private static final String[] NAMES = { "Load and Activate", "Load", "Activate", "Rollback", "Cancel" };

    /** The folder the pack is served under. */
    public static final String SHARE_NAME = "software";
    private static final int TIMEOUT = 10000;

    private final ComponentSettingsMap states;
    private final FeatureGate gate;
    private SoftwareBundle bundle;
    private FtpServerLauncher server;
    private PhysicalComponent[] loading = new PhysicalComponent[0];
    private volatile boolean inProgress;

    public LoadPolicy(Described described, ComponentSettingsMap states, FeatureGate gate)
    {
        super(described);
        Checks.requireNonNull(states, gate);
        this.states = states;
        this.gate = gate;
        addChangeListener(states);
    }

    public String[] getOperationNames()
    {
        return NAMES.clone();
    }

    /** No operation can start: the terminal does not support software loading. */
    public boolean isDisabled()
    {
        return !gate.isAvailable();
    }

    /** A load from this program's file server runs. */
    public boolean isInProgress()
    {
        return inProgress;
    }

    /** A running load can be stopped (cancelled). */
    public boolean supportsSuspend()
    {
        return inProgress;
    }

    public boolean allValid(PhysicalComponent[] components)
    {
        return states.allValid(components);
    }

    /**
     * True where the operation can start on all of these components: software loading is
     * supported, there are components, no load from here runs (a cancel excepted) and each
     * component's state allows the operation.
     */
    public boolean allows(PhysicalComponent[] components, LoadCommand operation)
    {
        if (isDisabled() || components.length == 0 || (inProgress && operation != LoadCommand.CANCEL))
            return false;
        for (int i = 0; i < components.length; i++)
            if (!states.getValue(components[i]).matches(operation))
                return false;
        return true;
    }

    public synchronized void setPackage(SoftwareBundle bundle)
    {
        this.bundle = bundle;
    }

    /** Reads the states again. */
    public void refresh()
    {
        states.refreshAll();
    }

    /**
     * Starts the operation on the components; blocks, so not on the event thread. A failure is
     * shown to the user and stops the file server.
     */
    public void load(PhysicalComponent[] components, LoadCommand operation)
    {
        try
        {
            TerminalConnection connection = PowerSource.getInstance().getConnection();
            if (connection == null)
                throw new IOException("The terminal is not connected.");
            if (operation.isLoading() || operation == LoadCommand.FORCE_LOAD)
                startServer(connection);
            for (int i = 0; i < components.length; i++)
            {
                CircuitDetails command = new CircuitDetails(ContextSpec.of(components[i].getPosition().getSlot(), true),
                        Attributes.SOFTWARE_COMMAND, 0);
                command.value = operation.code;
                write(connection, command);
            }
            if (server != null && (operation.isLoading() || operation == LoadCommand.FORCE_LOAD))
            {
                synchronized (this)
                {
                    loading = components.clone();
                    inProgress = true;
                }
            }
            states.processAll();
            checkFinished();
            fireDataChanged();
        }
        catch (Exception e)
        {
            stopServer();
            Dialogs.showWarning(new Identifier("The software " + operation.toString().toLowerCase().replace('_', ' ')
                    + " could not start.\n" + e.getMessage()));
        }
    }

    private void startServer(TerminalConnection connection) throws Exception
    {
        SoftwareBundle pack;
        synchronized (this)
        {
            pack = bundle;
        }
        if (pack == null)
            throw new IOException("No software pack is chosen.");
        stopServer();
        InetAddress local = connection.getLocalAddress();
        FtpServerLauncher launcher = new FtpServerLauncher(SHARE_NAME, pack);
        launcher.start(local);
        synchronized (this)
        {
            server = launcher;
        }
        DisplayString source = new DisplayString(ContextSpec.DEFAULT, Attributes.SOFTWARE_SOURCE, 0);
        source.setString("ftp://" + local.getHostAddress() + ":" + launcher.getPort() + "/" + SHARE_NAME + "/"
                + pack.bdfName.replace('\\', '/'));
        write(connection, source);
    }

    private static void write(TerminalConnection connection, DataItem item) throws IOException
    {
        MessageSink request = new MessageSink();
        request.add(item);
        MessageSink reply = connection.sendRequestAndWait(request, QueryOptions.of(Protocol.DATA), TIMEOUT);
        if (reply == null)
            throw new IOException("The terminal did not answer.");
        if (reply.isError())
            throw new IOException("The terminal refused it: " + reply.getStatus());
    }

    /** A change of the states: a load whose plug-ins are all past LOADING is over. */
    public void onSourceChanged(ChangeEvent3 evt)
    {
        checkFinished();
        fireDataChanged();
    }

    private void checkFinished()
    {
        synchronized (this)
        {
            if (!inProgress)
                return;
            for (int i = 0; i < loading.length; i++)
            {
                try
                {
                    if (states.getValue(loading[i]) == InstallState.LOADING)
                        return;
                }
                catch (IllegalArgumentException e)
                {
                    // The component is gone: its load is over.
                }
            }
            inProgress = false;
            loading = new PhysicalComponent[0];
        }
        stopServer();
    }

    private void stopServer()
    {
        FtpServerLauncher running;
        synchronized (this)
        {
            running = server;
            server = null;
            inProgress = false;
        }
        if (running != null)
            running.stop();
    }
}
