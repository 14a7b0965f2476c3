/*
 * Manages transmit, receive and guard frequency values for a selected band, keeping receive equal
 * to transmit plus guard. Three clamped DecimalTransfers hold the values: a receive change
 * recomputes transmit, a transmit or guard change recomputes receive, and validity is fired after
 * each. Their bounds come lazily from BandModel offsets for the current band, passed through
 * transfer with half the bandwidth, and are cached until a band, bandwidth or refresh invalidates
 * them. A separate cached list of selectable frequencies comes from RangeConfig, filtered to the
 * guard bounds. Band choices are the sorted intersection of the BandModel and RangeConfig band
 * lists.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FrequencyRangeModel extends ModelController
    implements ConnectionSettings, Bundle
{
    private final RangeConfig m_odu;
    private final BandModel m_band;
    private final ValidityChecker m_status;
    private final LtuConfiguration m_rtpc;
    private final Band m_bandAttr;
    private final DecimalTransfer m_inner;
    private final DecimalTransfer m_outer;
    private final DecimalTransfer m_guard;
    /**
     * Working ranges rebuilt by computeRanges on each compute pass; they feed the bounds of
     * m_inner, m_outer and m_guard respectively.
     */
    private DecimalTransfer m_innerLo;
    private DecimalTransfer m_outerHi;
    private DecimalTransfer m_guardLimits;
    /**
     * Sorted selectable frequencies; empty until computeValues runs while RangeConfig is present.
     */
    private BigDecimal m_values[];
    /**
     * Decimal places each frequency is cut to before filtering, set by setScale.
     */
    private int m_decimals;
    /**
     * Set by updateValid from the ValidityChecker being available and enabled; it gates canEdit,
     * ensureValues and requiresSetup.
     */
    private boolean m_valid;
    /**
     * Half the configured bandwidth, starting at zero and recomputed by updateBase.
     */
    private BigDecimal m_base;
    private static final BigDecimal TWO;
    /**
     * Tells whether the range bounds match the current band and base; cleared by
     * invalidateComputed.
     */
    private boolean m_computed;
    /**
     * Tells whether m_values matches the current band, scale and base; cleared by
     * invalidateValues.
     */
    private boolean m_valuesComputed;
    private static final BigDecimal STEP;
    private static final BigDecimal MAX_FREQ;
    private static final BigDecimal ZERO_FREQ;
    private static final BigDecimal MAX_LIMIT;
    private static final BigDecimal MIN_LIMIT;
    /**
     * Sorted band options, null until the first refresh runs computeBands.
     */
    private TxPriority m_priorities[];
    public static final boolean $assertionsDisabled = !(FrequencyRangeModel.classRef == null ? (FrequencyRangeModel.classRef = loadClass("unnamed.FrequencyRangeModel")) : FrequencyRangeModel.classRef).desiredAssertionStatus();
    public static Class classRef;

    public FrequencyRangeModel(Described described, RangeConfig odu, ValidityChecker status, LtuConfiguration rtpc, BandModel band, 
            Band bandAttr)
    {
        super(described);
        m_values = new BigDecimal[0];
        m_decimals = 0;
        m_valid = false;
        m_base = new BigDecimal("0");
        m_computed = false;
        m_valuesComputed = false;
        new BigDecimal("1");
        Checks.requireNonNull(new Object[] {
            odu, status, rtpc, band, bandAttr
        });
        m_odu = odu;
        m_status = status;
        m_rtpc = rtpc;
        m_band = band;
        m_bandAttr = bandAttr;
        bind(((DataBinder) (m_odu)));
        bind(((DataBinder) (m_status)));
        bind(((DataBinder) (m_rtpc)));
        bind(((DataBinder) (m_band)));
        bind(((DataBinder) (m_bandAttr)));
        // Only events whose source is m_rtpc are handled by onEvent.
        addListener(((ChangeListener4) (m_rtpc)));
        ChangeListener2 changelistener = new ChangeListener2() {

            public final void onChange(FlagEvent flagevent)
            {
                // Receive changed, so transmit becomes receive minus guard: receive 10.500 and
                // guard 0.250 give transmit 10.250. Setting transmit then runs its own listener,
                // which sets receive to transmit plus guard.
                txRangeOf(FrequencyRangeModel.this).setValue(rxRangeOf(FrequencyRangeModel.this).value.subtract(guardRangeOf(FrequencyRangeModel.this).value));
                updateValidityOf(FrequencyRangeModel.this);
            }

        }
        ;
        m_outer = new ClampedRange(ZERO_FREQ, MAX_FREQ, STEP, 3, true);
        m_outer.addListener(changelistener);
        ChangeListener2 changelistener1 = new ChangeListener2() {

            public final void onChange(FlagEvent flagevent)
            {
                rxRangeOf(FrequencyRangeModel.this).setValue(txRangeOf(FrequencyRangeModel.this).value.add(guardRangeOf(FrequencyRangeModel.this).value));
                updateValidityOf(FrequencyRangeModel.this);
            }

        }
        ;
        m_inner = new ClampedRange(ZERO_FREQ, MAX_FREQ, STEP, 3, true);
        m_inner.addListener(changelistener1);
        m_guard = new ClampedRange(MIN_LIMIT, MAX_LIMIT, STEP, 3, true);
        // Guard shares the transmit listener, so a guard change moves receive and keeps transmit:
        // transmit 10.250 with guard 0.500 gives receive 10.750.
        m_guard.addListener(changelistener1);
        m_bandAttr.getObservable().addListener(new ChangeListener2() {

            public final void onChange(FlagEvent flagevent)
            {
                // A band change clears both caches before stop fires, so listeners recompute
                // against the new band.
                invalidateValuesOf(FrequencyRangeModel.this);
                invalidateComputedOf(FrequencyRangeModel.this);
                fireStopOf(FrequencyRangeModel.this);
            }

        }
        );
    }

    public final boolean canEdit()
    {
        // Editing needs valid status, a defined band, a present RangeConfig and a valid BandModel
        // all at once.
        return m_valid && m_bandAttr.isDefined() && m_odu.isPresent() && m_band.isValid();
    }

    public final void setTxValue(BigDecimal bigdecimal)
    {
        m_inner.setValue(bigdecimal);
    }

    public final BigDecimal getTxValue()
    {
        // checkReady only asserts; with assertions off, the getters run even when canEdit is
        // false.
        checkReady();
        ensureComputed();
        return m_inner.value;
    }

    public final BigDecimal getTxMax()
    {
        checkReady();
        ensureComputed();
        return m_inner.max;
    }

    public final BigDecimal getRxValue()
    {
        checkReady();
        ensureComputed();
        // Returns the lower bound of the receive range.
        return m_outer.min;
    }

    public final void setRxValue(BigDecimal bigdecimal)
    {
        m_outer.setValue(bigdecimal);
    }

    public final BigDecimal getRxMin()
    {
        checkReady();
        ensureComputed();
        // Returns the current receive value.
        return m_outer.value;
    }

    public final void setGuardValue(BigDecimal bigdecimal)
    {
        m_guard.setValue(bigdecimal);
    }

    public final BigDecimal getGuardValue()
    {
        checkReady();
        // Reads the guard value without running ensureComputed first.
        return m_guard.value;
    }

    public final BigDecimal getGuardMin()
    {
        ensureComputed();
        return m_guard.min;
    }

    private void updateValidity()
    {
        boolean flag;
        // Each check runs ensureComputed first; if any range holds an invalid value, pending
        // changes are cleared, and then the result is fired.
        if(!(flag = isTxValid() && isGuardValid() && isRxValid()))
            clearPending();
        fireWithFlag(flag);
    }

    public final boolean isTxValid()
    {
        ensureComputed();
        return m_inner.isValueValid();
    }

    public final boolean isGuardValid()
    {
        ensureComputed();
        return m_guard.isValueValid();
    }

    public final boolean isRxValid()
    {
        ensureComputed();
        return m_outer.isValueValid();
    }

    public final void setScale(BigDecimal bigdecimal, int i)
    {
        m_decimals = i;
        // Stores the decimal count and invalidates the value list, so the next getValues cuts the
        // frequencies to the new scale.
        invalidateValues();
    }

    public final boolean isInitialized()
    {
        // Warms both caches before reporting the parent's state.
        ensureValues();
        return super.isInitialized();
    }

    private void ensureValues()
    {
        if(m_valid)
            try
            {
                computeValues();
                ensureComputed();
            }
            catch(Exception exception) { }
    }

    public final boolean requiresSetup()
    {
        return m_valid;
    }

    public final void refresh()
    {
        // The valid flag is updated first because validateBands and selectDefaultBand consult
        // canEdit. The bands are then chosen before the base and caches are reset.
        updateValid();
        computeBands();
        updateBase();
        invalidateComputed();
        invalidateValues();
        super.refresh();
    }

    public final void onEvent(ChangeEvent3 procontrolevent)
    {
        if(procontrolevent.getSource() == m_rtpc)
        {
            updateBase();
            invalidateComputed();
            // A bandwidth change recomputes the base and fires false until validity is checked
            // again.
            fireWithFlag(false);
        } else
        if(!$assertionsDisabled)
            throw new AssertionError();
    }

    private void updateValid()
    {
        m_valid = m_status.isAvailable() && m_status.isEnabled();
    }

    private void updateBase()
    {
        if(!$assertionsDisabled && !m_rtpc.isAvailable())
            throw new AssertionError();
        BigDecimal bigdecimal = m_rtpc.getSetting().bandwidth;
        try
        {
            // Rounding mode 0 is round up at the bandwidth's own scale: a bandwidth of 7.5 gives
            // 3.8, and 20 gives 10.
            m_base = bigdecimal.divide(TWO, 0);
        }
        catch(Exception exception)
        {
            // With assertions off, a failed division leaves the previous base in place.
            if(!$assertionsDisabled)
                throw new AssertionError();
        }
        invalidateComputed();
        invalidateValues();
    }

    private void invalidateValues()
    {
        m_valuesComputed = false;
    }

    private void computeValues()
    {
        if(m_valuesComputed)
            return;
        if(m_odu.isPresent())
        {
            ensureComputed();
            Object obj = null;
            BigDecimal frequencies[];
            try
            {
                // A lookup failure gives an empty list when assertions are off.
                frequencies = m_odu.getFrequencies(getBand());
            }
            catch(Exception exception)
            {
                if(!$assertionsDisabled)
                    throw new AssertionError();
                frequencies = new BigDecimal[0];
            }
            ArrayList arraylist = new ArrayList();
            for(int i = 0; i < frequencies.length; i++)
            {
                BigDecimal bigdecimal;
                // Rounding mode 1 truncates: with two decimals, 10.257 becomes 10.25. The value is
                // kept only if it lies within the guard's min and max, both inclusive.
                if((bigdecimal = frequencies[i].setScale(m_decimals, 1)).compareTo(m_guard.min) >= 0 && bigdecimal.compareTo(m_guard.max) <= 0)
                    arraylist.add(bigdecimal);
            }

            // Sorts ascending; values that become equal after truncation are kept as duplicates.
            Collections.sort(arraylist);
            m_values = (BigDecimal[])arraylist.toArray(new BigDecimal[arraylist.size()]);
        } else
        {
            m_values = new BigDecimal[0];
        }
        m_valuesComputed = true;
    }

    private void invalidateComputed()
    {
        m_computed = false;
    }

    /**
     * Synchronized so one pass runs at a time. The flag is set only after compute returns, so a
     * failing pass is retried on the next call.
     */
    private synchronized void ensureComputed()
    {
        if(m_computed)
            return;
        compute();
        m_computed = true;
    }

    private void compute()
    {
        if(!$assertionsDisabled && m_base == null)
            throw new AssertionError();
        // Order matters: the ranges are built, then shifted by the base, then copied into the
        // three live transfers.
        computeRanges();
        applyBase();
        applyRanges();
    }

    private void computeRanges()
    {
        // Guard bounds come from the lower and upper offsets, transmit from outer low to inner
        // low, and receive from inner high to outer high, all for the current band.
        m_guardLimits = newRange(m_band.getLowerOffset(getBand()), m_band.getUpperOffset(getBand()));
        m_innerLo = newRange(m_band.getOuterLow(getBand()), m_band.getInnerLow(getBand()));
        m_outerHi = newRange(m_band.getInnerHigh(getBand()), m_band.getOuterHigh(getBand()));
    }

    private void applyRanges()
    {
        m_inner.setMin(m_innerLo.min);
        m_inner.setMax(m_innerLo.max);
        m_outer.setMin(m_outerHi.min);
        m_outer.setMax(m_outerHi.max);
        m_guard.setMin(m_guardLimits.min);
        m_guard.setMax(m_guardLimits.max);
    }

    private void applyBase()
    {
        m_innerLo.transfer(m_base);
        m_outerHi.transfer(m_base);
    }

    private static DecimalTransfer newRange(BigDecimal bigdecimal, BigDecimal bigdecimal1)
    {
        // Every working range uses a step of 0.001 with three decimals, matching the live
        // transfers.
        return new DecimalTransfer(bigdecimal, bigdecimal1, STEP, 3, true);
    }

    private void checkReady()
    {
        // Checks only when assertions are enabled; otherwise it does nothing.
        if(!$assertionsDisabled && !canEdit())
            throw new AssertionError();
        else
            return;
    }

    public final String getErrorMessage()
    {
        // Collects one line for each range whose bounds are invalid, and returns null rather than
        // an empty string when all are valid.
        ensureComputed();
        String s = "";
        if(!m_inner.isRangeValid())
            s = (new StringBuffer()).append(s).append("Tx Frequency ranges are not valid - minimum: ").append(m_inner.min).append(" maximum: ").append(m_inner.max).append("\n").toString();
        if(!m_outer.isRangeValid())
            s = (new StringBuffer()).append(s).append("Rx Frequency ranges are not valid - minimum: ").append(m_outer.min).append(" maximum: ").append(m_outer.max).append("\n").toString();
        if(!m_guard.isRangeValid())
            s = (new StringBuffer()).append(s).append("Tx Frequency ranges are not valid - minimum: ").append(m_guard.min).append(" maximum: ").append(m_guard.max).append("\n").toString();
        String s1 = null;
        if(!s.equals(""))
            s1 = s;
        return s1;
    }

    public final BigDecimal[] getValues()
    {
        computeValues();
        return m_values;
    }

    public final DecimalTransfer getTxRange()
    {
        return m_inner;
    }

    public final DecimalTransfer getRxRange()
    {
        return m_outer;
    }

    public final DecimalTransfer getGuardRange()
    {
        return m_guard;
    }

    public final boolean isSupported()
    {
        return m_odu.isSupported();
    }

    public final TxPriority getBand()
    {
        return m_bandAttr.getValue();
    }

    public final ObservableValue getSource()
    {
        return m_bandAttr.getObservable();
    }

    public final boolean hasMultipleBands()
    {
        checkReady();
        // True only when more than one band option exists.
        if(getBands().length > 1)
            return true;
        else
            return false;
    }

    public final TxPriority[] getBands()
    {
        checkReady();
        return m_priorities;
    }

    private void computeBands()
    {
        Set set;
        (set = new HashSet(Arrays.asList(m_band.getBands()))).retainAll(new HashSet(Arrays.asList(m_odu.getBands())));
        m_priorities = (TxPriority[])set.toArray(new TxPriority[0]);
        Arrays.sort(m_priorities);
        validateBands();
        selectDefaultBand();
    }

    private void validateBands()
    {
        if(!canEdit())
            return;
        // With assertions on, an empty option list throws; otherwise an error message is added
        // instead.
        if(!$assertionsDisabled && m_priorities.length <= 0)
            throw new AssertionError("There are no valid band options!");
        if(m_priorities.length <= 0)
            addErrors(new String[] {
                "No Tx Band options were found for this ODU"
            });
    }

    private void selectDefaultBand()
    {
        if(!canEdit())
            return;
        // If the current band is not among the options and at least one option exists, the first
        // one in sorted order is chosen.
        if(!Arrays.asList(m_priorities).contains(getBand()) && m_priorities.length > 0)
            selectBand(m_priorities[0]);
    }

    private void selectBand(TxPriority band)
    {
        // The band change is wrapped in an adjusting flag. Caches are cleared and stop fires only
        // when setValue reports an actual change.
        setAdjusting(true);
        boolean flag;
        if(flag = m_bandAttr.setValue(band))
        {
            invalidateValues();
            invalidateComputed();
            fireStop();
        }
        setAdjusting(false);
    }

    /**
     * Static accessors through which the anonymous listeners reach private state.
     */
    public static DecimalTransfer guardRangeOf(FrequencyRangeModel model)
    {
        return model.m_guard;
    }

    public static DecimalTransfer rxRangeOf(FrequencyRangeModel model)
    {
        return model.m_outer;
    }

    public static DecimalTransfer txRangeOf(FrequencyRangeModel model)
    {
        return model.m_inner;
    }

    public static void updateValidityOf(FrequencyRangeModel model)
    {
        model.updateValidity();
    }

    public static void invalidateValuesOf(FrequencyRangeModel model)
    {
        model.invalidateValues();
    }

    public static void invalidateComputedOf(FrequencyRangeModel model)
    {
        model.invalidateComputed();
    }

    public static void fireStopOf(FrequencyRangeModel model)
    {
        model.fireStop();
    }

    public final String describeTx()
    {
        // Reports the transmit range bounds as "min to" followed by a line break and the max.
        BigDecimal bigdecimal = m_inner.min;
        BigDecimal bigdecimal1 = m_inner.max;
        return (new StringBuffer()).append(bigdecimal).append(" to\n").append(bigdecimal1).toString();
    }

    public static Class loadClass(String s)
    {
        try
        {
            try
            {
                return Class.forName(s);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw (new NoClassDefFoundError()).initCause(classnotfoundexception);
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    // ---- ConnectionSettings

    public final boolean isEnabled() { return canEdit(); }

    public final TxPriority getPriority() { return getBand(); }

    public final TxPriority[] getPriorities() { return getBands(); }

    public final void setMinValue(BigDecimal value) { setTxValue(value); }

    public final BigDecimal getMinValue() { return getTxValue(); }

    /**
     * Maps to getRxMin, which returns the current receive value.
     */
    public final BigDecimal getMaxValue() { return getRxMin(); }

    public final void setMaxValue(BigDecimal value) { setRxValue(value); }

    public final BigDecimal getDefaultValue() { return getGuardValue(); }

    /**
     * Returns the guard's lower bound.
     */
    public final BigDecimal getStep() { return getGuardMin(); }

    public final String getLabel() { return describeTx(); }

    public final void setStep(BigDecimal value) { setGuardValue(value); }

    public final BigDecimal getOffset() { return getTxMax(); }

    public final BigDecimal[] getSteps() { return getValues(); }

    /**
     * Returns the error text, which is null when all ranges are valid.
     */
    public final String getUnit() { return getErrorMessage(); }

    /**
     * Returns the receive range's lower bound.
     */
    public final BigDecimal getScale() { return getRxValue(); }

    public final boolean isFixed() { return !isSupported(); }

    public final DecimalTransfer getTransferLow() { return getTxRange(); }

    public final DecimalTransfer getTransferHigh() { return getRxRange(); }

    public final DecimalTransfer getTransferDefault() { return getGuardRange(); }

    public final ObservableValue getObservable() { return getSource(); }

    static 
    {
        // STEP's three decimals match the scale given to every DecimalTransfer; frequencies are
        // bounded to 0..999999.999 and the guard to ±999999.999.
        TWO = new BigDecimal("2");
        STEP = new BigDecimal(".001");
        MAX_FREQ = new BigDecimal("999999.999");
        ZERO_FREQ = new BigDecimal("0.000");
        MAX_LIMIT = new BigDecimal("999999.999");
        MIN_LIMIT = new BigDecimal("-999999.999");
    }
}
