package unnamed;

import java.math.BigDecimal;

/**
 * Model that ScalarWriteOp reads the transmit priority into: the priority with its delay, and
 * the priority flag where the terminal supports it.
 */
public interface TxPriorityTarget
{
    /** True when the terminal has the priority flag, so it is read too. */
    boolean supportsFlag();

    void setFlag(boolean flag);

    /** Forgets the values read before. */
    void reset();

    void setPriority(TxPriority priority, BigDecimal delay);
}
