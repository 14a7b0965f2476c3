/*
 * Callback that receives one element at a time while a collection's entries are walked.
 */
package unnamed;

public interface ElementVisitor {

  public abstract void visit(Object obj);
}
