package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The sensor readings of a module as its performance screen shows them (MonitorSource): the
 * module's sensor lists, and for each sensor its reading (SensorReading), read at the module's
 * context. A reading is taken while a screen shows it (listens to it) and the terminal's sensor
 * switch (SensorSource) runs; Start All and Stop All work that switch.
 */
public final class SensorPanel implements MonitorSource, BaseInterface
{
    /** How often a shown sensor is read (ms). */
    private static final int POLL = 1500;

    private final Context settings;
    private final TableRegistry registry;
    private final SensorSource source;
    private final NodeSource node;
    private final Layered module;
    private final Map readings = new HashMap();

    private final ValueChangeListener2 switched = new ValueChangeListener2()
    {
        public void onValueChanged(ChangeEvent3 evt)
        {
            Object[] all;
            synchronized (SensorPanel.this)
            {
                all = readings.values().toArray();
            }
            for (int i = 0; i < all.length; i++)
                ((Reading) all[i]).follow();
        }
    };

    public SensorPanel(Context settings, TableRegistry registry, SensorSource source, NodeSource node, Layered module)
    {
        Checks.requireNonNull(settings, registry, source);
        Checks.requireNonNull(node, module);
        this.settings = settings;
        this.registry = registry;
        this.source = source;
        this.node = node;
        this.module = module;
        source.onItemAdded(switched);
    }

    public final PerformanceMonitorList[] getMonitorLists()
    {
        return module.getMonitors();
    }

    /** The reading of a sensor by its name; built the first time it is asked for. */
    public final synchronized Resettable keyFor(String name)
    {
        Reading reading = (Reading) readings.get(name);
        if (reading == null)
        {
            SensorDefinition sensor = findSensor(name);
            if (sensor == null)
                throw new IllegalArgumentException("No sensor " + name);
            reading = new Reading(new AtpcFadeMarginHelper(settings, sensor.name), registry, node, source);
            reading.setInterval(POLL);
            readings.put(name, reading);
        }
        return reading;
    }

    public final SensorDefinition findSensor(String key)
    {
        PerformanceMonitorList[] lists = getMonitorLists();
        for (int i = 0; i < lists.length; i++)
        {
            SensorDefinition sensor = lists[i].findMonitor(key);
            if (sensor != null)
                return sensor;
        }
        return null;
    }

    /** Readings are live values: they are taken without a break while the switch runs. */
    public final boolean isCollecting()
    {
        return source.isRunning();
    }

    public final boolean isActive()
    {
        return true;
    }

    public final boolean isRunning()
    {
        return source.isRunning();
    }

    public final void startMonitors()
    {
        source.setRunning(true);
    }

    public final void stopMonitors()
    {
        source.setRunning(false);
    }

    /** Drops what each reading holds; the next reading fills it again. */
    public final void clearValues()
    {
        Object[] all;
        synchronized (this)
        {
            all = readings.values().toArray();
        }
        for (int i = 0; i < all.length; i++)
            ((Resettable) all[i]).reset();
    }

    public final void onItemAdded(ValueChangeListener2 listener)
    {
        source.onItemAdded(listener);
    }

    public final void onItemRemoved(ValueChangeListener2 listener)
    {
        source.onItemRemoved(listener);
    }

    public final boolean isVisible()
    {
        return true;
    }

    public final String getTitle3()
    {
        return settings.describe();
    }

    /** A sensor's reading, taken while it is listened to and the switch runs. */
    private static final class Reading extends SensorReading
    {
        private final SensorSource source;
        private int watchers;
        private boolean polling;

        Reading(Context sensor, TableRegistry registry, NodeSource node, SensorSource source)
        {
            super(sensor, registry, node);
            this.source = source;
        }

        public void onItemAdded(ValueChangeListener2 listener)
        {
            super.onItemAdded(listener);
            synchronized (this)
            {
                watchers++;
            }
            follow();
        }

        public void onItemRemoved(ValueChangeListener2 listener)
        {
            super.onItemRemoved(listener);
            synchronized (this)
            {
                watchers = Math.max(0, watchers - 1);
            }
            follow();
        }

        /** Starts or stops reading as the watchers and the switch require. */
        void follow()
        {
            boolean now;
            synchronized (this)
            {
                now = watchers > 0 && source.isRunning();
                if (now == polling)
                    return;
                polling = now;
            }
            if (now)
            {
                setActive(true);
                start();
            }
            else
            {
                stop();
                setActive(false);
            }
        }
    }
}
