package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the models that raise alarm types from rules: each rule ties a key (an alarm type, a
 * status) at a level to a condition (Gate); a key is active at its level while all its
 * conditions hold. The rules are set up once, when first needed (setupRules), and evaluated
 * again whenever a source the model listens to changes (onStatusChange); the listeners hear
 * when the active keys of a level changed.
 */
public abstract class ModelBase extends ModelController
{
    /** Level to its rules (ConditionRegistry). */
    private final Map levels = new TreeMap();
    private boolean rulesSet;

    protected ModelBase(Described described)
    {
        super(described);
    }

    /** Sets up the rules; subclasses add theirs after calling this. */
    public void setupRules()
    {
    }

    private synchronized void ensureRules()
    {
        if (!rulesSet)
        {
            rulesSet = true;
            setupRules();
        }
    }

    /** Adds a condition for the key at the level. */
    public final synchronized void addRule(int level, CellData key, Gate gate)
    {
        Checks.requireNonNull(key, gate);
        Integer at = new Integer(level);
        ConditionRegistry rules = (ConditionRegistry) levels.get(at);
        if (rules == null)
        {
            rules = new ConditionRegistry();
            levels.put(at, rules);
        }
        rules.addCondition(key, gate);
    }

    /** Same as {@link #addRule}. */
    public final void addGate(int level, CellData key, Gate gate)
    {
        addRule(level, key, gate);
    }

    /** Binds a source given under one of its other types, when it is a DataBinder. */
    public final void bind(Object source, boolean owned)
    {
        Checks.requireNonNull(source);
        if (source instanceof DataBinder)
            super.bind((DataBinder) source, owned);
    }

    /** Listens to a source: its changes make the rules be evaluated again. */
    public final void bind(ChangeListener4 source)
    {
        addListener(source);
    }

    /** Listens to a source given under one of its other types, when it tells of changes. */
    public final void register(Object source)
    {
        Checks.requireNonNull(source);
        if (source instanceof ItemChangeListener)
            addListener((ItemChangeListener) source);
    }

    /** A source changed: the rules are evaluated again. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        onStatusChange(evt);
    }

    /** Hook for a change of a source; evaluates the rules again. */
    public void onStatusChange(ChangeEvent3 evt)
    {
        refreshAlarms();
    }

    /** Evaluates every rule; the listeners are told when a level's active keys changed. */
    public final void refreshAlarms()
    {
        ensureRules();
        boolean changed = false;
        Object[] all;
        synchronized (this)
        {
            all = levels.values().toArray();
        }
        for (int i = 0; i < all.length; i++)
            changed |= ((ConditionRegistry) all[i]).updateActiveKeys();
        changed |= refreshStates();
        if (changed)
            fireStop();
    }

    /**
     * Hook run with each evaluation of the rules, for states a subclass derives besides them.
     *
     * @return whether they changed
     */
    protected boolean refreshStates()
    {
        return false;
    }

    /** The keys active at the level (as last evaluated), in their order. */
    public final synchronized CellData[] getActiveKeys(int level)
    {
        ConditionRegistry rules = (ConditionRegistry) levels.get(new Integer(level));
        return rules == null ? new CellData[0] : rules.activeKeys.clone();
    }

    /** Every key with a rule at the level, in their order. */
    public final synchronized CellData[] getKeys(int level)
    {
        ConditionRegistry rules = (ConditionRegistry) levels.get(new Integer(level));
        return rules == null ? new CellData[0] : rules.getSortedKeys();
    }

    /** Whether the model has rules to show. */
    public final boolean shouldDecorate()
    {
        ensureRules();
        synchronized (this)
        {
            return !levels.isEmpty();
        }
    }

    /** Whether the keys of the level can be shown: the level has rules and the model is valid. */
    public final boolean isEnabledAt(int level)
    {
        ensureRules();
        synchronized (this)
        {
            if (!levels.containsKey(new Integer(level)))
                return false;
        }
        return isValid();
    }

    /** The severity of the level: the highest of its active alarm types (cleared when none). */
    public final AlarmSeverity getStateAt(int level)
    {
        return AlarmType.maxSeverity(getActiveKeys(level));
    }

    /** The levels that have rules. */
    public final synchronized List getLevels()
    {
        return new ArrayList(levels.keySet());
    }
}
