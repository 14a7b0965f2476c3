/*
 * Keeps the minimum and maximum allowed for the configuration's current modulation and capacity,
 * picked from a table filled through putRange. When the configuration reports a change and is
 * ready, the range is looked up again and listeners are notified only if it really changed.
 * Validity and locking come from the limit checker, and the need for setup from the base class and
 * the health checker. clearRanges and putRange edit the table; lookups leave it unchanged.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RangeTracker extends ModelController implements Limits, TriggerSink {

  /**
   * Starting range, also merged in whenever no table entry matches.
   */
  private static final Range DEFAULT_RANGE = new Range(new BigDecimal("-25.0"), new BigDecimal("35.0"));
  private final LtuConfiguration environment;
  private final LimitChecker limitChecker;
  private final ValidityChecker health;
  private final Map rangeMap = new HashMap();
  private boolean enabled;
  /**
   * Never null: starts at DEFAULT_RANGE and is only replaced by lookup results.
   */
  private Range currentRange;


  public RangeTracker(final Described policy, final LtuConfiguration environment, final LimitChecker limitChecker, final ValidityChecker health) {
    super(policy);
    this.currentRange = DEFAULT_RANGE;
    Checks.requireNonNull(new Object[] { environment, limitChecker, health });
    this.environment = environment;
    this.limitChecker = limitChecker;
    this.health = health;
    this.bindSource((DataBinder)environment);
    this.bindSource((DataBinder)limitChecker);
    this.bindSource((DataBinder)health);
    this.addListener((ChangeListener4)environment);
    this.addListener((ChangeListener4)limitChecker);
    this.addListener((ChangeListener4)health);
  }

  public final void onConnect() {
    this.environment.current();
    this.updateRange();
  }

  private void updateRange() {
    assert this.environment.isReady();
    this.setCurrentRange(this.lookupRange(this.currentKey()));
  }

  private RangeKey currentKey() {
    return new RangeKey(this.environment.current().modulation, this.environment.capacity());
  }

  private Range lookupRange(final RangeKey key) {
    Range range = this.getRange(key);
    // Tries the exact modulation and capacity, then the same modulation with UNKNOWN capacity. If
    // both miss, the current range is widened by the default: a current range of -10 to 40 becomes
    // -25.0 to 40.
    if (range == null && (range = this.getRange(key.withDefaultUnit())) == null) {
      range = this.currentRange.union(RangeTracker.DEFAULT_RANGE);
    }
    return range;
  }

  private boolean hasRange(final RangeKey key) {
    return this.rangeMap.containsKey(key);
  }

  private void setCurrentRange(final Range range) {
    // Equality compares by value, so a lookup giving 35.00 where 35.0 is held counts as unchanged
    // and fires nothing.
    if (!range.equals(this.currentRange)) {
      this.currentRange = range;
      this.fireStop();
    }
  }

  public final void onSourceChanged(final ChangeEvent3 changeEvent) {
    // Only configuration changes matter, and only once it is ready, which updateRange asserts.
    if (changeEvent.getSource() == this.environment && this.environment.isReady()) {
      this.updateRange();
      this.fireWithFlag(false);
    }
  }

  public final boolean isValid2() {
    return this.limitChecker.isWithinLimits();
  }

  public final boolean isLocked() {
    return this.limitChecker.isExceeded();
  }

  public final void clearRanges() {
    this.rangeMap.clear();
  }

  public final void putRange(final Modulation modulation, final ModemCapacity modemCapacity, final BigDecimal n, final BigDecimal n2) {
    Checks.requireNonNull(new Object[] { modulation, n, n2 });
    // A second entry for the same key is refused and the first one kept; with assertions enabled
    // it fails instead.
    if (this.hasRange(new RangeKey(modulation, modemCapacity))) {
      assert false : "The Key " + modulation.name + " already exist!";
      return;
    }
    this.rangeMap.put(new RangeKey(modulation, modemCapacity), new Range(n, n2));
  }

  public final BigDecimal getMin() {
    return this.currentRange.min;
  }

  public final BigDecimal getMax() {
    return this.currentRange.max;
  }

  public final boolean requiresSetup() {
    // The result is also stored in enabled.
    return this.enabled = (super.requiresSetup() && this.health.isSatisfied() && this.health.hasStatus());
  }

  private Range getRange(final RangeKey key) {
    return (Range)this.rangeMap.get(key);
  }

}
