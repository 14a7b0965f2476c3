/*
 * Turns each incoming data item into a boolean "alarm used" flag and passes it, with the item's
 * address path, to an AlarmState. It also answers each message request with a CircuitDetails
 * holding the current value and the last address seen. Only initialize arms the pending flag, so
 * the sink is reset before its first event only when initialize has run. initialize also sets the
 * priority and sends the initial state.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class AlarmUsedMonitor extends AbstractHandler {
    private final AlarmState eventSink;
    private boolean pending;
    private ObjectInstance lastMessage;

    public AlarmUsedMonitor(String name, Bus bus, NodeSource nodes, AlarmState eventSink) {
        super(name, bus, nodes);
        lastMessage = null;
        Checks.requireNonNull(eventSink);
        this.eventSink = eventSink;
    }

    public final void initialize(MessageSink sink) {
        setPriority(2);
        pending = true;
        // A one-byte placeholder address, so sendCurrentState has something to send before process
        // has seen any item.
        lastMessage = new ObjectInstance(new byte[1]);
        sendCurrentState(sink);
    }

    public final void onMessage(MessageSink sink) {
        sendCurrentState(sink);
    }

    public final void onReset() {
    }

    public final void process(Object[] os) {
        CircuitDetails details = (CircuitDetails) os[0];
        ObjectInstance table;
        Oid oid = (Oid) (table = ((DataItem) os[0]).address).get(0);
        boolean used;

        try {
            used = ByteFormatter.parseBoolean(details.value);
        }
        catch (IllegalArgumentException e) {
            // A value that cannot be parsed is reported with "true" as the expected text and then
            // treated as true, so the sink still gets an event.
            reportError("Is Alarm Used " + oid.toString(), String.valueOf(details.value), "true");
            used = true;
        }

        lastMessage = table;
        fireEvent(oid.toArray(), used);
    }

    private void sendCurrentState(MessageSink sink) {
        sink.add(new CircuitDetails(currentValue(), Attributes.DEFAULT, lastMessage));
    }

    // The first event after initialization resets the sink before it is set.
    private void fireEvent(int[] path, boolean used) {
        if (pending) {
            eventSink.reset();
            eventSink.setEventValue(used, new EventOID(path));
            pending = false;
        }
        else {
            eventSink.setEventValue(used, new EventOID(path));
        }
    }
}
