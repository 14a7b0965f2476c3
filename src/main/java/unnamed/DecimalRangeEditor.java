package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor for a pair of decimal values of a protection pair.
 * The lower and upper values are edited through two spinner models
 * and written back to the model when they change.
 *
 */
public class DecimalRangeEditor extends ViewLifecycleAdapter implements ValueEditorSource {

    private final ProtectionPairManager model;
    private final RateSpinnerModel lowerModel = new RateSpinnerModel();
    private final RateSpinnerModel upperModel = new RateSpinnerModel();
    private final ValueChangeListener listener = new ValueChangeListener();
    private final Context3 target;
    private final DecimalFormat format = new DecimalFormat();

    /**
     * Creates the editor for the pair of the given target.
     *
     * @param model  model with pair values that are being edited
     * @param target role determining the pair whose values are being
     *               edited
     * @param context  context of this view
     */
    public DecimalRangeEditor(ProtectionPairManager model,
                              Context3 target, Described context) {
        super(context);

        Checks.requireNonNull(model, target);
        this.model  = model;
        this.target = target;

        bind(model);    // refresh when model changes
        addListener(model);

        initRanges();

        initFormat();
    }

    public final ProtectionType getState() {
        return model.getProtectionType(target);
    }

    public final RateSpinnerModel getLowerModel() {
        return lowerModel;
    }

    public final RateSpinnerModel getUpperModel() {
        return upperModel;
    }

    public final DecimalFormat getFormat() {
        return format;
    }

    /**
     * Spinners are loaded from the model only for a protected target. For NON_PROTECTED they keep
     * their last values.
     */
    protected final void prepareStart() {
        if (isConfigurable())
            syncModelValues();
        super.prepareStart();
    }

    public final void onSourceChanged(ChangeEvent3 changeEvent3) {
        fireDataChanged();
    }

    /**
     * The listener is detached while values are set, so loading from the model does not write them
     * back through onSpinnerChanged. Nothing happens while the model is not visible.
     */
    private void syncModelValues() {
        if (model.isVisible()) {
            lowerModel.removeChangeListener(listener);
            upperModel.removeChangeListener(listener);
            lowerModel.setValue(model.getPairAmount(getTarget().getPrimaryContext()));
            upperModel.setValue(model.getPairAmount(getTarget().getSecondaryContext()));
            lowerModel.addChangeListener(listener);
            upperModel.addChangeListener(listener);
        }
    }

    private ProtectionPair getTarget() {
        return model.locatePairingFor(target);
    }

    /**
     * BigDecimal.valueOf(1, 1) is 0.1 and valueOf(120, 1) is 12.0, so both spinners span 0.1 to
     * 12.0.
     */
    private void initRanges() {
        lowerModel.setMinimum(BigDecimal.valueOf(1, 1));
        lowerModel.setValue(BigDecimal.valueOf(0, 1));
        lowerModel.setMaximum(BigDecimal.valueOf(120, 1));
        upperModel.setMinimum(BigDecimal.valueOf(1, 1));
        upperModel.setValue(BigDecimal.valueOf(0, 1));

        upperModel.setMaximum(BigDecimal.valueOf(120, 1));
    }

    private void initFormat() {
        // One decimal place, matching the scale-1 spinner values; 12 shows as 12.0.
        format.applyPattern("0.0");
    }

    private boolean isConfigurable() {
        return (model.getProtectionType(target) != ProtectionType.NON_PROTECTED);
    }

    /**
     * The lower spinner writes the primary context's amount and the upper spinner the secondary's.
     * The pair is looked up again on each change.
     */
    private void onSpinnerChanged(ChangeEvent event) {

        Object changed;
        if      ((changed = event.getSource()) == lowerModel)
           model.setPairAmount(getTarget().getPrimaryContext(), (BigDecimal) lowerModel.getValue());
        else if (changed == upperModel)
            model.setPairAmount(getTarget().getSecondaryContext(), (BigDecimal) upperModel.getValue());
        else assert(false);
        }

    /**
     * Shared by both spinners; the event source tells them apart.
     */
    public final class ValueChangeListener implements ChangeListener {
        public final void stateChanged(ChangeEvent event) {
            onSpinnerChanged(event);
        }
    }
}
