/*
 * Declares one method that takes a Visitor; implementers decide what happens on visit.
 */
package unnamed;

public abstract interface Handler
{
    public abstract void visit(Visitor e);
}
