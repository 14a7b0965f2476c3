/*
 * Keeps a stream controller reading the min and max attributes of its items. Each time the
 * controller's callback fires, the values of the first two items are copied into fixed arrays and
 * the view is updated. refresh starts the controller and onClosed stops it; reads made while it is
 * not running are ignored.
 */
package unnamed;

/**
 * Samples two attribute values per channel and refreshes the view when new samples arrive.
 */
public final class ChannelSampler extends BaseUpdatable
{
    /**
     * Constructor.
     */
    public ChannelSampler(Context context, TableRegistry connector, NodeSource nodeSource)
    {
        super(context);
        // The callback goes through the static triggerRead hook to reach the private readSamples.
        sampler = new StreamController(connector, nodeSource, new NamedItem2[] { Attributes.minValue, Attributes.maxValue }, new Callback() {
            public final void run()
            {
                triggerRead(ChannelSampler.this);
            }
        });
    }

    public final void onIndexChanged(int current)
    {
        sampler.setPriority(interval);
    }

    public final void updateState()
    {
    }

    public final void setAutoRefresh(boolean flag)
    {
        sampler.compact = flag;
    }

    private StreamController sampler;

    public final boolean isReadOnly()
    {
        return false;
    }

    /**
     * Starts the stream controller.
     */
    public final void refresh()
    {
        sampler.start();
    }

    public final void onClosed()
    {
        sampler.stop();
    }

    private void readSamples()
    {
        // A callback that arrives before start or after stop leaves the stored values and the view
        // unchanged.
        if(!sampler.isRunning())
        {
            return;
        }

        // Only the first two channels are kept
        for(int idx = 0; idx < sampler.getCount(); idx++)
        {
            int i = 1 + idx;
            // i counts from 1, so only idx 0 and 1 pass; with 5 items, idx 2 to 4 are skipped.
            // Each value must be a Number and is narrowed to long.
            if(i < 3)
            {
                minValues[i - 1] = ((Number)sampler.getItem(idx, Attributes.minValue)).longValue();
                maxValues[i - 1] = ((Number)sampler.getItem(idx, Attributes.maxValue)).longValue();
            }
        }

        refreshView();
    }

    private void refreshView()
    {
        updateState();
        updateView();
    }

    /**
     * Index 0 holds the first item and index 1 the second; a slot stays 0 until it is read.
     */
    private long[] minValues = new long[2];
    private long[] maxValues = new long[2];

    public static void triggerRead(ChannelSampler sampler)
    {
        sampler.readSamples();
    }
}
