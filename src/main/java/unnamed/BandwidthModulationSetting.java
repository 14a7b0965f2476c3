package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * An immutable representation of the Bandwidth and Modulation setting choices.
 */
public final class BandwidthModulationSetting
{
    /**
     * Name of settings.
     */
    public final String name;
    /**
     * Bandwidth value.
     */
    public final BigDecimal bandwidth;
    /**
     * Modulation value.
     */
    public final Modulation modulation;

    /**
     * One decimal place with the leading zero kept: 0.5 gives "0.5", 7 gives "7.0".
     */
    private static DecimalFormat FORMAT = new DecimalFormat("#0.0");

    /**
     * Creates this object with specified values of bandwidth and modulation one.
     * @param name the settings name.
     * @param bandwidth the bandwidth value.
     * @param modulation the modulation value.
     */
    private BandwidthModulationSetting(String name, BigDecimal bandwidth, Modulation modulation)
    {
        // Private, so instances come only from create.
        Checks.requireNonNull(name, bandwidth, modulation);

        this.name = name;
        this.bandwidth = bandwidth;
        this.modulation = modulation;
    }

    /**
     * Returns modulation index.
     * @return modulation index.
     */
    public final int getModulationIndex()
    {
        return this.modulation.code;
    }

    /**
     * {@inheritDoc}
     */
    public final String toString()
    {
        StringBuffer dstSb;

        dstSb = new StringBuffer();
        dstSb.append("BandwidthModulationSetting [name=");
        dstSb.append(this.name);
        dstSb.append(", bandwidth=");
        dstSb.append(this.bandwidth);
        dstSb.append(", modulation=");
        // Prints the modulation code, not its name.
        dstSb.append(this.getModulationIndex());
        dstSb.append("]");

        return dstSb.toString();
    }

    /**
     * {@inheritDoc}
     */
    public final boolean equals(Object object)
    {
        BandwidthModulationSetting bandwidthModulationSetting;

        if (this == object)
            return true;

        if (!(object instanceof BandwidthModulationSetting))
            return false;

        bandwidthModulationSetting = (BandwidthModulationSetting)object;

        // BigDecimal.equals compares scale too, so bandwidths 7.0 and 7.00 are unequal even though
        // both format as "7.0MHz".
        if (!this.bandwidth.equals(bandwidthModulationSetting.bandwidth))
            return false;

        if (!this.modulation.equals(bandwidthModulationSetting.modulation))
            return false;

        if (!this.name.equals(bandwidthModulationSetting.name))
            return false;

        return true;
    }

    /**
     * {@inheritDoc}
     */
    public final int hashCode()
    {
        int hashCode;

        // Combines the same three fields that equals compares.
        hashCode = 29 * this.name.hashCode() + this.bandwidth.hashCode();
        hashCode = 29 * hashCode + this.modulation.hashCode();

        return hashCode;
    }

    /**
     * Returns new BandwidthModulationSetting with specified bandwidth and modulation values.
     * @param modulationIndex the modulation value.
     * @param bandwidth the bandwidth value.
     * @return new BandwidthModulationSetting with specified bandwidth and modulation values.
     */
    public static BandwidthModulationSetting create(int modulationIndex, BigDecimal bandwidth)
    {
        String bandwidthString;
        String settingName;
        Modulation modulation;

        Checks.requireNonNull(bandwidth);
        bandwidthString = BandwidthModulationSetting.FORMAT.format(bandwidth) + "MHz";
        modulation = Modulation.fromIndex(modulationIndex);
        // Example: bandwidth 7 gives "7.0MHz / " followed by the modulation's name.
        settingName = bandwidthString + " / " + modulation.name;

        return new BandwidthModulationSetting(settingName, bandwidth, modulation);
    }
}
