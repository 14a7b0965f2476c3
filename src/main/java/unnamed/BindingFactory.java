package unnamed;

/**
 * Makes the drawing a protection control view shows (which side is online or locked) for the
 * view's model, with the labels, alarm levels and states of the bindings.
 */
public interface BindingFactory
{
    ComponentSource2 create(ViewPanel panel, BindingSet bindings);
}
