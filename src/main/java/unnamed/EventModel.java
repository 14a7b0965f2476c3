package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.SwingUtilities;

/**
 * The terminal's event log as the event browser shows it. The rows the sender (TrapSender)
 * reads become records in log order; each record's state follows from the records after it: a
 * cleared event is CLEARING, a raised one RAISING, and the last raise of an event at a location
 * that was not cleared since is RAISING_AND_ACTIVE.
 * <p>
 * The browser shows two lists: the events (all, or only the active ones), and the occurrences of
 * the event chosen in the first list. Both hide the events up to the history clear time kept in
 * the terminal (the clear time, a SavedSection, also given to the clear-history screen), unless
 * showing them is asked for. Listeners hear of new records and of a new choice on the event
 * thread.
 */
public final class EventModel extends ViewLifecycleAdapter implements EventLogSink, EventHistory, HistorySource
{
    private static final String[] COLUMNS = { "Location", "State", "Severity", "Name", "Description", "Time" };

    private final TrapSender sender;
    private final HistoryStore store;
    private final SavedSection clearTime;
    private final List records = new ArrayList();
    /** Per event and location, the position of its last record. */
    private final Map lastOf = new HashMap();
    private final ModeFilter activeOnly = new ModeFilter("activeOnly");
    private final EventSelection selection = new EventSelection("selectedEvent", true);
    private final EventSelection occurrence = new EventSelection("selectedOccurrence", false);
    private final EventOidFilter occurrences = new EventOidFilter("occurrences");
    private final HistoryFilter events;
    private final HistoryFilter history;
    private boolean notifying;

    public EventModel(Described described, TrapSender sender, HistoryStore store)
    {
        super(described);
        Checks.requireNonNull(sender, store);
        this.sender = sender;
        this.store = store;
        this.clearTime = new SavedSection(described, store, this);
        sender.setEventSink(this);
        // A new clear time (read, saved or shown anyway) changes what the lists show.
        addListener(clearTime);

        events = new HistoryFilter(described, this, clearTime);
        events.addFilter(activeOnly);
        events.setComparator(byTime("eventOrder"));
        history = new HistoryFilter(described, this, clearTime);
        history.addFilter(occurrences);
        history.setComparator(byTime("occurrenceOrder"));

        selection.onItemAdded(new ValueChangeListener2()
        {
            public void onValueChanged(ChangeEvent3 evt)
            {
                EventRecord chosen = selection.getSelected();
                if (chosen != null)
                    occurrences.setOid(chosen.getOid());
                fireStop();
            }
        });
    }

    private static ColumnComparator byTime(String name)
    {
        ColumnComparator order = new ColumnComparator(name);
        order.setSortOrder(3, true);
        return order;
    }

    // ---- the log ---------------------------------------------------------------------------

