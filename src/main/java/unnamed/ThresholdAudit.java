package unnamed;

import java.util.List;

/**
 * One direction's G.826 history of a radio card (quarter hours or days) kept to a depth, as a
 * SeverityView: the periods are the history's records (as HistoryWidget makes them); a change of
 * the alarm thresholds or trigger that audit them is a change of the audit. Attaching the audit
 * starts the history's reading; detaching stops it.
 */
public final class ThresholdAudit extends ViewLifecycleAdapter implements SeverityView
{
    private final HistoryWidget periods;

    public ThresholdAudit(Context settings, HistoryBase history, int depth, AlarmThresholds thresholds,
            ThresholdTrigger trigger, Relation relation)
    {
        super(settings);
        Checks.requireNonNull(relation);
        this.periods = new HistoryWidget(settings, history, depth, null, null, Scale.UNIDIRECTIONAL);
        bind(periods);
        addListener(periods);
        if (thresholds != null)
            addListener(thresholds);
        if (trigger != null)
            addListener(trigger);
    }

    public final void setScale(Scale scale)
    {
        periods.setScale(scale);
    }

    public final Scale getScale()
    {
        return periods.getScale();
    }

    public final List getPeriods()
    {
        return periods.getPeriods();
    }

    /** Does nothing: the audit keeps no relation of the card to the context it may share. */
    public final void setRelation(Relation relation)
    {
    }

    public void onAttach()
    {
        periods.attach();
    }

    public void onDetach()
    {
        periods.detach();
    }
}
