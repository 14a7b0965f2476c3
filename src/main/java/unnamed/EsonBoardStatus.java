package unnamed;

/**
 * The state of a radio card's embedded element: working while its board panel is, with its system
 * and asset identities, the card's node and partner. A change of a part is a change of the
 * status; parts the terminal does not give are left out.
 */
public final class EsonBoardStatus extends ViewLifecycleAdapter
{
    private final BoardPanel panel;
    private final Selectable node;
    private final Partner partner;

    public EsonBoardStatus(Context settings, SystemId systemId, BoardPanel panel, AssetId assetId, Selectable node,
            Partner partner, Selectable owner)
    {
        super(settings);
        this.panel = panel;
        this.node = node;
        this.partner = partner;
        ChangeListener4[] parts = { systemId, panel, assetId };
        for (int i = 0; i < parts.length; i++)
            if (parts[i] != null)
                addListener(parts[i]);
    }

    /** True while the board panel is plugged in and working. */
    public final boolean isWorking()
    {
        return panel != null && panel.isWorking();
    }

    public final Selectable getNode()
    {
        return node;
    }

    public final Partner getPartner()
    {
        return partner;
    }
}
