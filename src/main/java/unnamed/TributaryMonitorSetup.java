package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * The performance monitoring of a tributary card: the line monitored and the direction, read
 * from the card's slot and written when sent (TRIBUTARY_MONITOR_LINE, TRIBUTARY_MONITOR_DIRECTION),
 * and the counts the card has gathered since (TRIBUTARY_MONITOR_COUNT), read again every few
 * seconds while anyone watches the model. A line or direction chosen here is an edit until it is
 * sent; monitoring is on while a line is chosen.
 */
public final class TributaryMonitorSetup extends ModelController implements ClockSettings
{
    /** How often the counts are read while watched (ms). */
    private static final int COUNT_POLL = 2000;
    /** The counts, in the order of their instances (from 1). */
    private static final String[] COUNT_NAMES = {
        "Errored Seconds", "Severely Errored Seconds", "Background Block Errors", "Unavailable Seconds" };

    private final ItemSource2 lines;
    private final LongValueModel[] counts = new LongValueModel[COUNT_NAMES.length];
    private final ConnectionGroup status;
    private final AbstractMessage settings;
    private final AbstractMessage countReader;
    private final Timer poll = new Timer(COUNT_POLL, new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            countReader.load();
        }
    });
    private int watchers;
    /** The line monitored (from 1), 0 when monitoring is off. */
    private int line;
    private TributaryDirection mode = TributaryDirection.BUS_FACING;
    /** Whether the card has told its monitoring. */
    private boolean offered;

    public TributaryMonitorSetup(Described described, ItemSource2 lines, Bus bus, NodeSource node)
    {
        super(described);
        Checks.requireNonNull(lines);
        this.lines = lines;
        for (int i = 0; i < counts.length; i++)
            counts[i] = new LongValueModel(COUNT_NAMES[i]);
        status = new ConnectionGroup(counts);
        countReader = new CountReader(described.describe(), bus, node);
        settings = new SettingsBinder(described.describe(), bus, node);
        addListener(settings);
    }

    // ---- the settings ------------------------------------------------------------------------

    public final synchronized TributaryDirection getMode()
    {
        return mode;
    }

    /** The direction chosen: an edit until sent. */
    public final void setMode(TributaryDirection mode)
    {
        Checks.requireNonNull(mode);
        synchronized (this)
        {
            if (mode == this.mode)
                return;
            this.mode = mode;
        }
        fireWithFlag(true);
    }

    /**
     * The row of the line monitored among the card's lines (the first row while monitoring is
     * off); -1 while the line is not among the lines read.
     */
    public final synchronized int getPriority()
    {
        if (line == 0)
            return lines.getFlags() > 0 ? 0 : -1;
        for (int row = 0; row < lines.getFlags(); row++)
            if (lines.getColumnWidth(row) == line)
                return row;
        return -1;
    }

    /** The line of the row chosen is monitored: an edit until sent. */
    public final void setPriority(int priority)
    {
        synchronized (this)
        {
            if (priority < 0 || priority >= lines.getFlags() || line == lines.getColumnWidth(priority))
                return;
            line = lines.getColumnWidth(priority);
        }
        fireWithFlag(true);
    }

    /** Monitoring is on while a line is chosen. */
    public final synchronized boolean isEnabled()
    {
        return line > 0;
    }

    /** The counts since the monitoring was set up. */
    public final ConnectionGroup getStatus()
    {
        return status;
    }

    /** A choice waits to be sent. */
    public final boolean isLocked()
    {
        return isEditable();
    }

    public final boolean isAvailable()
    {
        return isValid();
    }

    /** The card has told its monitoring. */
    public final synchronized boolean isActive()
    {
        return offered;
    }

    public final boolean isValid()
    {
        return settings.isValid();
    }

    public final boolean isVisible()
    {
        return isValid();
    }

    public final String getTitle3()
    {
        return described.describe();
    }

    // ---- reading and writing -----------------------------------------------------------------

    public final void refresh()
    {
        super.refresh();
        settings.load();
    }

    /** The choices are dropped: the settings are read again. */
    public final void reset()
    {
        super.reset();
        refresh();
    }

    public final void update(Object value, DataChangeListener listener)
    {
        if (write(settings, value, listener))
            super.refresh();
    }

    /** While watched, the counts are read every few seconds. */
    public final synchronized void onItemAdded(ValueChangeListener2 listener)
    {
        super.onItemAdded(listener);
        if (watchers++ == 0)
        {
            countReader.load();
            poll.start();
        }
    }

    public final synchronized void onItemRemoved(ValueChangeListener2 listener)
    {
        super.onItemRemoved(listener);
        if (watchers > 0 && --watchers == 0)
            poll.stop();
    }

    private synchronized void settingsRead(int line, int direction)
    {
        this.line = line;
        if (direction == TributaryDirection.LINE_FACING.code)
            mode = TributaryDirection.LINE_FACING;
        else if (direction == TributaryDirection.BUS_FACING.code)
            mode = TributaryDirection.BUS_FACING;
        offered = true;
    }

    private synchronized int[] settingsToWrite()
    {
        return new int[] { line, mode.code };
    }

    /** Reads and writes the line and the direction monitored. */
    private final class SettingsBinder extends AbstractMessage
    {
        SettingsBinder(String name, Bus bus, NodeSource node)
        {
            super(name, bus, node);
        }

        public void start(MessageSink sink)
        {
            sink.add(new CircuitDetails(getAddress(), Attributes.TRIBUTARY_MONITOR_LINE));
            sink.add(new CircuitDetails(getAddress(), Attributes.TRIBUTARY_MONITOR_DIRECTION));
        }

        public void applyValues(Object[] values)
        {
            settingsRead(((CircuitDetails) values[0]).value, ((CircuitDetails) values[1]).value);
            finish();
        }

        public void fillDirtyParameter(MessageSink sink)
        {
            int[] written = settingsToWrite();
            CircuitDetails monitored = new CircuitDetails(writeContext(), Attributes.TRIBUTARY_MONITOR_LINE);
            monitored.value = written[0];
            CircuitDetails direction = new CircuitDetails(writeContext(), Attributes.TRIBUTARY_MONITOR_DIRECTION);
            direction.value = written[1];
            sink.add(monitored);
            sink.add(direction);
        }
    }

    /** Reads the counts. */
    private final class CountReader extends AbstractMessage
    {
        CountReader(String name, Bus bus, NodeSource node)
        {
            super(name, bus, node);
        }

        public boolean isWritable()
        {
            return false;
        }

        public void start(MessageSink sink)
        {
            for (int i = 0; i < counts.length; i++)
                sink.add(new CircuitDetails(getAddress(), Attributes.TRIBUTARY_MONITOR_COUNT, i + 1));
        }

        public void applyValues(Object[] values)
        {
            for (int i = 0; i < counts.length && i < values.length; i++)
                counts[i].setValue((long) ((CircuitDetails) values[i]).value);
            finish();
        }
    }
}
