package unnamed;

/**
 * A named value whose changes listeners can follow.
 */
public interface Titled
{
    String getName();

    void addListener(ChangeListener2 listener);

    void removeListener(ChangeListener2 listener);
}
