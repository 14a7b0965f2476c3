/*
 * Turns a subject into a value only when the subject is a Coupling, creating it from the
 * identifier's model and variant with the flag false; any other subject yields null.
 */
package unnamed;

public final class BindingResolver implements Resolver {
    private final ModelIdentifier identifier;

    public BindingResolver(ModelIdentifier identifier) {
        this.identifier = identifier;
    }

    public final ResolvedValue resolve(ConfigMarker subject) {
        if (!(subject instanceof Coupling)) return null;
        return (ResolvedValue) ((Coupling) subject).create(identifier.model, identifier.variant, false);
    }
}
