package unnamed;

/** The Tx/Rx spacing limits of a radio link, as the card factory builds them (SectionTimMode). */
public final class SectionTimModeSensor extends SectionTimMode
{
    public SectionTimModeSensor(ValidityChecker status, Context settings)
    {
        super(status, settings);
    }
}
