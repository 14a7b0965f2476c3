package unnamed;

/**
 * Resolves names.
 */
public interface NameResolver extends Base {

    /**
     * Resolve names.
     * 
     * @param names Resolver to use.
     * @param protection Protection type.
     * @return Resolved names.
     */
    String[] resolve(final NameResolver names, final ProtectionType protection);

}
