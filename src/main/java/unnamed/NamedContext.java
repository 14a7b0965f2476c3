/*
 * Pairs a fixed name, returned by describe, with a DefaultProtectionListener created for each
 * instance.
 */
package unnamed;

public final class NamedContext implements Context {

    private final String name;
    private final ProtectionListener store = new DefaultProtectionListener();

    public NamedContext(String name) {
        this.name = name;
    }

    public final String describe() {
        return name;
    }

    public final ProtectionListener getDetails() {
        return this.store;
    }
}
