package unnamed;

/**
 * The alarm section of a radio card: the card's type (whose alarms it has) over the card's modem
 * configuration; a change of the configuration is a change of the section.
 */
public final class AlarmSection extends ViewLifecycleAdapter
{
    private final CardType cardType;

    public AlarmSection(LtuConfiguration configuration, CardType cardType, Context settings)
    {
        super(settings);
        Checks.requireNonNull(configuration, cardType);
        this.cardType = cardType;
        bind(configuration);
        addListener(configuration);
    }

    public final CardType getCardType()
    {
        return cardType;
    }
}
