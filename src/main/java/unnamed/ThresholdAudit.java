package unnamed;

import java.util.List;

/**
 * One direction's G.826 history of a radio card (quarter hours or days) kept to a depth, as a
 * SeverityView: the periods are the history's records (as HistoryWidget makes them), with the
 * alarm thresholds and trigger that audit them and the card's relation to the context it may
 * share. Attaching the audit starts the history's reading; detaching stops it.
 */
public final class ThresholdAudit extends ViewLifecycleAdapter implements SeverityView
{
    private final HistoryWidget periods;
    private final AlarmThresholds thresholds;
    private final ThresholdTrigger trigger;
    private Relation relation;

    public ThresholdAudit(Context settings, HistoryBase history, int depth, AlarmThresholds thresholds,
            ThresholdTrigger trigger, Relation relation)
    {
        super(settings);
        Checks.requireNonNull(relation);
        this.periods = new HistoryWidget(settings, history, depth, null, null, Scale.UNIDIRECTIONAL);
        this.thresholds = thresholds;
        this.trigger = trigger;
        this.relation = relation;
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

    /** How the card stands to the context it may share (whose history this is). */
    public final void setRelation(Relation relation)
    {
        Checks.requireNonNull(relation);
        this.relation = relation;
    }

    public final Relation getRelation()
    {
        return relation;
    }

    public final AlarmThresholds getThresholds()
    {
        return thresholds;
    }

    public final ThresholdTrigger getTrigger()
    {
        return trigger;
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
