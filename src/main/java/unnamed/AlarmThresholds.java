package unnamed;

/** The alarm thresholds of a card's G.826 history, as its history audits take them. */
public interface AlarmThresholds extends ChangeListener4
{
}
