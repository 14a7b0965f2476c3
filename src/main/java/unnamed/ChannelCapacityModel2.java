package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;

/**
 * The capacity split of the Ethernet card's two transport channels (C1 and C2) as the port screen
 * edits it: one spinner model per channel, holding the channel's size in units of the circuit
 * type as a BigDecimal. A change of either spinner reaches the change listeners of this model
 * later, on the event thread, and only the newest change of each channel does
 * (ChangeEventDispatcher, ChangeEventTask).
 * <p>
 * Built over the card's channel capacity model (ChannelCapacityModel), the spinners follow that
 * model's capacities and hand the user's changes to it; the model also gives each channel's rate,
 * the error the licence state finds with a channel, and whether the card supports the circuit
 * type the channels are set to.
 */
public class ChannelCapacityModel2 extends ModelController {

    private static final DecimalFormat MBPS = new DecimalFormat("0.###");

    private final SpinnerModel[] channels;
    private final ChangeEventTask[] tasks = new ChangeEventTask[2];
    private final EventListenerList listeners = new EventListenerList();
    private final ChannelCapacityModel parent;
    private final LicenseState licence;
    /** Set while the spinners are set from the parent, so that the change is not handed back. */
    private boolean syncing;

    /**
     * The capacity split of the card's channels.
     *
     * @param parent  the card's channel capacity model
     * @param handler the terminal's capacity handler; its changes are followed when it is a model
     * @param licence the licence state that decides the errors of the channels
     */
    public ChannelCapacityModel2(Described context, ChannelCapacityModel parent, Handler handler, LicenseState licence) {
        this(context, new RateSpinnerModel(), new RateSpinnerModel(), parent, handler, licence);
    }

    private ChannelCapacityModel2(Described context, SpinnerModel channel1, SpinnerModel channel2,
            ChannelCapacityModel parent, Handler handler, LicenseState licence) {
        super(context);
        Checks.requireNonNull(channel1, channel2);
        this.channels = new SpinnerModel[] { channel1, channel2 };
        this.parent = parent;
        this.licence = licence;
        ChangeEventDispatcher dispatcher = new ChangeEventDispatcher(this);
        channel1.addChangeListener(dispatcher);
        channel2.addChangeListener(dispatcher);
        if (parent != null) {
            Checks.requireNonNull(licence);
            bind(parent);
            addListener(parent);
            follow(handler);
            follow(licence);
            addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    spinnerChanged(e);
                }
            });
        }
    }

    private void follow(Object model) {
        if (model instanceof DataBinder) {
            bind((DataBinder) model);
        }
        if (model instanceof ItemChangeListener) {
            addListener((ItemChangeListener) model);
        }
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

    /** True once the channel capacity model and the models it follows have been read. */
    public final boolean isReady() {
        return parent != null && isValid();
    }

    /** The rate of channel C1, e.g. "8.192 Mbps". */
    public final String getChannel1Mbps() {
        return mbps(0);
    }

    /** The rate of channel C2. */
    public final String getChannel2Mbps() {
        return mbps(1);
    }

    private String mbps(int channel) {
        if (parent == null) {
            return "";
        }
        synchronized (MBPS) {
            return MBPS.format(parent.getLongValue(channel) / 1000000.0) + " Mbps";
        }
    }

    /** Why the channel's capacity is refused (0 for C1, 1 for C2), or null when it is not. */
    public final String getError(int channel) {
        return licence == null ? null : licence.getErrorText(channel);
    }

    /** Whether the card can carry the circuit type the channels are set to. */
    public final boolean isSupported() {
        return parent == null || parent.getMaxCapacity() > 0;
    }

    /** The circuit type the channels are set to. */
    public final StatSource getModule() {
        return parent == null ? null : parent.getSelected();
    }

    /** The channel capacity model changed: the spinners follow it and the listeners are told. */
    public void onSourceChanged(ChangeEvent3 evt) {
        syncFromParent();
        fireStop();
    }

    /** Sets each spinner's range and value from the channel capacity model. */
    private void syncFromParent() {
        if (parent == null) {
            return;
        }
        syncing = true;
        try {
            BigDecimal max = new BigDecimal(parent.getMaxCapacity());
            for (int i = 0; i < channels.length; i++) {
                if (channels[i] instanceof BigDecimalSpinnerModel) {
                    ((BigDecimalSpinnerModel) channels[i]).setMaximum(max);
                }
                BigDecimal value = new BigDecimal(parent.getChannelValue(i));
                if (!value.equals(channels[i].getValue())) {
                    channels[i].setValue(value);
                }
            }
        } finally {
            syncing = false;
        }
    }

    /** A spinner changed: the user's capacity goes to the channel capacity model. */
    private void spinnerChanged(ChangeEvent e) {
        int channel = indexOf(this, e.getSource());
        if (syncing || channel < 0) {
            return;
        }
        int units = ((Number) channels[channel].getValue()).intValue();
        if (units != parent.getChannelValue(channel)) {
            parent.setChannelValue(channel, units);
        }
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

    /**
     * The contents of a list the model shows changed (ListContentsListener): the spinners follow
     * the channel capacity model again and the listeners are told.
     */
    public static void onListChanged(ChannelCapacityModel2 model, ListDataEvent event) {
        model.syncFromParent();
        model.fireStop();
    }
}
