package unnamed;

import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * The capacity split of an Ethernet port over its two channels (C1 and C2) as the port screen
 * edits it: one spinner model per channel, holding BigDecimal values. A change of either spinner
 * reaches the change listeners of this model later, on the event thread, and only the newest
 * change of each channel does (ChangeEventDispatcher, ChangeEventTask).
 * This is the editing core; the link to the card's channel capacity model, the licence state and
 * the readiness and error texts of the port screen are added with the Ethernet models.
 */
public class ChannelCapacityModel2 {

    private final SpinnerModel[] channels;
    private final ChangeEventTask[] tasks = new ChangeEventTask[2];
    private final EventListenerList listeners = new EventListenerList();

    public ChannelCapacityModel2(SpinnerModel channel1, SpinnerModel channel2) {
        Checks.requireNonNull(channel1, channel2);
        this.channels = new SpinnerModel[] { channel1, channel2 };
        ChangeEventDispatcher dispatcher = new ChangeEventDispatcher(this);
        channel1.addChangeListener(dispatcher);
        channel2.addChangeListener(dispatcher);
    }

    public final SpinnerModel getChannel1Model() {
        return channels[0];
    }

    public final SpinnerModel getChannel2Model() {
        return channels[1];
    }

    public final void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    public final void removeChangeListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }

    /** The channel (0 for C1, 1 for C2) whose spinner model is the source, or -1. */
    public static int indexOf(ChannelCapacityModel2 model, Object source) {
        for (int i = 0; i < model.channels.length; i++) {
            if (model.channels[i] == source) {
                return i;
            }
        }
        return -1;
    }

    /** The newest pending task of each channel; the array itself, not a copy. */
    public static ChangeEventTask[] tasks(ChannelCapacityModel2 model) {
        return model.tasks;
    }

    /** Passes a spinner change on to the listeners of the model, the last added first. */
    public static void dispatch(ChannelCapacityModel2 model, ChangeEvent event) {
        Object[] list = model.listeners.getListenerList();
        for (int i = list.length - 2; i >= 0; i -= 2) {
            if (list[i] == ChangeListener.class) {
                ((ChangeListener) list[i + 1]).stateChanged(event);
            }
        }
    }
}
