package unnamed;

/**
 * The circuit types the Ethernet card's channels can be made of (the list of types the card
 * reports, an ItemList5) and the one chosen, which the card's binder (EthernetCapacityParameter)
 * reads and writes. Choosing a type is an edit.
 */
public final class PortCollection extends ModelController implements ChannelCollection, CapacityModel
{
    private final ItemList5 types;
    private StatSource selected;

    public PortCollection(ItemList5 types, Described described)
    {
        super(described);
        Checks.requireNonNull(types);
        this.types = types;
        addListener(types);
    }

    public final StatSource[] getChannels()
    {
        return types.getItems();
    }

    public final StatSource[] getOptions()
    {
        return types.getItems();
    }

    /** The chosen type; NONE until one was read. */
    public final StatSource getSelected()
    {
        return selected == null ? StatSource.NONE : selected;
    }

    public final void setSelected(StatSource type)
    {
        Checks.requireNonNull(type);
        if (type == selected)
            return;
        selected = type;
        fireWithFlag(true);
    }

    public final boolean contains(StatSource type)
    {
        StatSource[] all = getChannels();
        for (int i = 0; i < all.length; i++)
            if (all[i] == type)
                return true;
        return false;
    }
}
