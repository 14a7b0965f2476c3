/*
 * Keeps the sizes of two channels as unit counts and mirrors them into a packed table as rate
 * values. It holds both within the selected channel's maximum and their sum within its nominal
 * total. Conversions use the modem selection when it has a custom rate and the selected StatSource
 * otherwise. setCapacity, updateChannelCapacity and changes from the channel collection pass
 * through balanceCapacity, which clamps, trims any excess from the other channel first and writes
 * the results back. A snapshot taken at start and at stop lets isInitialized report edits made
 * since then.
 */
package unnamed;

import java.util.Arrays;

public class DV extends ModelController implements CapacitySource, ChannelObserver {

    private final ChannelCollection channels;
    private final PackedEntryTable packedTable;
    private final CapacityTable capacityTable;
    /**
     * Unit counts for channels 0 and 1; its length fixes the channel count at two, and checkIndex
     * tests every index against it.
     */
    private final int[] capacities = {0, 0};
    /**
     * Copy of capacities taken by onBeforeStart and onAfterStop, compared by isInitialized.
     */
    private final int[] backup = {0, 0};
    private final ProtectionContext protectionContext;
    private final SelectionHolder selection;
    /**
     * True when assertions are off for this class, so the AssertionError checks below run only
     * with assertions enabled; the Class lookup is cached in classCache.
     */
    public static final boolean assertionsDisabled = !(DV.classCache == null ? (DV.classCache = loadClass("unnamed.DV")) : DV.classCache).desiredAssertionStatus();
    public static Class classCache;

    public DV(Context parent, ProtectionContext protectionContext, ChannelCollection channels, CapacityTable capacityTable, PackedEntryTable packedTable, SelectionHolder selection) {
        super(parent);

        // Only these three are checked; packedTable and protectionContext are accepted as given.
        Checks.requireNonNull(channels, capacityTable, selection);

        this.selection = selection;
        this.protectionContext = protectionContext;
        this.packedTable = packedTable;
        this.channels = channels;
        this.capacityTable = capacityTable;

        // Each collaborator is added as a source and registered as a listener, and onSourceChanged
        // compares the event source against these same fields.
        addSource(this.channels);
        addSource(this.capacityTable);
        addSource(this.packedTable);
        addSource(this.selection);

        registerListener((ChangeListener4) this.channels);
        registerListener((ChangeListener4) this.capacityTable);
        registerListener((ChangeListener4) this.packedTable);
        registerListener((ChangeListener4) this.selection);
    }

    public final int getChannelCount() {
        return capacities.length;
    }

    public final int getChannelValue(int idx) {
        checkIndex(idx);
        return capacities[idx];
    }

    public final boolean isInitialized() {
        // True when any channel differs from the last snapshot; for example, {3, 0} against a
        // backup of {0, 0} gives true.
        return !Arrays.equals(capacities, backup);
    }

    public final void onAfterStop() {
        copyToBackup();
        super.onAfterStop();
    }

    private void copyToBackup() {
        System.arraycopy(capacities, 0, backup, 0, backup.length);
    }

    public final void onBeforeStart() {
        copyToBackup();
        super.onBeforeStart();
    }

    public final void setCapacity(int idx, int capacity) {
        checkIndex(idx);

        // Values above the maximum are clamped rather than rejected, so only a negative value can
        // reach the exception below.
        if (capacity > getMaxCapacity()) {
            capacity = getMaxCapacity();
        }

        // An unchanged value returns at once, with no balancing and no event.
        if (capacities[idx] == capacity) {
            return;
        }

        if(capacity < 0 || capacity > getMaxCapacity()) {
            throw new IllegalArgumentException(new StringBuffer().append("Invalid channel ").append(idx).append(" capacity size: ").append(capacity).append(", max is: ").append(getMaxCapacity()).toString());
        }

        // The value is stored first, then balancing keeps this channel as far as it can, and an
        // event fires; balancing may still lower this channel or the other one.
        capacities[idx] = capacity;
        balanceCapacity(idx);
        fireWithFlag(true);
    }

    public final int getMaxCapacity() {
        // Both limits come from the capacity table for the selected source, so they change
        // whenever the selection changes.
        return capacityTable.maxFor(getSelected());
    }

    private int nominalCapacity() {
        return capacityTable.nominalFor(getSelected());
    }

    public final StatSource[] getChannels() {
        return channels.getChannels();
    }

    public final StatSource getSelected() {
        return channels.getSelected();
    }

    public final void setSelected(StatSource source) {
        channels.setSelected(source);
    }

    public final double getDoubleValue(int idx) {
        // On high speed, the modem rate for the unit count is divided by 1,000,000; otherwise the
        // selected source's rate for those units is used.
        return isHighSpeed() ? (modemCapacity().getRateFor(getChannelValue(idx)) / 1000000D) : getSelected().rateOf(getChannelValue(idx)).doubleValue();
    }

