package unnamed;

import java.math.BigDecimal;
import java.text.Format;

/**
 * The settings of an SDH multiplexer card's STM port, as NJ (StmConfigurator) reads and writes
 * them.
 */
public interface StmSettings
{
    ClockMode getOperationMode();

    void setOperationMode(ClockMode mode);

    SonetSdhMode getMediaType();

    void setMediaType(SonetSdhMode mode);

    VirtualContainer getFrameType();

    void setFrameType(VirtualContainer type);

    NmsTransportMode getTransportMode();

    void setTransportMode(NmsTransportMode mode);

    BigDecimal getDegradeThreshold();

    void setDegradeThreshold(BigDecimal threshold);

    /** How the degrade threshold is shown (e.g. "1E-6"). */
    Format getThresholdFormat();

    ReachType getTransceiverType();

    void setTransceiverType(ReachType type);
}
