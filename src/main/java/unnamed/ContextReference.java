package unnamed;

/**
 * A descriptor naming a part of a component under a name of its own: the name is the part's,
 * the problems it meets go where the component's go.
 */
public final class ContextReference implements Described
{
    private final Described component;
    private final String name;

    public ContextReference(Described component, String name)
    {
        Checks.requireNonNull(component, name);
        this.component = component;
        this.name = name;
    }

    /** The part's name, after the component's: "component/name". */
    public String describe()
    {
        return component.describe() + "/" + name;
    }

    public ProtectionListener getDetails()
    {
        return component.getDetails();
    }

    /** The component the part belongs to. */
    public Described getComponent()
    {
        return component;
    }
}
