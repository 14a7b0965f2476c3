/*
 * Holds a high and a low threshold, 400 and 200 by default, and records whether the bound validity
 * source was available at the last update. The checked getters assert that flag, while lower and
 * upper return the values in any case. Both setters store absolute values and then fire a stop
 * notification.
 */
package unnamed;

import java.math.BigDecimal;

public class ThresholdSettings extends ModelController implements Described2 {
    private final ValidityChecker source;
    public boolean active2 = false;
    private BigDecimal highThreshold = new BigDecimal("400");
    private BigDecimal lowThreshold = new BigDecimal("200");

    public ThresholdSettings(ValidityChecker newSource, Described newDescribed) {
        super(newDescribed);
        Checks.requireNonNull(newSource);
        source = newSource;
        bind((DataBinder) source);
    }

    public final BigDecimal getHighThreshold() {
        checkActive();
        return highThreshold;
    }

    public final BigDecimal getLowThreshold() {
        checkActive();
        return lowThreshold;
    }

    /** The low threshold as last set, whether or not the source is available. */
    public final BigDecimal lower() {
        return lowThreshold;
    }

    /** The high threshold as last set, whether or not the source is available. */
    public final BigDecimal upper() {
        return highThreshold;
    }

    public final void setHighThreshold(BigDecimal bigDecimal) {
        Checks.requireNonNull(bigDecimal);
        // The sign is dropped, so -350 is stored as 350; each threshold is set on its own, and
        // nothing here orders high against low.
        highThreshold = bigDecimal.abs();
        fireStop();
    }

    public final void setLowThreshold(BigDecimal bigDecimal) {
        Checks.requireNonNull(bigDecimal);
        lowThreshold = bigDecimal.abs();
        fireStop();
    }

    public final boolean requiresSetup() {
        // Setup is reported as required exactly when the source was available at the last update.
        return active2;
    }

    public final void update() {
        // The flag is refreshed before the inherited update runs, so that update already sees the
        // current availability.
        fireChanged();
        super.update();
    }

    private void fireChanged() {
        active2 = source.isAvailable();
    }

    private void checkActive() {
        // This check applies only when assertions are enabled; otherwise the checked getters
        // return the values even while inactive.
        assert active2;
    }
}
