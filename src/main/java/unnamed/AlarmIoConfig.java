package unnamed;

import java.util.Arrays;

/**
 * Stores the current configuration of the the states of the alarm I/O relays.
 * <p>
 * Describes the current state of an Alarm I/O card's channel IO configurations, for a
 * fixed number of 20 alarm channels.
 */
public final class AlarmIoConfig
{
    /** the type of each alarm channel, parsed from the original content */
    private final AlarmIoType[] alarms;

    /** summary description of the object */
    private final String description;

    /**
     * Constructor for a populated AlarmIoConfig object, parses the input data to reflect
     * the config. The data must be an array of bytes, where each byte is mapped to the
     * corresponding enumerated type.
     *
     * @param libData which is to be used.
     */
    public AlarmIoConfig(ByteBlock libData)
    {
        // check that the length of input data is valid, it must be exactly 20 alarms
        Checks.checkInRange(libData.bytes.length, 20, 20);

        // create the content table and associate the I/O to the relevant alarm type,
        alarms = new AlarmIoType[libData.bytes.length];
        // The length is exactly 20 here, so this loop and buildDescription cover the same
        // channels.
        for (int t = 0; t < libData.bytes.length; t++)
        {
            // A byte with no matching code leaves its channel disabled.
            try
            {
                // the config data comes in as an enum for this type, as such we can use
                // directly.
                alarms[t] = (AlarmIoType) AlarmIoType.alarmIoType.lookup(libData.bytes[t]);
            }
            catch (InvalidCodeException e)
            {
                alarms[t] = AlarmIoType.disabled;
            }
        }
        // calculate the summary description for this config
        description = buildDescription();
    }

    /**
     * Builds a summary description string which gives the counts of the IO states.
     *
     * @return formatted string.
     */
    private String buildDescription()
    {
        // loop the config and count the IO instances
        int digitalInCount = 0;
        int relayOutCount = 0;
        // Fixed at 20, matching the only length the constructor accepts.
        for (int i = 0; i < 20; i++)
        {
            // count the number of inputs and number of outputs
            if (channelType(i) == AlarmIoType.digitalInput) digitalInCount += 1;
            else if (channelType(i) == AlarmIoType.relayOutput) relayOutCount += 1;
        }

        // Example: 12 digital inputs and no relay outputs give "12 Inputs, No Relay Outputs";
        // disabled channels are not counted.
        StringBuffer sb = new StringBuffer();

        // build the label based on the number of inputs
        // Inputs
        sb.append(countLabel(digitalInCount) + " Inputs");

        // build the label based on the number of outputs
        // Outputs
        sb.append(", " + countLabel(relayOutCount) + " Relay Outputs");

        return sb.toString();

    } // end of buildDescription()

    /**
     * Creates a string for the given count, "No" when the count is zero.
     *
     * @param i count.
     * @return the count decription.
     */
    private static String countLabel(int i)
    {
        // Zero reads as "No", so a count of 0 gives "No Inputs" rather than "0 Inputs".
        if (i == 0) return "No";
        else return new Integer(i).toString();

    }

    /**
     * Returns the summary description of this object.
     *
     * @return description.
     */
    public final String toString()
    {
        // Computed once in the constructor; the channel array is never changed afterwards, so the
        // text stays current.
        return description;

    } // end of toString()

    /**
     * Determines the type of the specified alarm channel, defaulting to disabled if it is
     * neither a digital input nor a relay output.
     *
     * @param channel to inspect, where zero indicates the first channel.
     * @return type.
     */
    public final AlarmIoType channelType(int channel)
    {
        // compare with the known types
        if (alarms[channel].equals(AlarmIoType.digitalInput))
            return AlarmIoType.digitalInput;
        else if (alarms[channel].equals(AlarmIoType.relayOutput))
            return AlarmIoType.relayOutput;
        else // we have an unexpected value
            return AlarmIoType.disabled;

    } // end of channelType(int)

    /**
     * Comparison by value: the descriptions and the types of all channels must be equal.
     *
     * @return true if the objects describe the same state.
     */
    public final boolean equals(Object o)
    {
        // check the this pointer
        if (this == o) return true;

        // check for the type
        if (!(o instanceof AlarmIoConfig)) return false;

        // The description is derived from the channel types, so it serves as a quick mismatch
        // check before the element-by-element array comparison; equal objects always have equal
        // descriptions, which keeps hashCode consistent.
        AlarmIoConfig ia = (AlarmIoConfig) o;

        // string description match?
        if (!description.equals(ia.description)) return false;

        // content buffer match?
        if (!Arrays.equals(alarms, ia.alarms)) return false;

        // the two objects are deemed equal
        return true;

    } // end of equals(java.lang.Object)

    /**
     * A hashcode based on the description, consistant with the equals() implementation.
     *
     * @return hash.
     */
    public final int hashCode()
    {
        // calculate the hash based on the string descriptor
        return description.hashCode();

    } // end of hashCode()

} // end of class AlarmIoConfig
