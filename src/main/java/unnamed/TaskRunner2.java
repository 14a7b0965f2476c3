package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Collects writes, dispatches them in ascending spec order, and calls onComplete.refresh once the
 * number of reported tasks reaches the number scheduled.
 */
public class TaskRunner2 {
    private final ValueProvider source;
    private final Refreshable2 onComplete;
    private final List tasks = new ArrayList();
    private int completedCount = 0;

    public TaskRunner2(ValueProvider newSource, Refreshable2 newOnComplete) {
        source = newSource;
        onComplete = newOnComplete;
    }

    public final void schedule(final Binding2 newBinding, final Object newValue,
            final Callback newCallback) {
        tasks.add(new ScheduledTask(newBinding, newValue, newCallback));
    }

    // A pending write, ordered by the order of its binding's spec.
    private final class ScheduledTask implements Comparable {
        private final ValueProvider source = TaskRunner2.this.source;

        private final Binding2 binding;

        private final Object value;

        private final Callback callback;

        ScheduledTask(Binding2 newBinding, Object newValue, Callback newCallback) {
            binding = newBinding;
            value = newValue;
            callback = newCallback;
        }

        public final int compareTo(Object o) {
            final ScheduledTask o1 = (ScheduledTask) o;
            // Ascending by attribute position, so lower positions are dispatched first.
            return binding.getKey().position - o1.binding.getKey().position;
        }

        public final void start(final Callback started) {
            MessageSink sink = new MessageSink();
            DataItem item = ObjectRegistry.createItem(binding.getKey(),
                    binding.getScope(), binding.getRight());
            item.setValue(value);
            item.item = binding.getKey();
            sink.add(item);
            // The started callback fires when any result arrives. A write the terminal took
            // also runs the callback given at scheduling; a refused one is reported instead.
            SessionPacket sent = source.submit(new ValueEventListener() {
                private final Callback callback = started;

                public final void onEvent(ValueEvent result) {
                    MessageSink reply = result.index == 0 ? result.getSourceState() : null;
                    if (reply != null && !reply.isError())
                        ScheduledTask.this.callback.run();
                    else
                        TaskRunner2.this.refused(binding, reply);
                    callback.run();
                }
            }, sink, QueryOptions.of(Protocol.WRITE));
            // Nothing was sent (no connection): the write counts as refused and done.
            if (sent == null) {
                TaskRunner2.this.refused(binding, null);
                started.run();
            }
        }

        /**
         * Reports through the callback given at scheduling, not through the counter in run.
         */
        public final void cancel() {
            callback.run();
        }
    }

    public final void run() {
        Callback o = new Callback() {
            public final void run() {
                ++completedCount;
                TaskRunner2.this.checkComplete();
            }
        };
        // Sorting must happen before any start call, since each start dispatches at once.
        Collections.sort(tasks);
        Iterator i = tasks.iterator();
        while (i.hasNext()) {
            ((ScheduledTask) i.next()).start(o);
        }
        // With no tasks no callback ever fires, so this direct check is what refreshes on an empty
        // list.
        if (tasks.isEmpty())
            checkComplete();
    }

    /**
     * A write the terminal refused (reply null: no reply came): onComplete hears of it with the
     * lines that describe it, when it listens for refusals.
     */
    private void refused(Binding2 binding, MessageSink reply) {
        if (!(onComplete instanceof WriteListener))
            return;
        String[] problems = reply != null && reply.isError()
                ? ErrorMessages.describeTransactionProblems(reply)
                : new String[] { "No reply from the terminal: '" + binding.getKey().name + "' was not written." };
        ((WriteListener) onComplete).refused(binding, problems);
    }

    private void checkComplete() {
        assert completedCount <= tasks.size();
        if (completedCount >= tasks.size()) {
            onComplete.refresh();
        }
    }

    public final void stop() {
        Iterator i = tasks.iterator();
        do {
            if (!i.hasNext())
                return;
            ScheduledTask o;
            o = (ScheduledTask) i.next();
            o.cancel();
        } while (true);
    }

}
