package unnamed;

/**
 * The board data of a radio card's embedded element: its system identity, asset identity and
 * board panel, with the card's partner and node. A change of a part is a change of the data;
 * parts the terminal does not give are left out.
 */
public final class EsonBoardData extends ViewLifecycleAdapter
{
    private final BoardPanel panel;
    private final Partner partner;
    private final Selectable node;
    private final ModuleNode module;

    public EsonBoardData(Context settings, SystemId systemId, AssetId assetId, BoardPanel panel, Partner partner,
            Selectable node, ModuleNode module)
    {
        super(settings);
        this.panel = panel;
        this.partner = partner;
        this.node = node;
        this.module = module;
        ChangeListener4[] parts = { systemId, assetId, panel };
        for (int i = 0; i < parts.length; i++)
            if (parts[i] != null)
                addListener(parts[i]);
    }

    public final BoardPanel getPanel()
    {
        return panel;
    }

    public final Partner getPartner()
    {
        return partner;
    }

    public final Selectable getNode()
    {
        return node;
    }

    public final ModuleNode getModule()
    {
        return module;
    }
}
