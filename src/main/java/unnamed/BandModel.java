/*
 * Keeps, for each TxPriority band, a BandRange of four BigDecimal edges and exposes them through
 * per-band getters. Edges arrive either whole through addBandEdges or through addBand, which
 * derives the two high edges from the low ones using offsets read from ThresholdSettings.
 * Visibility, lock and selectability come live from the WaveLengthSource, while validity is
 * recomputed from the ValidityChecker each time requiresSetup runs and is cached for isValid.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BandModel extends ModelController
        implements Labeled2, ChannelHandler {

    /**
     * Raw map from TxPriority to BandRange; addBandEdges keeps each band key to at most one entry
     * until clearBands empties it.
     */
    private final Map bands = new HashMap();
    /**
     * Result of the last requiresSetup call; false until that method has run.
     */
    private boolean valid;

    private final ValidityChecker context;
    private final WaveLengthSource options;
    private final ThresholdSettings offsets;

    public BandModel(ThresholdSettings offsets, ValidityChecker context,
                     WaveLengthSource options, Context parent) {
        super(parent);

        Checks.requireNonNull(offsets, context, options);

        this.offsets = offsets;
        this.context = context;
        this.options = options;

        // The three collaborators are bound only after the null check has passed.
        bind(offsets);
        bind(context);
        bind(options);
    }

    /**
     * Copies the keys into a fresh array on each call and sorts it by TxPriority's natural
     * ordering, so callers get a stable order whatever the HashMap iteration order.
     */
    public final TxPriority[] getBands() {
        TxPriority[] result = (TxPriority[]) this.bands.keySet().
                toArray(new TxPriority[0]);
        Arrays.sort(result);
        return result;
    }

    /**
     * Like the other three edge getters, this goes through findBand, so an unknown band yields the
     * empty range's value when assertions are off.
     */
    public final BigDecimal getOuterLow(TxPriority band) {
        Checks.requireNonNull(band);

        return findBand(band).getOuterLow();
    }

    public final BigDecimal getInnerLow(TxPriority band) {
        Checks.requireNonNull(band);

        return findBand(band).getInnerLow();
    }

    public final BigDecimal getInnerHigh(TxPriority band) {
        Checks.requireNonNull(band);

        return findBand(band).getInnerHigh();
    }

    public final BigDecimal getOuterHigh(TxPriority band) {
        Checks.requireNonNull(band);

        return findBand(band).getOuterHigh();
    }

    /**
     * For HIGH the offsets are mirrored, and the lower offset is the negated upper setting: with
     * lower 2 and upper 5, HIGH gets -5 and any other band gets 2.
     */
    public final BigDecimal getLowerOffset(TxPriority band) {
        Checks.requireNonNull(band);

        if (band == TxPriority.HIGH)
            return offsets.upper().negate();
        else {
            return offsets.lower();
        }
    }

    /**
     * Mirror of getLowerOffset: with lower 2 and upper 5, HIGH gets -2 and any other band gets 5.
     */
    public final BigDecimal getUpperOffset(TxPriority band) {
        Checks.requireNonNull(band);

        if (band == TxPriority.HIGH)
            return offsets.lower().negate();
        else {
            return offsets.upper();
        }
    }

    public final boolean isValid() {
        return this.valid;
    }

    /**
     * Emptying the map is the only way to replace a band, since addBandEdges refuses keys already
     * present.
     */
    public final void clearBands() {
        this.bands.clear();
    }

    /**
     * innerHigh is innerLow plus the lower offset and outerHigh is outerLow plus the upper offset;
     * with lower 2, upper 5, outerLow 100 and innerLow 110, a non-HIGH band gets 112 and 105, a
     * HIGH band gets 105 and 98.
     */
    public final void addBand(TxPriority band, BigDecimal outerLow,
                              BigDecimal innerLow) {
        Checks.requireNonNull(band, outerLow, innerLow);

        addBandEdges(band, outerLow, innerLow,
                innerLow.add(getLowerOffset(band)),
                outerLow.add(getUpperOffset(band)));
    }

    public final void addBandEdges(final TxPriority band,
                                   final BigDecimal outerLow,
                                   final BigDecimal innerLow,
                                   final BigDecimal innerHigh,
                                   final BigDecimal outerHigh) {
        Checks.requireNonNull(new Object[]{band, outerLow, innerLow,
                innerHigh, outerHigh});
        // A second add for the same band throws instead of overwriting, so the first stored range
        // stays until clearBands.
        if (this.bands.containsKey(band))
            throw new IllegalStateException("Band " + band +
                    " has already been added!");
        else
            this.bands.put(band, new BandRange() {
                public final BigDecimal getOuterLow() {
                    return outerLow;
                }

                public final BigDecimal getInnerLow() {
                    return innerLow;
                }

                public final BigDecimal getInnerHigh() {
                    return innerHigh;
                }

                public final BigDecimal getOuterHigh() {
                    return outerHigh;
                }

                {
                    Checks.requireNonNull(outerLow, innerLow,
                            innerHigh, outerHigh);
                }
            });
    }

    /**
     * These three flags are read from the WaveLengthSource on every call rather than cached.
     */
    public final boolean isVisible2() {
        return this.options.isVisible2();
    }

    public final boolean isLocked() {
        return this.options.isLocked();
    }

    public final boolean isSelectable() {
        return this.options.isSelectable();
    }

    /**
     * Besides returning it, this refreshes the flag read by isValid; isConsistent is not called
     * when isTypeValid is false.
     */
    public final boolean requiresSetup() {
        this.valid = this.context.isTypeValid() && this.context.isConsistent();
        return this.valid;
    }

    private BandRange findBand(TxPriority types) {
        if (!this.bands.containsKey(types)) {
            // With assertions disabled, unknown bands fall back to the empty range.
            assert false : "Band " + types + " is not known!";
            return BandRange.EMPTY;
        } else
            return (BandRange) this.bands.get(types);
    }

}
