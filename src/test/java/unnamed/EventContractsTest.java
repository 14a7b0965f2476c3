package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The typed event dispatchers deliver each event to the listener type they were made for (the
 * listener and event classes that two of them load by name).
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
}
