package unnamed;

/**
 * A parameter whose value is read and written as an object and whose changes listeners follow.
 */
public interface FlagParameter extends Lifecycle {
    Object getValueObject();

    void setValueObject(Object value);
}
