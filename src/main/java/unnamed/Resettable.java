package unnamed;

/**
 * Joins Base and Participant and adds a single reset operation.
 */
public interface Resettable extends Base, Participant {

    public void reset();

}