    private ModemCapacity modemCapacity() {
        return selection.getSelection();
    }

    public final void updateChannelCapacity(int idx, int capacity) {
        // The previous packed value is restored if conversion or setCapacity throws
        // IllegalArgumentException.
        int backupCapacity = readPacked(idx);
        // Active is forced on for the update and restored to its earlier state in finally, whether
        // or not the update succeeds.
        boolean flag = active;

        try {
            // capacity is a packed rate value: it is written to the table as given, then converted
            // to units for setCapacity, which may clamp, rebalance and rewrite the table.
            setChannelCapacity(idx, capacity);
            setActive(true);
            DV controller;
            int channelIndex;
            int newCapacity;

            if (isHighSpeed()) {
                controller = this;
                channelIndex = idx;
                newCapacity = modemCapacity().getUnitsFor(capacity);
            } else {
                controller = this;
                channelIndex = idx;
                newCapacity = getSelected().toUnits(capacity);
            }

            controller.setCapacity(channelIndex, newCapacity);

            // An event fires whenever the packed value changed, even if setCapacity returned early
            // because the unit count was the same.
            if (backupCapacity != capacity) {
                fireWithFlag(true);
            }
        } catch (IllegalArgumentException iae) {
            setChannelCapacity(idx, backupCapacity);
            throw iae;
        } finally {
            setActive(flag);
        }
    }

    private int readPacked(int idx) {
        return packedTable.readValue(protectionContext, idx);
    }

    public final int resolveCapacity(int idx) {
        int packed;
        // A packed value of 0 is treated as unset, so the rate is derived from the unit count
        // instead; for example, packed 0 with 5 units gives getCapacity(5).
        return (packed = readPacked(idx)) == 0 ? getCapacity(capacities[idx]) : packed;
    }

    /**
     * Makes the same choice as getDoubleValue but unscaled: the modem rate, or the source's unit
     * rate times the unit count.
     */
    public final long getLongValue(int idx) {
        int capacityIndex = getChannelValue(idx);

        if(isHighSpeed()) {
            return modemCapacity().getRateFor(capacityIndex);
        } else {
            return getSelected().getUnitRate() * capacityIndex;
        }
    }

    /**
     * Despite its name, idx is a unit count here, not a channel index: callers pass entries of
     * capacities or the maximum, and get a packed rate back.
     */
    public final int getCapacity(int idx) {
        if (isHighSpeed()) {
           return modemCapacity().getRemainder(idx);
        }

        return getSelected().toMbps(idx);
    }

    public final void onSourceChanged(ChangeEvent3 event) {
        boolean flag;
        Object source;
        // Any change other than one in the packed table first fills packed entries that are 0
        // while their channel still holds units.
        if ( (source = event.getSource()) != packedTable) {
            synchronizeChannels();
        }

        if (source == channels) {
            // Both channels are read back from the packed table; the non-short-circuit | makes
            // balanceCapacity run even when a read-back already changed something, and the event
            // carries the combined result.
            boolean flag1 = syncFromPacked(0);
            flag = syncFromPacked(1);
            boolean flag2 = (flag1 || flag) | balanceCapacity(0);
            fireWithFlag(flag2);
        }

        // A new selection changes the conversion rules, so every channel is re-applied from its
        // packed value.
        if (selection == source) {
            reapplyCapacities();
        }
    }

    private boolean synchronizeChannels() {
        boolean  flag = false;

        for (int idx = 0; idx < getChannelCount(); idx++) {
            // Only channels with units but no packed value are written, and the status report
            // appears only if at least one was.
            if(readPacked(idx) == 0 && capacities[idx] != 0) {
                setChannelCapacity(idx, getCapacity(capacities[idx]));
                flag = true;
            }
        }

        if (flag) {
            reportStatus(new String[] {
                    "Synchronizing Ethernet configuration", ""
            });
        }
        return flag;
    }

    private boolean syncFromPacked(int idx) {
       // Adopts the packed value, converted to units, unless it is 0 or already matches; no
       // balancing or event follows from here.
       int packedCapacity = toUnits(readPacked(idx));

       if(readPacked(idx) != 0 && packedCapacity != capacities[idx]) {
           capacities[idx] = packedCapacity;
           return true;
       }
       return false;
    }

    private int toUnits(int capacity) {
        return isHighSpeed() ? modemCapacity().getUnitsFor(capacity) : getSelected().toUnits(capacity);
    }

    private void checkIndex(int idx) {
        if(idx < 0 || idx >= capacities.length)
            throw new IllegalArgumentException(new StringBuffer().append("Invalid channel index ").append(idx).toString());
        else
            return;
    }

