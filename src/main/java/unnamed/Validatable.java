package unnamed;

/**
 * Something whose state can be checked before it is used or sent.
 */
public interface Validatable
{
    boolean isValid();
}
