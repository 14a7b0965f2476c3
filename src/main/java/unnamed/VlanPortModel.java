package unnamed;

/**
 * The Ethernet card's mode of operation (ModeSource: the bridge mode and its port sets) as the
 * card's factory builds it for its binder (ModeOperation).
 */
public final class VlanPortModel extends ModeSource
{
    public VlanPortModel(Context context)
    {
        super(context);
    }
}
