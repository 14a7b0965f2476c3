package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tributary lines of a tributary card: one profile a line (name, in service, line code, line
 * length, impedance), read and written through the binder it listens to (TributaryMessage), and
 * the capacity type of the card (the kind of tributary it carries), a value of the terminal
 * written when the changes are sent. What a line may be set to comes from the card's
 * capabilities (TributaryMap) for the capacity type and multiplexing mode (ModeView) in force.
 * <p>
 * A line changed here is an edit until it is sent; a write the terminal refuses leaves the edit
 * in place, and the terminal's error stays readable (getProblems) until the next write or read.
 */
public final class LineConfig extends ModelController implements SettingModel
{
    /** Line lengths (feet) a DS1 line can be built out for. */
    private static final long[] DS1_LINE_LENGTHS = { 0, 133, 266, 399, 533, 655 };

    private final TributaryMap capabilities;
    private final ModeView mode;
    private final ValueFilter capacityType;
    private final List profiles = new ArrayList();
    private AbstractMessage binder;
    private String[] problems = new String[0];

    public LineConfig(Described described, TributaryMap capabilities, ModeView mode, ValueFilter capacityType)
    {
        super(described);
        Checks.requireNonNull(capabilities, mode, capacityType);
        this.capabilities = capabilities;
        this.mode = mode;
        this.capacityType = capacityType;
        bind(capabilities);
        bind(mode);
        addListener(capabilities);
        addListener(mode);
        capacityType.itemAdded(new Callback()
        {
            public void run()
            {
                readAgain();
                fireStop();
            }
        });
    }

    /** Listens to the binder that reads and writes the lines. */
    public final void addListener(AbstractMessage binder)
    {
        this.binder = binder;
        super.addListener(binder);
    }

    public final TributaryMap getCapabilities()
    {
        return capabilities;
    }

    public final ModeView getModeView()
    {
        return mode;
    }

    // ---- capacity type --------------------------------------------------------------------

    /** The capacity type in force (or chosen and not yet sent); NONE until it was read. */
    public final StatSource getCapacityType()
    {
        Object v = capacityType.getValue();
        if (!(v instanceof Number))
            return StatSource.NONE;
        try
        {
            return StatSource.fromCode(((Number) v).intValue());
        }
        catch (IllegalArgumentException unknown)
        {
            return StatSource.NONE;
        }
    }

    /** Chooses the capacity type; it is written when the changes are sent. */
    public final void setCapacityType(StatSource type)
    {
        Checks.requireNonNull(type);
        if (capacityType.accepts(new ExactNumber(type.code)))
            fireWithFlag(true);
    }

    /** The capacity types the card offers in the mode in force. */
    public final StatSource[] getCapacityTypes()
    {
        if (!capabilities.hasAny() || !capabilities.containsKey(mode.getMuxMode()))
            return new StatSource[0];
        return capabilities.getAllMembers();
    }

    /** The capability key of the capacity type and mode in force. */
    private ConnectionKey key()
    {
        StatSource type = getCapacityType();
        MuxMode m = mode.getMuxMode();
        return new ConnectionKey(type, capabilities.getRouteTarget(type, m), m);
    }

    /** Whether the terminal's bus takes the capacity type in force. */
    public final boolean isCapacityTypeSupported()
    {
        return capabilities.hasAny() && capabilities.containsKey(mode.getMuxMode())
            && capabilities.containsMember(getCapacityType());
    }

    // ---- what TributaryMessage asks --------------------------------------------------------

    /** The number of lines of the capacity type in force (0 until known). */
    public final int count()
    {
        if (!isCapacityTypeSupported())
            return 0;
        try
        {
            return capabilities.getCount(key());
        }
        catch (NullPointerException unknown)
        {
            return 0;
        }
    }

    /** Drops the lines and the edits (a read starts again from the terminal's values). */
    public final void reset()
    {
        synchronized (this)
        {
            profiles.clear();
            problems = new String[0];
        }
        super.reset();
    }

    public final synchronized void addProfile(ProfileSettings profile)
    {
        Checks.requireNonNull(profile);
        profiles.add(profile);
    }

    /** The profile of the line at the given index (0 = line 1). */
    public final synchronized ProfileSettings profileAt(int index)
    {
        return (ProfileSettings) profiles.get(index);
    }

    public final synchronized int size()
    {
        return profiles.size();
    }

    public final boolean hasEncoding()
    {
        return getEncodings().length > 0;
    }

