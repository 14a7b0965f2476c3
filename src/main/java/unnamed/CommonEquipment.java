package unnamed;

/**
 * The common equipment of a radio card: the terminal's inventory, the node's, section's and
 * regenerator's common equipment and the card's licensed options (a RouteTable). A change of any
 * part is a change of the equipment; parts the terminal does not give are left out.
 */
public final class CommonEquipment extends ViewLifecycleAdapter
{
    private final NodeCommonEquipment node;
    private final RouteTable options;

    public CommonEquipment(Context settings, PortStatusModel inventory, NodeCommonEquipment node,
            SectionCommonEquipment section, RegeneratorCommonEquipment regenerator, RouteTable options)
    {
        super(settings);
        this.node = node;
        this.options = options;
        Object[] parts = { inventory, node, section, regenerator, options };
        for (int i = 0; i < parts.length; i++)
            if (parts[i] instanceof ItemChangeListener)
                addListener((ItemChangeListener) parts[i]);
    }

    public final NodeCommonEquipment getNode()
    {
        return node;
    }

    public final RouteTable getOptions()
    {
        return options;
    }
}
