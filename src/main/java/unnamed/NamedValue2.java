/*
 * Immutable pairing of a text, returned by describe, with a ProtectionListener, returned by
 * getDetails; the first constructor takes the listener from a Described object's details.
 */
package unnamed;

public final class NamedValue2 implements Context {

    private final String name;
    private final ProtectionListener source;

    public NamedValue2(Described described, String s) {
        this(s, described.getDetails());
    }

    public NamedValue2(String text, ProtectionListener source) {
        Checks.requireNonNull(text, source);
        this.name = text;
        this.source = source;
    }

    public final String describe() {
        return this.name;
    }

    public final ProtectionListener getDetails() {
        return this.source;
    }
}
