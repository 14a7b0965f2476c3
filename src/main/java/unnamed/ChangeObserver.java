package unnamed;

/**
 * Told by a SelectionModel2 when its group states are refreshed or cleared, with the object kept
 * (null when cleared).
 */
public interface ChangeObserver {

    void onChange(Object value);
}
