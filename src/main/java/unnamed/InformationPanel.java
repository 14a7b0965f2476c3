package unnamed;

/**
 * The Configuration / Information screen: the terminal's name and site, its type, the site's
 * contact details, grid reference and notes (InformationConfigViewPanel).
 */
public final class InformationPanel extends InformationConfigViewPanel
{
    public InformationPanel()
    {
        super();
    }
}