    public void addEvent(TrapEvent event, String location, String name, boolean acknowledged, String community,
            ZonedDate timestamp, int position, int index, String info)
    {
        EventState state = event.severity == AlarmSeverity.cleared ? EventState.CLEARING : EventState.RAISING_AND_ACTIVE;
        EventRecord record = new EventRecord(position, location, state, timestamp, event, acknowledged, info);
        synchronized (this)
        {
            String key = event.oid.getDotString() + "@" + location;
            Integer before = (Integer) lastOf.get(key);
            if (before != null)
            {
                EventRecord previous = (EventRecord) records.get(before.intValue());
                if (previous.state == EventState.RAISING_AND_ACTIVE)
                    records.set(before.intValue(), previous.withState(EventState.RAISING));
            }
            lastOf.put(key, new Integer(records.size()));
            records.add(record);
            if (notifying)
                return;
            notifying = true;
        }
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                synchronized (EventModel.this)
                {
                    notifying = false;
                }
                fireStop();
            }
        });
    }

    public synchronized List records()
    {
        return new ArrayList(records);
    }

    public synchronized EventRecord currentRecord()
    {
        return records.isEmpty() ? null : (EventRecord) records.get(records.size() - 1);
    }

    /** The time of the latest event (the time a history clear is stamped with), or now. */
    public synchronized ZonedDate getLatest()
    {
        ZonedDate latest = null;
        for (int i = 0; i < records.size(); i++)
        {
            ZonedDate t = ((EventRecord) records.get(i)).timestamp;
            if (latest == null || t.compareTo(latest) > 0)
                latest = t;
        }
        return latest != null ? latest : new ZonedDate(new Date(), TimeZone.getDefault());
    }

    /** The history clear time the lists hide events up to. */
    public SavedSection getClearTime()
    {
        return clearTime;
    }

    /** The log is read from the terminal while the model is attached. */
    public void onAttach()
    {
        store.attach();
        sender.startSession();
    }

    /** A refresh of the attached model reads the clear time again. */
    public void loadValues()
    {
        if (active)
            store.refresh();
    }

    public void onDetach()
    {
        sender.stopSession();
        store.detach();
    }

    public boolean isVisible()
    {
        return active;
    }

    // ---- what the browser shows ----------------------------------------------------------

    /** The events shown, oldest first. */
    public HistoryFilter getEvents()
    {
        return events;
    }

    /** The event chosen in the events list. */
    public EventSelection getEventFilter()
    {
        return selection;
    }

    /** The occurrences of the chosen event, oldest first. */
    public HistoryFilter getHistory()
    {
        return history;
    }

    /** The occurrence chosen in the occurrences list. */
    public EventSelection getHistoryFilter()
    {
        return occurrence;
    }

    public boolean isActiveOnly()
    {
        return activeOnly.mode == 1;
    }

    /** Shows only the events still active, or all. */
    public void setActiveOnly(boolean on)
    {
        activeOnly.setMode(on ? 1 : 0);
        fireStop();
    }

    public boolean isAutoScroll()
    {
        return selection.isAutoScroll();
    }

    /** Makes the events list follow the newest event, or stay where it is. */
    public void setAutoScroll(boolean on)
    {
        selection.setAutoScroll(on);
    }

    public boolean hasSelectedEvent()
    {
        return selection.getSelected() != null;
    }

    /** The name of the chosen event, or null. */
    public String getSelectedDescription()
    {
        EventRecord chosen = selection.getSelected();
        return chosen == null ? null : chosen.getName();
    }

    /** What the chosen event means: the terminal's description of it, else its information. */
    public String getDescriptionText()
    {
        EventRecord chosen = selection.getSelected();
        if (chosen == null)
            return "";
        if (chosen.event.description != null)
            return chosen.event.description;
        return chosen.getDescription();
    }

    /** Whether help is installed. */
    public boolean hasHelp()
    {
        return HelpManager.getHelpSubsystem().doesHelpSetExist();
    }

    /** Whether the help has a page for the chosen event. */
    public boolean hasHelpEntry()
    {
        return hasHelp() && hasSelectedEvent()
            && HelpManager.getHelpSubsystem().doesTopicIdExist(selection.getSelected().getOid());
    }

    /** Shows the help page of the chosen event. */
    public void showEventHelp()
    {
        if (!hasHelpEntry())
            throw new IllegalStateException("No help for the chosen event");
        HelpManager.getHelpSubsystem().showEventOID(selection.getSelected().getOid());
    }

    /** Whether events up to a history clear are being hidden. */
    public boolean isHistoryResetActive()
    {
        return clearTime.hasUsableState();
    }

    /** The history clear time, as the browser shows it. */
    public String getResetTime()
    {
        return clearTime.formatSavedTime(true);
    }

    // ---- export ------------------------------------------------------------------------------

    /**
     * Writes the events shown (in the order shown) to the file as comma-separated values: a
     * heading line, then one line per event, each value quoted.
     */
    public void exportTo(File file) throws IOException
    {
        List shown = events.getItems();
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try
        {
            writeLine(out, COLUMNS);
            for (int i = 0; i < shown.size(); i++)
            {
                EventRecord r = (EventRecord) shown.get(i);
                writeLine(out, new String[] { r.location, r.state.getName(), r.getSeverity().getName(), r.getName(),
                    r.getDescription(), DateFormats.format(r.timestamp.date, "dd-MMM-yyyy HH:mm:ss", r.timestamp.zone, false) });
            }
        }
        finally
        {
            out.close();
        }
        FileUtils.exportedTo(file);
    }

    private static void writeLine(Writer out, String[] values) throws IOException
    {
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
                out.write(',');
            out.write('"');
            out.write(values[i] == null ? "" : values[i].replace("\"", "\"\""));
            out.write('"');
        }
        out.write("\r\n");
    }
}
