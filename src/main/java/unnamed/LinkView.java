package unnamed;

/**
 * The link of a protected pair as both sides give it (each side's link settings and value), with
 * the terminal's clock. A change of any part is a change of the view.
 */
public final class LinkView extends ViewLifecycleAdapter
{
    private final Partner pair;
    private final SideValue primaryValue;
    private final SideValue secondaryValue;

    public LinkView(Described described, Clock clock, Partner pair, LinkEnd primaryLink, SideValue primaryValue,
            LinkEnd secondaryLink, SideValue secondaryValue)
    {
        super(described);
        this.pair = pair;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        ChangeListener4[] parts = { clock, primaryLink, primaryValue, secondaryLink, secondaryValue };
        for (int i = 0; i < parts.length; i++)
            if (parts[i] != null)
                addListener(parts[i]);
    }

    public final Partner getPair()
    {
        return pair;
    }

    public final SideValue getValue(boolean primarySide)
    {
        return primarySide ? primaryValue : secondaryValue;
    }
}
