package unnamed;

/**
 * The descriptor handed to each built component: its name (describe) and the listener that
 * receives its protection details. Every descriptor the program makes is a Context.
 */
public interface Context extends Described {

    /** The component's name, as given by describe. */
    default String getName() {
        return describe();
    }
}
