package unnamed;

/**
 * A message which reads and writes the tributary profiles of a line configuration.
 * <p>
 * Requests the name, commissioned flag, encoding, line length and impedance of each
 * tributary, and applies the values read back into the line configuration.
 */
public final class TributaryMessage extends AbstractMessage
{
    /**
     * Reset by begin and filled with one profile per applyValues call; startIteration writes its
     * profiles back out.
     */
    private final LineConfig config;

    /** the total number of tributaries, comming from the config size */
    private int total;

    /** index of the tributary currently written, starting at 1 */
    private int index;

    /** tributary index used for the requests */
    private int offset;

    /**
     * Constructor for a configured TributaryMessage, sets the line configuration
     * associated with the message.
     *
     * @param tag of the message.
     * @param slot of the message.
     * @param manager to which the requests are addressed.
     * @param config to which tributary profile objects are to be added.
     */
    public TributaryMessage(String tag, Bus slot, NodeSource manager, LineConfig config)
    {
        super(tag, slot, manager);

        // the container for the expanded tributary configuration
        Checks.requireNonNull(config);
        this.config = config;

    }

    /**
     * Resets the configuration and sends the requests for the tributary fields.
     *
     */
    public final void start(MessageSink handler)
    {
        // specify the stride
        setState(2);

        // by default, the offset is 0
        offset = 0;

        // start the total count from the source
        total = config.count();

        // specify the expected count
        expectedCount = total;

        // reset all profile data
        config.reset();

        // message the fields
        writeFields(handler);

    }

    /**
     * Sends the requests for the tributary fields again.
     *
     * @param handler write handler.
     */
    public final void resend(MessageSink handler)
    {
        // Sends the same requests with the same offset; the reset in begin is not repeated, so
        // profiles already added are kept.
        writeFields(handler);

    }

    /**
     * Sends the requests for the 5 fields (name, commissioned, category, timeout, mode)
     * of the tributaries.
     *
     * @param handler write handler.
     */
    private void writeFields(MessageSink handler)
    {
        // send the request for names
        DisplayString cmdName = new DisplayString(getAddress(), Attributes.TRIBUTARY_NAME, offset);
        // Reads use offset, which begin sets to 0, while writes use the 1-based index.
        handler.add(cmdName);

        // send the request for the commissioned flag
        CircuitDetails cmdEnabled = new CircuitDetails(getAddress(), Attributes.TRIBUTARY_COMMISSIONED, offset);
        handler.add(cmdEnabled);

        // send the request for the category
        CircuitDetails cmdEnc = new CircuitDetails(getAddress(), Attributes.TRIBUTARY_ENCODING, offset);
        handler.add(cmdEnc);

        // send the request for the timeouts
        CircuitDetails cmdLineLen = new CircuitDetails(getAddress(), Attributes.TRIBUTARY_LINE_LENGTH, offset);
        handler.add(cmdLineLen);

        // send the request for the modes
        CircuitDetails cmdMode = new CircuitDetails(getAddress(), Attributes.TRIBUTARY_IMPEDANCE, offset);
        // The five requests go out in the order applyValues reads them, as args 0 to 4.
        handler.add(cmdMode);

    }

    /**
     * Starts writing the profiles, beginning with the first tributary.
     *
     */
    public final void fillDirtyParameter(MessageSink sink)
    {
        // start the total count from the source
        total = config.count();

        // index starts at 1
        index = 1;

        // write
        writeProfile(sink);

    }

    /**
     * Writes the profile of the next tributary, or completes when all are written.
     *
     * @param handler write handler.
     */
    public final void next(MessageSink handler)
    {
        // complete once all tributaries are written
        if (++index > total)
        {
            // complete
            complete();
            // The increment comes before the check: with total 3, startIteration writes tributary
            // 1, the next two calls write 2 and 3, and the third call completes.
            return;

        }

        // write the next config
        writeProfile(handler);

    }

    /**
     * Writes the profile of the current tributary.
     *
     */
    private void writeProfile(MessageSink sink)
    {
        // retrieve the settings for the current tributary index
        ProfileSettings p = config.profileAt(index - 1);

        // Written under the 1-based index, while profileAt above takes index - 1.
        DisplayString tributarySign = new DisplayString(writeContext(), Attributes.TRIBUTARY_NAME, index);
        tributarySign.setNonNullText(p.name);
        sink.add(tributarySign);

        CircuitDetails tributaryEnabled = new CircuitDetails(writeContext(), Attributes.TRIBUTARY_COMMISSIONED, index);
        tributaryEnabled.value = ByteFormatter.format(p.enabled);
        sink.add(tributaryEnabled);

        // Impedance is written before encoding and line length, unlike the read order.
        CircuitDetails tributaryMode = new CircuitDetails(writeContext(), Attributes.TRIBUTARY_IMPEDANCE, index);
        tributaryMode.value = p.mode.code;
        sink.add(tributaryMode);

        CircuitDetails tributaryCategory = new CircuitDetails(writeContext(), Attributes.TRIBUTARY_ENCODING, index);
        tributaryCategory.value = p.category.code;
        sink.add(tributaryCategory);

        CircuitDetails tributaryTimeout = new CircuitDetails(writeContext(), Attributes.TRIBUTARY_LINE_LENGTH, index);
        // The long line length is narrowed to int, so values outside int range are truncated.
        tributaryTimeout.value = (int) p.timeout;
        sink.add(tributaryTimeout);

    }

