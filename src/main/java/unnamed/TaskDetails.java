package unnamed;

/**
 * The details of a protected pair's task: the pair's protection (ControllerState, TaskOptions),
 * its channels on both sides (DualChannelModel), the event filter and the terminal model. A change
 * of the protection or the channels is a change of the details.
 */
public final class TaskDetails extends ViewLifecycleAdapter
{
    private final ControllerState state;
    private final TaskOptions options;
    private final EventFilter filter;
    private final ComponentModel model;
    private final Partner pair;
    private final DualChannelModel channels;

    public TaskDetails(Described described, ControllerState state, TaskOptions options, EventFilter filter,
            ComponentModel model, Partner pair, DualChannelModel channels)
    {
        super(described);
        this.state = state;
        this.options = options;
        this.filter = filter;
        this.model = model;
        this.pair = pair;
        this.channels = channels;
        ChangeListener4[] parts = { state, options, channels };
        for (int i = 0; i < parts.length; i++)
            if (parts[i] != null)
                addListener(parts[i]);
    }

    public final ControllerState getState()
    {
        return state;
    }

    public final TaskOptions getOptions()
    {
        return options;
    }

    public final EventFilter getFilter()
    {
        return filter;
    }

    public final ComponentModel getModel()
    {
        return model;
    }

    public final Partner getPair()
    {
        return pair;
    }

    public final DualChannelModel getChannels()
    {
        return channels;
    }
}
