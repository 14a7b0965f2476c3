/*
 * Declares one factory method that builds a ValueFilter from a model identifier, a protection
 * context, a boolean flag and a scope.
 */
package unnamed;

public interface NodeFactory {

    ValueFilter create(ModelIdentifier modelIdentifier, ProtectionContext protectionContext, boolean value, Scope scope);
}