    public final LineEncoding[] getEncodings()
    {
        return isCapacityTypeSupported() ? capabilities.getKbs(key()) : new LineEncoding[0];
    }

    public final boolean supportsEncoding(LineEncoding encoding)
    {
        return Arrays.asList(getEncodings()).contains(encoding);
    }

    public final LineEncoding defaultEncoding()
    {
        LineEncoding[] all = getEncodings();
        return all.length > 0 ? all[0] : LineEncoding.NONE;
    }

    public final boolean hasImpedance()
    {
        return getImpedances().length > 0;
    }

    public final ImpedanceType[] getImpedances()
    {
        return isCapacityTypeSupported() ? capabilities.getOcs(key()) : new ImpedanceType[0];
    }

    public final boolean supportsImpedance(ImpedanceType impedance)
    {
        return Arrays.asList(getImpedances()).contains(impedance);
    }

    public final ImpedanceType defaultImpedance()
    {
        ImpedanceType[] all = getImpedances();
        return all.length > 0 ? all[0] : ImpedanceType.NONE;
    }

    /** Only DS1 lines are built out for a line length. */
    public final boolean hasLineLength()
    {
        return getCapacityType() == StatSource.DS1;
    }

    public final long[] getLineLengths()
    {
        return hasLineLength() ? DS1_LINE_LENGTHS.clone() : new long[0];
    }

    public final boolean supportsLineLength(long length)
    {
        long[] all = getLineLengths();
        for (int i = 0; i < all.length; i++)
            if (all[i] == length)
                return true;
        return false;
    }

    public final long defaultLineLength()
    {
        return 0;
    }

    // ---- edits -----------------------------------------------------------------------------

    public final void setName(int index, String name)
    {
        ProfileSettings p = profileAt(index);
        if (p.name.equals(name))
            return;
        p.setName(name);
        fireWithFlag(true);
    }

    public final void setEnabled(int index, boolean enabled)
    {
        ProfileSettings p = profileAt(index);
        if (p.enabled == enabled)
            return;
        p.enabled = enabled;
        fireWithFlag(true);
    }

    public final void setEncoding(int index, LineEncoding encoding)
    {
        ProfileSettings p = profileAt(index);
        if (p.category == encoding)
            return;
        p.setCategory(encoding);
        fireWithFlag(true);
    }

    public final void setImpedance(int index, ImpedanceType impedance)
    {
        ProfileSettings p = profileAt(index);
        if (p.mode == impedance)
            return;
        p.setMode(impedance);
        fireWithFlag(true);
    }

    public final void setLineLength(int index, long length)
    {
        ProfileSettings p = profileAt(index);
        if (p.timeout == length)
            return;
        p.timeout = length;
        fireWithFlag(true);
    }

    // ---- reading and writing ---------------------------------------------------------------

    /** The problems of the last write the terminal refused, or of the last read. */
    public final synchronized String[] getProblems()
    {
        if (problems.length == 0 && binder != null)
            return binder.getProblems();
        return problems.clone();
    }

    /** Valid once the capabilities, the mode and the lines were read. */
    public final boolean isValid()
    {
        return super.isValid() && binder != null && binder.isValid();
    }

    public final boolean isVisible()
    {
        return isValid();
    }

    /**
     * A change of the capabilities, the mode or the capacity type reads the lines again, once all
     * three are known and nothing is edited (the number of lines and what they may be set to
     * depend on them).
     */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        if (evt.getSource() != binder)
            readAgain();
        fireStop();
    }

    private void readAgain()
    {
        if (binder != null && !isEditable() && capabilities.isVisible() && mode.isValid() && capacityType.isEnabled())
        {
            clearProblems();
            binder.load();
        }
    }

    private synchronized void clearProblems()
    {
        problems = new String[0];
    }

    /** Reads the lines again. */
    public final void refresh()
    {
        super.refresh();
        clearProblems();
        if (binder != null)
            binder.load();
    }

    /**
     * Writes the lines; a refusal keeps the edits and the terminal's error (told to the listener,
     * and readable with getProblems).
     */
    public final void update(Object value, final DataChangeListener listener)
    {
        if (binder == null)
            return;
        final List refused = new ArrayList();
        binder.update(value, new DataChangeListener()
        {
            public void onChange(StatusEvent event)
            {
                if (event.values != null)
                    refused.addAll(Arrays.asList(event.values));
                if (listener != null)
                    listener.onChange(event);
            }
        });
        synchronized (this)
        {
            problems = (String[]) refused.toArray(new String[refused.size()]);
        }
        if (!refused.isEmpty())
            fireStop();
    }
}
