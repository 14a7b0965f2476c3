/*
 * Visitor that runs each visited element; any element that is not a Callback fails the cast.
 */
package unnamed;

public final class ObjectActionHandler
    implements ElementVisitor
{
    public final void visit(Object obj)
    {
        ((Callback)obj).run();
    }
}
