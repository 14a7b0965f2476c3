package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import wmt.common.framework.EventOID;

/**
 * The alarm state of a node: its alarm types (rules at level 0, each an alarm type raised while
 * the alarm of an event OID is, see createAlarmCheck) and the state of each of its rows (a
 * tributary line, a channel: statuses set per row, see setCellCheck). The catalog gives the
 * node's alarm definitions and the settings the states of its alarms (NN); both are followed.
 * An alarm's type is the type of the rule on its event OID or on the nearest of its parents.
 */
public class AlarmStateModel extends NN
{
    /** Row to its statuses (ConditionRegistry). */
    private final Map cells = new TreeMap();
    /** Each check made here: Gate to the event OID it tests. */
    private final Map checked = new HashMap();
    /** Event OID to the alarm type of its rule. */
    private final Map types = new HashMap();
    private boolean cellsBuilt;

    public AlarmStateModel(String name, ProductCatalog catalog, SettingsVisitor settings, Described described)
    {
        super(name, catalog, settings, described);
    }

    /** Builds the statuses of the rows; subclasses add theirs after calling this. */
    public void rebuildCells()
    {
        synchronized (this)
        {
            cells.clear();
        }
    }

    /** Adds a condition for a status of a row. */
    public final synchronized void setCellCheck(int row, CellData status, Gate gate)
    {
        Checks.requireNonNull(status, gate);
        Integer at = new Integer(row);
        ConditionRegistry rules = (ConditionRegistry) cells.get(at);
        if (rules == null)
        {
            rules = new ConditionRegistry();
            cells.put(at, rules);
        }
        rules.addCondition(status, gate);
    }

    /** The statuses of the row that hold, as last evaluated. */
    public final CellData[] getCellState(int row)
    {
        ensureCells();
        synchronized (this)
        {
            ConditionRegistry rules = (ConditionRegistry) cells.get(new Integer(row));
            return rules == null ? new CellData[0] : rules.activeKeys.clone();
        }
    }

    private void ensureCells()
    {
        synchronized (this)
        {
            if (cellsBuilt)
                return;
            cellsBuilt = true;
            rebuildCells();
            evaluateCells();
        }
    }

    private boolean evaluateCells()
    {
        Object[] all;
        synchronized (this)
        {
            all = cells.values().toArray();
        }
        boolean changed = false;
        for (int i = 0; i < all.length; i++)
            changed |= ((ConditionRegistry) all[i]).updateActiveKeys();
        return changed;
    }

    /** The rows' statuses are evaluated with the rules. */
    protected boolean refreshStates()
    {
        ensureCells();
        return evaluateCells();
    }

    /** A rule of an alarm type: its check's event OID is recorded for typeOf. */
    public final void addRule(int level, AlarmType type, Gate gate)
    {
        synchronized (this)
        {
            EventOID oid = (EventOID) checked.get(gate);
            if (oid != null && level == 0)
                types.put(oid, type);
        }
        super.addRule(level, type, gate);
    }

    /** The alarm type of the alarm of this event OID, or null when no rule covers it. */
    public final AlarmType typeOf(EventOID oid)
    {
        refreshIfNeeded();
        synchronized (this)
        {
            for (EventOID at = oid; at != null; at = at.getParent())
                if (types.containsKey(at))
                    return (AlarmType) types.get(at);
        }
        return null;
    }

    private void refreshIfNeeded()
    {
        if (getLevels().isEmpty())
            refreshAlarms();
    }

    /** The alarm types active now. */
    public final AlarmType[] getActiveTypes()
    {
        refreshIfNeeded();
        CellData[] keys = getActiveKeys(0);
        AlarmType[] out = new AlarmType[keys.length];
        System.arraycopy(keys, 0, out, 0, keys.length);
        return out;
    }

    /** A check of the alarm of the OID (see createAlarmCheck), remembered for typeOf. */
    private Gate check(EventOID oid, boolean negation)
    {
        Gate gate = createAlarmCheck(oid, negation);
        synchronized (this)
        {
            checked.put(gate, oid);
        }
        return gate;
    }

    /** Same as {@link NN#createAlarmCheck}. */
    public final Gate eventCondition(EventOID oid, boolean negation)
    {
        return check(oid, negation);
    }

    /** Same as {@link NN#createAlarmCheck}. */
    public final Gate matchOid(EventOID oid, boolean negation)
    {
        return check(oid, negation);
    }

    /** Same as {@link NN#createAlarmCheck}. */
    public final Gate createCheck(EventOID oid, boolean negation)
    {
        return check(oid, negation);
    }

    /** Same as {@link NN#createAlarmCheck}. */
    public final Gate createRule(EventOID oid, boolean negation)
    {
        return check(oid, negation);
    }

    /** Same as {@link NN#createAlarmCheck}. */
    public final Gate resolve(EventOID oid, boolean negation)
    {
        return check(oid, negation);
    }
}
