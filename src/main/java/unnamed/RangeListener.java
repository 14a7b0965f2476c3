package unnamed;

/**
 * Receives range (SampleRange) notifications, one callback for a change and one for an invalid
 * range.
 */
public interface RangeListener {

    public abstract void onRangeChanged(SampleRange event);

    public abstract void onRangeInvalid(SampleRange event);
}
