package unnamed;

import java.math.BigDecimal;

/**
 * The Tx band the ODU of a radio link is built for and the Tx/Rx spacing it runs it with. They are
 * read from the module's table (ScalarWriteOp) when the ODU lets them be chosen there, else from
 * the ODU itself (OduTxBandItem); ComponentSelector picks the binder. The binder reads once what
 * the ODU offers is known, and again when that changes.
 */
public final class ServerSignal extends ModelController implements RangeConfig, Device
{
    private final WaveLengthSource odu;
    private DelegatingBinder binder;
    private boolean listening;
    private TxPriority band;
    private BigDecimal spacing;
    private boolean spacingFree;

    public ServerSignal(Context settings, ValidityChecker status, WaveLengthSource odu)
    {
        super(settings);
        Checks.requireNonNull(status, odu);
        this.odu = odu;
        bind(status);
        bind(odu);
        addListener(odu);
    }

    /** Takes the binder that reads the band; it reads once what the ODU offers is known. */
    public final void attach(DelegatingBinder binder)
    {
        Checks.requireNonNull(binder);
        this.binder = binder;
        bind(binder, true);
        listenWhenReady();
    }

    private void listenWhenReady()
    {
        if (binder != null && !listening && odu.isValid())
        {
            listening = true;
            addListener(binder);
        }
    }

    public final void onSourceChanged(ChangeEvent3 evt)
    {
        if (evt.getSource() == odu)
        {
            if (listening)
                binder.load();
            else
                listenWhenReady();
        }
        fireStop();
    }

    // ---- Device

    public final boolean isEnabled()
    {
        return odu.isSelectable();
    }

    public final boolean supportsFlag()
    {
        return isEnabled();
    }

    /** Whether the spacing may be chosen (read with the module's table). */
    public final synchronized void setFlag(boolean flag)
    {
        spacingFree = flag;
    }

    /**
     * Forgets the band and spacing read; outside a read of the binder they are read again.
     */
    public final void reset()
    {
        synchronized (this)
        {
            band = null;
            spacing = null;
            spacingFree = false;
        }
        AbstractMessage current = binder == null ? null : binder.getDelegate();
        if (listening && current != null && !current.isActive())
            binder.load();
    }

    public final void setPriority(TxPriority priority, BigDecimal delay)
    {
        showValue(priority, delay);
    }

    public final void clearValue()
    {
        synchronized (this)
        {
            band = null;
            spacing = null;
        }
        fireStop();
    }

    public final void showValue(TxPriority priority, BigDecimal value)
    {
        synchronized (this)
        {
            band = priority;
            spacing = value;
        }
        fireStop();
    }

    // ---- RangeConfig

    public final synchronized boolean isPresent()
    {
        return band != null && spacing != null;
    }

    public final synchronized TxPriority[] getBands()
    {
        return band == null ? new TxPriority[0] : new TxPriority[] { band };
    }

    public final synchronized BigDecimal[] getFrequencies(TxPriority which)
    {
        return which != null && which.equals(band) && spacing != null ? new BigDecimal[] { spacing } : new BigDecimal[0];
    }

    public final synchronized boolean isSupported()
    {
        return isEnabled() && spacingFree;
    }
}