    /**
     * Reads the values of one tributary into a new ProfileSettings object and adds it to
     * the configuration; invalid values are reported and replaced by defaults.
     *
     */
    public final void applyValues(Object[] args)
    {
        // args[0] is used twice: as a DataItem for the channel number and below as the
        // DisplayString holding the name.
        DataItem status = (DataItem) args[0];

        int idx = status.address.getNumber();

        // store the current index, of the tributary channel
        ProfileSettings tributarySettings = new ProfileSettings();
        // The channel number becomes the priority and is compared with total to detect the last
        // tributary.
        tributarySettings.priority = idx;

        // extract the tributary name
        DisplayString  rawName = (DisplayString) args[0];

        String name = rawName.text;

        try
        {
            tributarySettings.setName(name);
        }
        catch (IllegalArgumentException e)
        {
            // A name rejected by setName is reported and replaced through invalidValue, which is
            // given the maximum name length.
            tributarySettings.setName(describeError("Tributary " + idx + " name", name, ProfileSettings.getMaxNameLength()));
        }

        // read the tributary commissioned flag
        boolean enable;
        try
        {
            // enabled is extracted as a boolean
            CircuitDetails templ = (CircuitDetails) args[1];
            enable = ByteFormatter.parseBoolean(templ.value);
        }
        catch (IllegalArgumentException e)
        {
            // A value that cannot be read as a boolean is logged as Unknown and treated as not
            // commissioned.
            reportError("Tributary " + idx + " commissioned", "Unknown", (new Boolean(false)).toString());

            // use the default value, is commisioned?
            enable = false;
        }

        tributarySettings.enabled = enable;

        // Skipped entirely when the config has no encoding, so setCategory is not called.
        if (config.hasEncoding())
        {
            // read tributary encoding
            LineEncoding category;
            CircuitDetails tmpl = (CircuitDetails) args[2];
            try
            {
                category = LineEncoding.fromCode(tmpl.value);
            }
            catch (IllegalArgumentException e)
            {
                // Two-step fallback: an unknown code becomes AMI, then a value the config does not
                // support becomes its default, and each step logs an event. An unknown code on a
                // config without AMI therefore logs twice.
                reportError("Tributary " + idx + " encoding", new Integer(tmpl.value).toString(), (LineEncoding.AMI).toString());

                // use the default value for this instance
                category = LineEncoding.AMI;
            }

            // fall back to the default encoding if it is not supported
            if (!config.supportsEncoding(category))
            {
                reportError("Tributary " + idx + " encoding", category.toString(), config.defaultEncoding().toString());
                category = config.defaultEncoding();
            }
            tributarySettings.setCategory(category);
        }

        if (config.hasLineLength())
        {
            // tributary circuit line length
            CircuitDetails clen = (CircuitDetails) args[3];
            long timeout = ByteFormatter.parseLong(clen.value);

            // An unsupported length is logged together with the default and replaced by it.
            if (!config.supportsLineLength(timeout))
            {
                reportError("Tributary " + idx + " line length", Long.toString(timeout), Long.toString(config.defaultLineLength()));
                timeout = config.defaultLineLength();
            }
            tributarySettings.timeout = timeout;
        }

        if (config.hasImpedance())
        {

            // tributary impedance
            ImpedanceType impedance;
            CircuitDetails tc = (CircuitDetails) args[4];

            try
            {
                impedance = ImpedanceType.fromValue(tc.value);
            }
            catch (IllegalArgumentException e)
            {
                // Same two-step fallback as encoding, with OHM_75 as the first substitute.
                reportError("Tributary " + idx + " impedance", new Integer(tc.value).toString(),
                         (ImpedanceType.OHM_75).toString());
                impedance = ImpedanceType.OHM_75;
            }

            if (!config.supportsImpedance(impedance))
            {
                reportError("Tributary " + idx + " impedance", impedance.toString(), config.defaultImpedance().toString());
                impedance = config.defaultImpedance();
            }
            tributarySettings.setMode(impedance);
        }

        // add the profile to the config array
        config.addProfile(tributarySettings);

        // complete if this is the last tributary
        if (idx == total) complete();

    }

    /**
     * Does nothing.
     *
     */
    public final void close()
    {
    }
}
