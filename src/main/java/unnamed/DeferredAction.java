package unnamed;

/**
 * Never visible and accepts every value. Each accepted value runs a task, and its completion
 * queues a handler.
 */
public class DeferredAction implements ValueFilter
{
    private final Binding2 owner;
    private final TaskFactory host;

    private final OrderedMultiMap taskQueue = new OrderedMultiMap();

public DeferredAction(Binding2 owner, TaskFactory host)
{
        this.owner = owner;
        this.host = host;
        // The owner must be a one-shot binding.
        assert this.owner.isFirst();

    }

/**
 * This filter has no value; the call always throws.
 */
public final Object getValue()
{
        throw new RuntimeException("Operation not supported");
    }

    /** @return true
      */
public final boolean isEnabled()
{
        return true;
    }

    /** @return false
      */
public final boolean isVisible()
{
        return false;
    }

public final void itemAdded(Callback callback)
{
        taskQueue.add(callback);
    }

public final void itemRemoved(Callback call)
{
            taskQueue.add(1, call);
    }

public final void itemChanged(Callback callback)
{
        taskQueue.remove(callback);
    }

    /** Returns true while the queue is not empty
      */
public final boolean isActive()
{
        // Stays active while anything is queued, including handlers added by finished tasks.
        return taskQueue.size() != 0;
    }

    /** Schedules and runs a task for the value; on completion an ObjectActionHandler is queued.
      * @return true
      */
public final boolean accepts(Object o)
{
        TaskRunner2 task = host.createRunner(new Refreshable2() {
            public final void refresh(){}
        });
        task.schedule(owner, o, new Callback() {
                public final void run()
                {
                    taskQueue.forEachEntry(new ObjectActionHandler());
                }
            });
        // Scheduled and run at once. The refresher passed to the runner does nothing.
        task.run();
        return true;
}

    /**
     * Exposes the live queue, not a copy.
     */
    public static OrderedMultiMap getTaskQueue(DeferredAction action) {
        return action.taskQueue;
    }
}
