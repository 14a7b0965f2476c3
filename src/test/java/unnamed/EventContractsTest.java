package unnamed;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SpinnerModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

/**
 * The typed event dispatchers deliver each event to the listener type they were made for (the
 * listener and event classes that two of them load by name), and spinner changes of the channel
 * capacity model reach its listeners once per channel, the newest change only.
 */
public class EventContractsTest {

    @Test
    public void dispatchersDeliverToTheirListenerTypes() {
        final List received = new ArrayList();

        EventDispatcher states = new EventDispatcher();
        states.addListener(new UpdateListener2() {
            public void onUpdate(StateChange event) {
                received.add(event.item);
            }
        });
        states.fireEvent(new StateChange(this, StateKind.BACK, true, false));

        AdEventSender progress = new AdEventSender();
        progress.addListener(new ValueListener4() {
            public void valueChanged(ProgressEvent event) {
                received.add(new Integer(event.value));
            }
            public void addListener(ValueChangeListener2 listener) {
            }
            public void removeListener(ValueChangeListener2 listener) {
            }
        });
        progress.fire(new ProgressEvent(this, 1, 40));

        UIEventDispatcher models = new UIEventDispatcher();
        models.addListener(new ModelListener() {
            public void onEvent(ValueEvent3 event) {
                received.add(event.source);
            }
        });
        models.post(new ValueEvent3(this, ModelChange.ENABLED_CHANGE, Boolean.TRUE));

        assertEquals(3, received.size());
        assertSame(StateKind.BACK_PAGE, received.get(0));
        assertEquals(new Integer(40), received.get(1));
        assertSame(ModelChange.ENABLED_CHANGE, received.get(2));
    }

    @Test
    public void spinnerChangesReachListenersOncePerChannel() throws Exception {
        ChannelCapacityModel2 model = new ChannelCapacityModel2(new NamedContext("Channel Capacity"), null, null, null);
        final SpinnerModel c1 = model.getChannel1Model();
        final SpinnerModel c2 = model.getChannel2Model();
        final List sources = new ArrayList();
        final List values = new ArrayList();
        model.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                sources.add(e.getSource());
                values.add(((SpinnerModel) e.getSource()).getValue());
            }
        });

        // Three changes before the event thread runs: C1 twice, C2 once.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                c1.setValue(new BigDecimal(4));
                c1.setValue(new BigDecimal(8));
                c2.setValue(new BigDecimal(5));
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });

        assertEquals(2, sources.size());
        assertSame(c1, sources.get(0));
        assertSame(c2, sources.get(1));
        assertEquals(0, new BigDecimal(8).compareTo((BigDecimal) values.get(0)));
    }
}
