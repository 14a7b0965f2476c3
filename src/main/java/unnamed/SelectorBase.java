package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the models that select which of a few indicators (AlarmType) a node shows: each
 * indicator stands behind a gate (setupRules adds them, in order) and the first indicator whose
 * gate is ready is the one selected. The model is shown while one is selected. A change of a
 * tracked source reaches onChange.
 */
public abstract class SelectorBase extends ViewLifecycleAdapter
{
    private final List indexes = new ArrayList();
    private final List indicators = new ArrayList();
    private final List gates = new ArrayList();
    private boolean rulesSet;
    private AlarmType selected;

    protected SelectorBase(Described described)
    {
        super(described);
    }

    /** Adds the gates of the indicators (addGate). */
    public abstract void setupRules();

    /** Called when a tracked source changed. */
    public abstract void onChange(ChangeEvent3 event);

    /** Follows a source: its changes reach onChange. */
    protected final void track(ChangeListener4 source)
    {
        addListener(source);
    }

    /** Puts an indicator behind a gate; the index is the indicator's place in labelFor. */
    protected final void addGate(int index, AlarmType indicator, Gate gate)
    {
        indexes.add(new Integer(index));
        indicators.add(indicator);
        gates.add(gate);
    }

    /** Selects the first indicator whose gate is ready (none when no gate is). */
    protected final void refreshState()
    {
        if (!rulesSet)
        {
            rulesSet = true;
            setupRules();
        }
        selected = null;
        for (int i = 0; i < gates.size() && selected == null; i++)
            if (((Gate) gates.get(i)).isReady())
                selected = (AlarmType) indicators.get(i);
    }

    /** Tells the listeners that the selection may have changed. */
    protected final void notifyChange()
    {
        fireStop();
    }

    /** The indicator selected, or null. */
    public final AlarmType getSelected()
    {
        return selected;
    }

    /** True while an indicator is selected. */
    public boolean isVisible()
    {
        return selected != null;
    }

    /** The label of the indicator added under the index, or "" when there is none. */
    protected final String labelFor(int index)
    {
        int at = indexes.indexOf(new Integer(index));
        return at < 0 ? "" : ((AlarmType) indicators.get(at)).getLabel();
    }

    public void onSourceChanged(ChangeEvent3 evt)
    {
        onChange(evt);
    }
}
