/*
 * Routes values reported by a handler to a message sink, using pairs of items registered for each
 * lock type. register stores one pair per lock type, and start asks the handler to visit its
 * entries. For each visited key, start looks up the pair and passes both items, the visit index
 * and the entry's code to a dispatcher built from the sink and this binding's address. Keys that
 * were never registered are skipped, and they trip an assertion when assertions are on.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSlotBinding extends AbstractMessage {
    private final Handler handler;
    /**
     * Raw map from LockType to Pending. A second register call for the same lock type replaces the
     * earlier pair, and start reads it through pendingOf.
     */
    private final Map pending = new HashMap();

    public AbstractSlotBinding(String label, Bus bus, NodeSource source, Handler handler) {
        super(label, bus, source);
        Checks.requireNonNull(handler);
        this.handler = handler;
    }

    public final void register(LockType lockType, NamedItem2 a, NamedItem2 b) {
        pending.put(lockType, new Pending(a, b));
    }

    public final boolean isWritable() {
        return false;
    }

    public final void start(final MessageSink sink) {
        handler.visit(new Visitor() {
            public final void visit(LockType key, int index, CodedEnum data) {
                if (!AbstractSlotBinding.pendingOf(AbstractSlotBinding.this).containsKey(key)) {
                    assert false : key;
                    return;
                }
                Pending pair = (Pending) AbstractSlotBinding.pendingOf(AbstractSlotBinding.this).get(key);
                Dispatcher dispatcher = Dispatcher.of(sink, AbstractSlotBinding.this.getAddress(), 0);
                dispatcher.dispatch(pair.first, index, pair.second, data.code);
            }
        });
    }

    public static Map pendingOf(AbstractSlotBinding binding) {
        return binding.pending;
    }

    private static final class Pending {
        public final NamedItem2 first;
        public final NamedItem2 second;

        Pending(NamedItem2 a, NamedItem2 b) {
            this.first = a;
            this.second = b;
        }
    }
}
