package unnamed;

/**
 * Receives range (ChangeEvent2) notifications, one callback for a change and one for an invalid range.
 */
public interface RangeListener {

    public abstract void onRangeChanged(ChangeEvent2 event);

    public abstract void onRangeInvalid(ChangeEvent2 event);
}
