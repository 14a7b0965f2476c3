package unnamed;

/**
 * The limits of a radio link's Tx/Rx spacing (MHz; RangeSetting reads them as the low and high
 * thresholds), which the band plan derives the Rx sub-bands from. Once read, the limits are in
 * force while the radio is available.
 */
public class SectionTimMode extends ThresholdSettings
{
    public SectionTimMode(ValidityChecker status, Described settings)
    {
        super(status, settings);
    }

    public void onConnect()
    {
        update();
    }
}
