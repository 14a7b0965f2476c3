package unnamed;

/**
 * The names the user gives the terminal's nodes, as the terminal keeps them: MODULE_NAME of the
 * terminal context at the slot number for a card, PROTECTED_MODULE_NAME at the protection index
 * for a protected pair or ring. A name set here is a change of the terminal model that is sent
 * with the model's other changes.
 */
public final class ModuleNames implements PropertyAccessor
{
    private final TableRegistry registry;

    public ModuleNames(TableRegistry registry)
    {
        Checks.requireNonNull(registry);
        this.registry = registry;
    }

    private ValueFilter nameOf(ProtectionContext context)
    {
        if (context.isRingOrProtection())
            return registry.getCachedModel(PortKey.forIndexedAttribute(ProtectionContext.TERMINAL,
                    Attributes.PROTECTED_MODULE_NAME, context.getProtectionIndex()));
        return registry.getCachedModel(PortKey.forIndexedAttribute(ProtectionContext.TERMINAL,
                Attributes.MODULE_NAME, context.index));
    }

    /** The node's name; empty until it was read. */
    public final String getValue(ProtectionContext context)
    {
        Object name = nameOf(context).getValue();
        return name == null ? "" : name.toString();
    }

    public final void setValue(ProtectionContext context, String name)
    {
        Checks.requireNonNull(name);
        nameOf(context).accepts(name);
    }
}
