package unnamed;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A circuits view: the circuit ends of one family as table rows (a TableSelectionView), a view of
 * them (getView) and a detail panel for the row chosen, over the models it binds (their validity
 * makes the view ready) and listens to (their changes reach handleChange). The view takes the
 * models it needs of the terminal through its job registry (getRootModel), where it schedules them
 * when it starts (registerJobs). Its own listeners are told when what it shows changes
 * (notifyViews).
 */
public abstract class BaseView extends ModelController
{
    private final ItemChangeListener sites;
    private final JobRegistry jobs;
    /** Whether the view lets the user change the circuits. */
    protected final boolean editable;

    protected BaseView(Described context, ItemChangeListener sites, ComponentModel settings, boolean editable)
    {
        super(context);
        this.sites = sites;
        this.editable = editable;
        this.jobs = new JobRegistry(settings);
    }

    /** Follows a model: its changes reach handleChange. */
    public final void listen(ItemChangeListener source)
    {
        addListener(source);
    }

    public final void onSourceChanged(ChangeEvent3 evt)
    {
        handleChange(evt);
    }

    /** Tells the view's listeners that what it shows changed. */
    public final void notifyViews()
    {
        fireStop();
    }

    /** The models the view takes of the terminal. */
    public final JobRegistry getRootModel()
    {
        return jobs;
    }

    /** The model of the sites (groups of circuit ends) the view shows. */
    public final ItemChangeListener getSites()
    {
        return sites;
    }

    /** Starts the view: it schedules its models and runs. */
    public void onStart()
    {
        registerJobs(jobs);
        start();
        notifyViews();
    }

    /** Stops the view. */
    public void onStop()
    {
        stop();
    }

    /** A model the view listens to changed. */
    public abstract void handleChange(ChangeEvent3 event);

    /** Schedules and registers the models the view takes of the terminal. */
    public abstract void registerJobs(JobRegistry registry);

    /** Reads the view's models again. */
    public abstract void refresh();

    /** The view of the circuit ends (the part shown beside the table). */
    public abstract JComponent getView();

    /** The panel with the details of the row chosen. */
    public abstract BasePanel getDetailPanel();

    /** The circuits of the row chosen, or null when none is chosen. */
    public abstract ItemView getSelectedDetail();

    /** The circuits of a row. */
    public abstract ItemView getDetailAt(int row);

    /** The selection of the circuits of the row chosen, or null. */
    public abstract TreeSelectionGuard getSelectedInfo();

    /** The circuit end chosen, or null. */
    public abstract Circuit getSelectedRow();

    /** The circuit end of a row. */
    public abstract Circuit getRow(int row);

    /** The ports of a circuit end no circuit uses. */
    public abstract int getRelativeIndex(Circuit circuit);

    /** Frees a port of a circuit end. */
    public abstract void setItemValue(Circuit circuit, CircuitPort port);

    /** Moves the circuits of one end to another. */
    public abstract void connect(Circuit circuit, Circuit other);

    /** Adds a circuit between two ports. */
    public abstract void connectPorts(Circuit circuit, int port, Circuit other, int otherPort);

    /** Adds a circuit for each pair of ports. */
    public abstract void connectWithOptions(Circuit circuit, Circuit other, IntPair[] pairs);

    /** True when the circuit end has no circuit. */
    public abstract boolean hasNoConnections(Circuit circuit);

    /** The least number of ring circuits. */
    public abstract int getPortCount();

    /** The ring circuits of the ring end in a row. */
    public abstract int getRowId(int row);

    /** True when the terminal has circuit ends of the view's family. */
    public abstract boolean hasSelectableItems();

    /** The circuit speeds the terminal's media support besides the ends' own. */
    public abstract CircuitSpeed[] getExtraPorts();

    /** True when a circuit can run from a port of the end chosen to a port of another end. */
    public abstract boolean canConnect(CircuitPort port, Circuit circuit, CircuitPort otherPort);

    public abstract TableModel getTableModel();

    public abstract ListSelectionModel getSelectionModel();

    /** The kind of the cells of a table column. */
    public abstract CellInfo getPort(int column);
}
