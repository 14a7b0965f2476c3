package unnamed;

/**
 * The physical components (cards and units) the terminal reports, each at its position. The
 * terminal model that reads the inventory extends it: it supplies the components and the positions
 * that are hidden. Models that depend on the components bind it as a DataBinder: it is valid once
 * the inventory was read; it is read, never written.
 */
public abstract class ComponentSource implements DataBinder
{
    /**
     * @return the components in the order the terminal reports them.
     */
    public abstract PhysicalComponent[] getComponents();

    /**
     * @return whether components at this position are kept out of view.
     */
    public abstract boolean isHiddenPosition(ComponentIcon position);

    /**
     * @return the component at the given position, or null when there is none (or no position).
     */
    public final PhysicalComponent findByPosition(ComponentIcon position)
    {
        if (position == null) {
            return null;
        }
        PhysicalComponent[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            if (position.equals(components[i].getPosition())) {
                return components[i];
            }
        }
        return null;
    }
}
