package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * Notification rules of the observable models: order of the listeners, removal, notifying only on
 * real change, watching sources only while observed, and polling that stops on detach.
 */
public class ModelNotificationTest {

    /** A settable value whose listeners are counted, standing for a terminal value. */
    private static final class Cell implements ValueFilter {
        private final OrderedMultiMap listeners = new OrderedMultiMap();
        private Object value;

        void set(Object v) {
            value = v;
            listeners.forEachEntry(new ObjectActionHandler());
        }

        public Object getValue() { return value; }
        public boolean accepts(Object v) { return false; }
        public boolean isEnabled() { return value != null; }
        public boolean isVisible() { return false; }
        public void itemAdded(Callback c) { listeners.add(0, c); }
        public void itemRemoved(Callback c) { listeners.add(1, c); }
        public void itemChanged(Callback c) { listeners.remove(c); }
        public boolean isActive() { return listeners.size() > 0; }
        int listenerCount() { return listeners.size(); }
    }

    private static Described named(final String name) {
        return new Described() {
            public String describe() { return name; }
            public ProtectionListener getDetails() { return null; }
        };
    }

    private static Callback recorder(final List log, final String name) {
        return new Callback() {
            public void run() {
                log.add(name);
            }
        };
    }

    private static ValueChangeListener2 recorder2(final List log, final String name) {
        return new ValueChangeListener2() {
            public void onValueChanged(ChangeEvent3 evt) {
                log.add(name + ":" + evt.getTag());
            }
        };
    }

    @Test
    public void modelTellsListenersInRegistrationOrderOnlyOnChangeAndNotAfterRemoval() {
        ItemList3 model = new ItemList3(named("priorities"));
        model.setSource(PriorityMapping.DOT1P);
        model.setItems(new InternalPriority[PriorityMapping.DOT1P.size]);
        List log = new ArrayList();
        ValueChangeListener2 first = recorder2(log, "first");
        model.onItemAdded(first);
        model.onItemAdded(recorder2(log, "second"));

        model.setItem(0, InternalPriority.THIRD);
        assertEquals(java.util.Arrays.asList(new Object[] {"first:true", "second:true"}), log);
        assertTrue("an edit makes the model editable", model.isEditable());

        log.clear();
        model.setItem(0, InternalPriority.THIRD);
        assertTrue("no change, no notification", log.isEmpty());

        model.onItemRemoved(first);
        model.setItem(1, InternalPriority.FOURTH);
        assertEquals(java.util.Arrays.asList(new Object[] {"second:true"}), log);

        model.reset();
        assertFalse(model.isEditable());
    }

    /** An event bus tells its listener of the progress, until every object committed is done. */
    @Test
    public void eventBusTellsProgressUntilEveryCommittedObjectIsDone() {
        EventBus bus = new EventBus();
        final List<StatusEvent2> heard = new ArrayList<StatusEvent2>();
        bus.addListener(heard::add);
        bus.add("a");
        bus.commit();
        bus.remove("a");
        StatusEvent2 last = heard.get(heard.size() - 1);
        assertEquals(2, last.type);
        assertEquals(1, last.completed);
    }

    @Test
    public void derivedValueTellsFirstGroupFirstAndWatchesSourcesOnlyWhileObserved() {
        Cell a = new Cell();
        Cell b = new Cell();
        CompositeCondition sum = new CompositeCondition(new ValueFilter[] {a, b}, new Evaluator() {
            public Object evaluate(ValueFilter[] in) {
                return new Integer(((Integer) in[0].getValue()).intValue() + ((Integer) in[1].getValue()).intValue());
            }
        });
        assertEquals(0, a.listenerCount());

        List log = new ArrayList();
        Callback late = recorder(log, "late");
        Callback early = recorder(log, "early");
        sum.itemRemoved(late);
        sum.itemAdded(early);
        assertEquals("sources are watched once observed", 1, a.listenerCount());

        a.set(new Integer(2));
        assertTrue("undefined while an input is undefined", log.isEmpty());
        assertFalse(sum.isEnabled());
        b.set(new Integer(3));
        assertEquals(new Integer(5), sum.getValue());
        assertEquals(java.util.Arrays.asList(new Object[] {"early", "late"}), log);

        log.clear();
        sum.itemChanged(early);
        b.set(new Integer(3));
        assertTrue("same result, no notification", log.isEmpty());
        a.set(new Integer(4));
        assertEquals(java.util.Arrays.asList(new Object[] {"late"}), log);

        sum.itemChanged(late);
        assertFalse(sum.isActive());
        assertEquals("sources are released with the last listener", 0, a.listenerCount());
    }

    private static final class Poller extends BaseUpdatable {
        /** The thread of each refresh, in order. */
        final List threads = java.util.Collections.synchronizedList(new ArrayList());

        Poller() {
            super(named("poller"));
        }

        public void refresh() {
            threads.add(Thread.currentThread());
        }
    }

    @Test(timeout = 60000)
    public void attachedComponentPollsOnItsIntervalAndStopsWhenDetached() throws Exception {
        final Poller poller = new Poller();
        poller.setInterval(20);
        Thread.sleep(100);
        assertTrue("no polling before attach", poller.threads.isEmpty());
        assertFalse(poller.isPolling());

        poller.attach();
        assertSame("attach refreshes at once", Thread.currentThread(), poller.threads.get(0));
        TerminalFixture.await("refreshes on the interval", () -> poller.threads.size() >= 3);

        poller.detach();
        assertFalse(poller.isPolling());
        // A tick the event thread was already handling has ended after this.
        TerminalFixture.onEventThread(() -> { });
        int after = poller.threads.size();
        Thread.sleep(200);
        assertEquals("no refresh after detach", after, poller.threads.size());
    }

    @Test
    public void booleanConverterMapsTruthCodesPlainAndInverted() throws Exception {
        BooleanConverter plain = new BooleanConverter();
        BooleanConverter inverted = new BooleanConverter(true);
        assertEquals(Boolean.TRUE, plain.decode(new Integer(1)));
        assertEquals(Boolean.FALSE, plain.decode(new Integer(2)));
        assertEquals(Boolean.FALSE, inverted.decode(new Integer(1)));
        assertEquals(1, ((Number) plain.encode(Boolean.TRUE)).intValue());
        assertEquals(1, ((Number) inverted.encode(Boolean.FALSE)).intValue());
        try {
            plain.decode(new Integer(3));
            fail("3 is no truth code");
        } catch (IllegalArgumentException expected) {
        }
    }
}
