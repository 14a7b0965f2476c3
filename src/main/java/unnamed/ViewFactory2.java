/*
 * Contract for building a CanvasView from a given LinkConfig.
 */
package unnamed;

public interface ViewFactory2
{
    public abstract CanvasView createView(LinkConfig t);
}
