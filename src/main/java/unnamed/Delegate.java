package unnamed;

/**
 * The context scope of one node of the component tree: the node's DelegatingEndpoint hands its
 * calls to it. Its parent is the scope the node was built in, so requests with a role other than
 * LOCAL_ONLY reach the terminal's scope (or a pair's halves) through it.
 */
public final class Delegate extends ComponentScope
{
    public Delegate(Coupling parent)
    {
        super(parent);
    }
}
