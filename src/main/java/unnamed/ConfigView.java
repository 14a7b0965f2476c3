package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;

/**
 * The STM port settings of an SDH multiplexer card (CONFIG_VIEW), read and written through the
 * binder it listens to (StmConfigurator): the binder's reads set the values as the terminal holds
 * them, and its writes send them.
 */
public final class ConfigView extends ModelController implements StmSettings, SettingModel
{
    private ClockMode operationMode = ClockMode.RECOVERED_CLOCK_MODE;
    private SonetSdhMode mediaType = SonetSdhMode.SDH;
    private VirtualContainer frameType = VirtualContainer.VC4_TYPE;
    private NmsTransportMode transportMode = NmsTransportMode.NONE;
    private BigDecimal degradeThreshold = new BigDecimal(1.0E-6d);
    private ReachType transceiverType = ReachType.NONE;
    private final Format thresholdFormat = new DecimalFormat("0E0");

    public ConfigView(Described described)
    {
        super(described);
    }

    public final synchronized ClockMode getOperationMode() { return operationMode; }

    public final synchronized SonetSdhMode getMediaType() { return mediaType; }

    public final synchronized VirtualContainer getFrameType() { return frameType; }

    public final synchronized NmsTransportMode getTransportMode() { return transportMode; }

    public final synchronized BigDecimal getDegradeThreshold() { return degradeThreshold; }

    public final synchronized ReachType getTransceiverType() { return transceiverType; }

    public final Format getThresholdFormat()
    {
        return thresholdFormat;
    }

    public final void setOperationMode(ClockMode mode)
    {
        Checks.requireNonNull(mode);
        synchronized (this) { operationMode = mode; }
        changed();
    }

    public final void setMediaType(SonetSdhMode mode)
    {
        Checks.requireNonNull(mode);
        synchronized (this) { mediaType = mode; }
        changed();
    }

    public final void setFrameType(VirtualContainer type)
    {
        Checks.requireNonNull(type);
        synchronized (this) { frameType = type; }
        changed();
    }

    public final void setTransportMode(NmsTransportMode mode)
    {
        Checks.requireNonNull(mode);
        synchronized (this) { transportMode = mode; }
        changed();
    }

    public final void setDegradeThreshold(BigDecimal threshold)
    {
        Checks.requireNonNull(threshold);
        synchronized (this) { degradeThreshold = threshold; }
        changed();
    }

    public final void setTransceiverType(ReachType type)
    {
        Checks.requireNonNull(type);
        synchronized (this) { transceiverType = type; }
        changed();
    }

    /** Listeners hear of each value set (read by the binder or chosen). */
    private void changed()
    {
        fireStop();
    }
}
