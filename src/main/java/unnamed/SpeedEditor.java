package unnamed;

/**
 * The priority mode chooser of the Ethernet card's screen (PortComboPresenter over the card's
 * ItemChooser) as the card's factory builds it.
 */
public final class SpeedEditor extends PortComboPresenter
{
    public SpeedEditor(ItemChooser model, Context context)
    {
        super(model, context);
    }
}