    private boolean withinNominal(int capacity) {
        // A total from 0 up to and including the selected source's nominal total passes.
        return capacity >= 0 && capacity <= nominalCapacity();
    }

    private boolean fitsCapacity() {
        // Holds only when both unit counts and both packed values, converted to units, are at or
        // below the maximum.
        int localIdx0 = capacities[0] > getMaxCapacity() || capacities[1] > getMaxCapacity() ? 0 : 1;
        int localIdx1 = toUnits(readPacked(0)) > getMaxCapacity() || toUnits(readPacked(1)) > getMaxCapacity() ? 0 : 1;
        return localIdx0 != 0 && localIdx1 != 0;
    }

    /**
     * Keeps channel idx as far as possible and returns whether anything changed. With nominal 10,
     * capacities {6, 7} and idx 0, the excess of 3 comes off channel 1, giving {6, 4}. With a
     * maximum of 12, {2, 12} and idx 1, the excess is 4: channel 0 drops to 0, and the remaining 2
     * comes off channel 1, giving {0, 10}.
     */
    private boolean balanceCapacity(int idx) {
        if(!assertionsDisabled && capacities[0] < 0) {
            throw new AssertionError();
        }

        if(!assertionsDisabled && capacities[1] < 0) {
            throw new AssertionError();
        }

        boolean flag = false;

        if(!fitsCapacity()) {
            clampToMax();
            flag = true;
        }

        int total = totalCapacity();

        if(!withinNominal(total)) {
            flag = true;
            int excess = total - nominalCapacity();

            // take the excess from the other channels first, the last one first
            for(int n = capacities.length - 1; n >= 0; n--) {
                if(n != idx) {
                    // A channel that can absorb the rest is reduced, rewritten and ends the loop;
                    // otherwise it is zeroed and its share subtracted from the excess.
                    if(capacities[n] >= excess) {
                        capacities[n] -= excess;
                        setChannelCapacity(n, getCapacity(capacities[n]));
                        excess = 0;
                        break;
                    }

                    excess -= capacities[n];
                    capacities[n] = 0;
                    setChannelCapacity(n, 0);
                }
            }

            // Only what the other channel could not absorb is taken from the kept channel.
            if(excess > 0) {
                capacities[idx] -= excess;
                setChannelCapacity(idx, getCapacity(capacities[idx]));
            }
        }

        if(!assertionsDisabled && capacities[0] < 0) {
            throw new AssertionError();
        }

        if(!assertionsDisabled && capacities[1] < 0) {
            throw new AssertionError();
        }

        // With assertions on, the result must satisfy both the nominal total and the maximum
        // again.
        if(!assertionsDisabled && !withinNominal(totalCapacity())) {
            throw new AssertionError();
        }

        if(!assertionsDisabled && !fitsCapacity()) {
            throw new AssertionError();
        }

        return flag;
    }

    private void clampToMax() {
        // Unit counts are capped at the maximum and packed values at that maximum converted to a
        // rate, so both views satisfy fitsCapacity.
        int maxCap = getMaxCapacity();
        int threshold = getCapacity(maxCap);
        capacities[0] = Math.min(capacities[0], maxCap);
        capacities[1] = Math.min(capacities[1], maxCap);

        setChannelCapacity(0, Math.min(readPacked(0), threshold));
        setChannelCapacity(1, Math.min(readPacked(1), threshold));
    }

    private void setChannelCapacity(int channelIdx, int capacity) {
        packedTable.writeValue(protectionContext, channelIdx, capacity);
    }

    private int totalCapacity() {
        return capacities[0] + capacities[1];
    }

    public final boolean isHighSpeed() {
        // False when there is no modem selection; the selected StatSource then does all
        // conversions.
        return modemCapacity() != null && modemCapacity().hasCustomRate;
    }

    public final void onIndexChange(int idx) {
        // The index argument is not used: balancing always keeps channel 0.
        balanceCapacity(0);
    }

    public final void update() {
        super.update();
    }

    private void reapplyCapacities() {
        // If active was off, it is turned on and turned off again on normal exit and on any
        // Throwable, which is then rethrown.
        boolean flag = active;

        try {
            if(!flag){
                super.setActive(true);
            }

            for (int n = 0; n < getChannelCount(); n++) {
                // Each channel's stored packed value is passed back through updateChannelCapacity,
                // so its unit count is recomputed under the current selection.
                updateChannelCapacity(n, readPacked(n));
            }
        } catch (Throwable t) {
            if (!flag) {
                super.setActive(false);
            }

            throw t;
        }

        if (!flag) {
            super.setActive(false);
        }
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError with the original exception as its
     * cause.
     */
    public static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
