/*
 * Contract for a decimal limit with minimum, maximum, nominal and range values and active and
 * locked flags, which also listens for and reports changes.
 */
package unnamed;

import java.math.BigDecimal;

public interface ThresholdSettings2 extends ChangeListener4, ChangeSource {
    boolean isActive();

    void setLimit(BigDecimal bigdecimal);

    BigDecimal getLimit();

    BigDecimal getMinimum();

    BigDecimal getMaximum();

    BigDecimal getNominal();

    boolean isLocked();

    void setEnabled(boolean flag);

    ObservableBoolean getUnit();

    BoundedDecimal getRange();
}
