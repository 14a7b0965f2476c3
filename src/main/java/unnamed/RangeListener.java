package unnamed;

/**
 * Receives RangeEvent notifications, one callback for a change and one for an invalid range.
 */
public interface RangeListener {

    public abstract void onRangeChanged(RangeEvent event);

    public abstract void onRangeInvalid(RangeEvent event);
}
