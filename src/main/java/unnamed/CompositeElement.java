package unnamed;

/**
 * Base of a model made of other models (its nodes): it binds them, follows their changes and
 * works its state out of them, with the life cycle of the view that shows it.
 */
public abstract class CompositeElement extends ViewLifecycleAdapter
{
    protected CompositeElement(Described described)
    {
        super(described);
    }
}
