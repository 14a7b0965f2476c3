/*
 * Runs a three-state exchange that writes 1 to the config-refresh attribute of instance 0 with a
 * SET request and then reads it back with GET requests until the device reports an outcome. State
 * 0 is idle, state 1 waits for the SET reply and state 2 polls. Both listeners turn replies into
 * numeric events for onEvent, and onEvent starts the next request. The shared field request holds
 * the latest submitted request, and the listeners match replies against it. A failed submit
 * re-sends event 0 after one second through a one-shot Swing timer.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public final class ConfigPollMachine extends MachineBase {

    /**
     * Handles the reply to the SET sent by startWrite. A clean reply gives event 1, which moves
     * state 1 to polling. An error reply is acknowledged and gives event 0, which in state 1
     * reports the write error.
     */
    private ValueEventListener pollHandler = new ValueEventListener() {
        public final void onEvent(ValueEvent i) {
            // A reply whose source is not the latest submitted request counts as failure and gives
            // event 0.
            if (request == null || !request.equals(i.getSource())) {
                ConfigPollMachine.this.onEvent(0);
                return;
            }
            // Any index other than 0 is treated as a failed request and gives event 0.
            if (i.index == 0) {
                MessageSink sink = i.getSourceState();
                if (sink.isError()) {
                    sink.acknowledge();
                    ConfigPollMachine.this.onEvent(0);
                } else {
                    ConfigPollMachine.this.onEvent(1);
                }
            } else {
                ConfigPollMachine.this.onEvent(0);
            }
        }
    };
    /**
     * Handles the reply to each GET sent by startPoll and maps the polled value to an event for
     * state 2. Values 1 and 2 give event 2, which polls again. Value 3 gives event 4, which
     * completes. Value 4 gives event 3, which reports the error. Any other value gives event 0,
     * which also polls again.
     */
    private ValueEventListener writeHandler = new ValueEventListener() {
        public final void onEvent(ValueEvent i) {
            if (request == null || !request.equals(i.getSource())) {
                ConfigPollMachine.this.onEvent(0);
                return;
            }
            if (i.index == 0) {
                MessageSink sink = i.getSourceState();
                if (sink.isError()) {
                    // An error carrying code 66 is not acknowledged, while any other error is.
                    // Both paths send event 0, which in state 2 sends another GET.
                    if (sink.hasCode(66)) {
                        ConfigPollMachine.this.onEvent(0);
                    } else {
                        sink.acknowledge();
                        ConfigPollMachine.this.onEvent(0);
                    }
                } else {
                    Object payload[] = sink.toArray();
                    // The polled value is read from the first payload element. For example, a
                    // value of 3 gives event 4, so the machine returns to state 0 and calls
                    // complete().
                    int j = ((CircuitDetails) payload[0]).value;
                    new StringBuffer().append("Config Refresh poll value - ").append(j).toString();
                    switch (j) {
                        case 1:
                        case 2:
                            ConfigPollMachine.this.onEvent(2);
                            break;

                        case 3:
                            ConfigPollMachine.this.onEvent(4);
                            break;

                        case 4:
                            ConfigPollMachine.this.onEvent(3);
                            break;

                        default:
                            ConfigPollMachine.this.onEvent(0);
                            break;
                    }
                }
            } else {
                // The request failed (no connection): polled again after one second, as a failed send.
                scheduleRetry(0);
            }
        }
    };

    /**
     * The machine starts idle in state 0, where only event -3 has an effect.
     */
    public ConfigPollMachine(String s, Bus bus, ModelHolder holder) {
        super(s, bus, holder);
        setState(0);
    }

    /**
     * Dispatches event i according to the current state. An event that is not listed for that
     * state leaves the state unchanged and starts no request.
     */
    public final void onEvent(int i) {
        switch (state) {
            default:
                break;

            case 0:
                switch (i) {
                    default:
                        new StringBuffer().append("Unexpected event - ").append(i).append(" in state - ").append(state).toString();
                        break;

                    case -3:
                        // The state is set before startWrite so that the reply, or a retry event
                        // after a submit failure, is handled in state 1.
                        setState(1);
                        startWrite();
                        break;
                }
                break;

            case 1:
                switch (i) {
                    default:
                        new StringBuffer().append("Unexpected event - ").append(i).append(" in state - ").append(state).toString();
                        break;

                    case 1:
                        setState(2);
                        startPoll();
                        break;

                    // Event -1 and event 0, including the retry after a failed submit, end the
                    // cycle with the write-preparation error.
                    case -1:
                    case 0:
                        setState(0);
                        reportWriteError();
                        break;

                    // Event -2 abandons the cycle and calls reset() instead of reporting an error.
                    case -2:
                        setState(0);
                        reset();
                        break;
                }
                break;

            case 2:
                switch (i) {
                    default:
                        new StringBuffer().append("Unexpected event - ").append(i).append(" in state - ").append(state).toString();
                        break;

                    // Events 2, -1 and 0 stay in state 2 and send another GET. Polling repeats
                    // until event 3, 4 or -2 arrives.
                    case 2:
                    case -1:
                    case 0:
                        startPoll();
                        break;

                    case -2:
                        setState(0);
                        reset();
                        break;

                    case 3:
                        setState(0);
                        reportWriteError();
                        break;

                    case 4:
                        setState(0);
                        complete();
                        break;
                }
                break;
        }
    }

    private void reportWriteError() {
        reportError("Could not prepare configuration for writing.");
    }

    private void startWrite() {
        // Builds a write of value 1 to the config-refresh attribute on object instance 0.
        CircuitDetails p = new CircuitDetails(ContextSpec.DEFAULT, Attributes.CONFIG_REFRESH, new ObjectInstance(0));
        p.value = 1;
        MessageSink message = new MessageSink(p);
        try {
            // The request is stored so that the listeners can match replies to it. If submit
            // throws, event 0 is re-sent after one second, and in state 1 that ends the cycle with
            // the write error.
            request = getController().submit(pollHandler, message, QueryOptions.of(Protocol.SET));
        } catch (Exception exception) {
            scheduleRetry(0);
        }
    }

    private void startPoll() {
        CircuitDetails p = new CircuitDetails(ContextSpec.DEFAULT, Attributes.CONFIG_REFRESH, new ObjectInstance(0));
        MessageSink message = new MessageSink(p);
        try {
            // Sends a GET with no value set. If submit throws, event 0 is re-sent after one
            // second, and in state 2 that sends the GET again.
            request = getController().submit(writeHandler, message, QueryOptions.of(Protocol.GET));
        } catch (Exception exception) {
            scheduleRetry(0);
        }
    }

    // Re-dispatches the given event once after one second
    private void scheduleRetry(int eventCode) {
        // The Swing timer runs its listener on the event-dispatch thread. Without
        // setRepeats(false), the event would be re-sent every second.
        Timer timer = new Timer(1000, new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
                ConfigPollMachine.this.onEvent(eventCode);
            }
        });
        timer.setRepeats(false);
        timer.start();
    }
}
