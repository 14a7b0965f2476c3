/*
 * Couples a service model and a managed component behind a presenter whose view is the displayed
 * component. The constructor binds both as data binders and registers this view for the
 * presenter's changes, which accept forwards as a fire with flag true. Stopping commits the
 * presenter and resets the controller, and starting clears the presenter's pending state.
 */
package unnamed;

import java.awt.Component;

public class SlotView extends ModelController implements Tagged, InformationConfigView, ResultSink, ComponentHolder {
    private final ServiceState model;
    private YH presenter;
    private final ManagedComponent controller;

    public SlotView(ServiceState model, ManagedComponent controller, Described described) {
        super(described);
        Checks.requireNonNull(model, controller);
        this.model = model;
        this.controller = controller;
        bind((DataBinder) this.model);
        bind((DataBinder) controller);
        presenter = YH.create(this.controller, new FieldKind(FieldKind.DEFAULT));
        presenter.addChangeListener(this);
        active = false;
    }

    /**
     * Whether the model and the controller have read their values. Unlike isValid, it does not
     * depend on the interface being present.
     */
    public final boolean isReady() {
        // This class overrides requiresSetup to return isPresent, so the superclass version must
        // be called explicitly to get the setup answer.
        return super.requiresSetup();
    }

    public final boolean isPresent() {
        return model.isEnabled2();
    }

    public final int getSlotIndex() {
        if (!isAvailable()) {
            throw new IllegalStateException();
        }
        // The slot index comes from the timer value of the presenter's current state.
        return presenter.getCurrentState().timerValue;
    }

    public final Component getComponent() {
        return presenter.view;
    }

    public final boolean isAvailable() {
        return true;
    }

    /** Whether the user chose a state not yet written. */
    public final boolean isModified() {
        return isEditable();
    }

    public final boolean requiresSetup() {
        return isPresent();
    }

    public final void accept(StateHolder source) {
        // The presenter is the only source this view adds itself to as a change listener.
        assert source == presenter;
        fireWithFlag(true);
    }

    public final void onAfterStop() {
        super.onAfterStop();
        presenter.commit();
        controller.reset();
    }

    public final void onBeforeStart() {
        super.onBeforeStart();
        presenter.resetPending();
    }
}
