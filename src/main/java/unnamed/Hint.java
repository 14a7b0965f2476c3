package unnamed;

/**
 * A named hint: a state a module can be in (STATE_A to STATE_J, whose allowed transitions
 * TransitionRules gives per mode), or a hint made for a card or view. Hints are compared by
 * identity.
 */
public final class Hint {

    public static final Hint STATE_A = new Hint("A");
    public static final Hint STATE_B = new Hint("B");
    public static final Hint STATE_C = new Hint("C");
    public static final Hint STATE_D = new Hint("D");
    public static final Hint STATE_E = new Hint("E");
    public static final Hint STATE_F = new Hint("F");
    public static final Hint STATE_G = new Hint("G");
    public static final Hint STATE_H = new Hint("H");
    public static final Hint STATE_I = new Hint("I");
    public static final Hint STATE_J = new Hint("J");

    private final String name;

    public Hint(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
