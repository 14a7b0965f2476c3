package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The bridge of the Ethernet card as its configuration screen shows it: the mode of operation
 * (the VLAN port model), the aggregation of the ports and channels in transparent mode (the slots
 * of a SlotManager, read and written as the rows of the card's aggregation table by the binder
 * attached to this model, e.g. TributaryCollection) and whether RSTP runs on the channels (the
 * channel model). Edits of the slots make the model edited, so that they are sent.
 */
public final class RstpBridgeModel extends ModelController implements DataSource
{
    private final ValueHolder modes;
    private final EthernetChannelModel channels;
    private final SlotManager slots;
    private final List entries = new ArrayList();

    private final ChangeListener2 slotEdits = new ChangeListener2()
    {
        public final void onChange(FlagEvent event)
        {
            if (event.flag)
                fireWithFlag(true);
            else
                fireStop();
        }
    };

    /**
     * @param described name and error reporter
     * @param modes the mode of operation (the card's VLAN port model)
     * @param channels the channels' RSTP settings
     */
    public RstpBridgeModel(Described described, ValueHolder modes, EthernetChannelModel channels)
    {
        super(described);
        Checks.requireNonNull(modes, channels);
        this.modes = modes;
        this.channels = channels;
        slots = new SlotManager(modes);
        slots.onSelect(slotEdits);
        addListener(modes);
        addListener(channels);
    }

    /** The slots of the aggregation; their host is the mode of operation. */
    public final SlotManager getModeModel()
    {
        return slots;
    }

    /** The ports and channels of the card's switch, as slots. */
    public final SlotManager getPortList()
    {
        return slots;
    }

    /** The slots are the records of the aggregation table. */
    public final ViewFactory getPrimary()
    {
        return slots;
    }

    /** The slots read from the aggregation table. */
    public final List getEntries()
    {
        return entries;
    }

    /** True once the aggregation table, the mode and the channels were read. */
    public final boolean isReady()
    {
        return isValid();
    }

    /** Whether the card has an aggregation to edit: it reported at least one of the slots. */
    public final boolean canEditAggregation()
    {
        for (int i = 0; i < slots.getSlotCount(); i++)
            if (slots.getSlot(i).visibility.isVisible())
                return true;
        return false;
    }

    /**
     * Whether the mode can be chosen: the bridged modes only while RSTP runs on a channel, the
     * others always.
     */
    public final boolean supportsMode(BridgeMode mode)
    {
        return !mode.supportsBridging() || isRstpEnabled();
    }

    /** True when RSTP is enabled on at least one channel. */
    public final boolean isRstpEnabled()
    {
        ChannelSetting[] settings = channels.getChannels();
        for (int i = 0; i < settings.length; i++)
            if (settings[i] != null && settings[i].rstpEnabled)
                return true;
        return false;
    }

    /** True when the channels are bridged (RSTP runs on them). */
    public final boolean isBridged()
    {
        return isRstpEnabled();
    }

    /** The mode of operation. */
    public final BridgeMode getMode()
    {
        return modes.getValue();
    }
}
