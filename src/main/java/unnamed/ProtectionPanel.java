/*
 * Presents three protection-mode selectors and reports their committed settings as locks. Each YH
 * field is built on the controller with a FieldKind, the selectable ProtectionMode values and OFF
 * as its default. A value change fires this controller's flagged event, and a state change
 * triggers refresh. Starting clears each field's pending state, stopping commits all three and
 * resets the controller, and visit reports only committed fields. Title, subtitle, policy and
 * enabled state are read from the ProtectionModel.
 */
package unnamed;

import java.awt.Component;

public final class ProtectionPanel extends ModelController implements LockControls, Handler {
    
    private final ProtectionModel model;
    private final ManagedComponent controller;
    
    private final YH primaryField;
    private final YH secondaryField;
    private final YH tertiaryField;
    
    /** Creates a new instance of ProtectionPanel */
    public ProtectionPanel(Described d, ProtectionModel model, ManagedComponent controller) {
        super(d);
        Checks.requireNonNull(model);
        this.model = model;
        this.controller = controller;
        bind(this.model);
        // The controller must also be a DataBinder, or this cast throws ClassCastException.
        bind((DataBinder) this.controller);
        
        active = false;
        
        // One listener is shared by all three fields, so a change in any of them fires the same
        // flagged event.
        ResultSink listener = new ResultSink() {public final void accept(StateHolder source) {fireWithFlag(true);}};
        
        primaryField = new YH(controller, new FieldKind(FieldKind.PRIMARY),  ProtectionMode.selectableValues(), ProtectionMode.OFF);
        secondaryField = new YH(controller, new FieldKind(FieldKind.SECONDARY),  ProtectionMode.selectableValues(), ProtectionMode.OFF);
        tertiaryField = new YH(controller, new FieldKind(FieldKind.TERTIARY),  ProtectionMode.selectableValues(), ProtectionMode.OFF);
        
        primaryField.addChangeListener(listener);
        secondaryField.addChangeListener(listener);
        tertiaryField.addChangeListener(listener);
        
        Callback or = new Callback() {public final void run() {refresh();}};
        primaryField.addStateListener(or);
        secondaryField.addStateListener(or);
        tertiaryField.addStateListener(or);
    }
    
    public final void visit(Visitor visitor) {
        // Fields not yet committed are skipped; the primary maps to PROT_TX_ONLINE_LOCK, the
        // secondary to PROT_RX_ONLINE_LOCK and the tertiary to PROT_RX_SOURCE_LOCK, each with its
        // timer value and mode.
        if (primaryField.committed) {
            visitor.visit(LockType.PROT_TX_ONLINE_LOCK, primaryField.getCurrentState().timerValue, (ProtectionMode)primaryField.getCurrentState().value);
        }
        if (secondaryField.committed) {
            visitor.visit(LockType.PROT_RX_ONLINE_LOCK, secondaryField.getCurrentState().timerValue, (ProtectionMode)secondaryField.getCurrentState().value);
        }
        if (tertiaryField.committed) {
            visitor.visit(LockType.PROT_RX_SOURCE_LOCK, tertiaryField.getCurrentState().timerValue, (ProtectionMode)tertiaryField.getCurrentState().value);
        }
    }
    
    public final ProtectionType getPolicy() {
        return model.currentItem();
    }
    
    public final boolean isEnabled6() {
        return model.isEnabledFlag();
    }
    
    public final String getTitle() {
        return model.getFirstName();
    }
    
    public final String getSubtitle() {
        return model.getSecondName();
    }
    
    public final Component getPrimaryComponent() {
        return primaryField.view;
    }
    
    public final Component getSecondaryComponent() {
        return secondaryField.view;
    }
    
    public final Component getTertiaryComponent() {
        return tertiaryField.view;
    }
    
    public final void onBeforeStart() {
        // Pending state is cleared before the superclass start runs.
        primaryField.resetPending();
        secondaryField.resetPending();
        tertiaryField.resetPending();
        super.onBeforeStart();
    }
    
    public final void onAfterStop() {
        // Fields are committed before the controller is reset and the superclass stop runs.
        primaryField.commit();
        secondaryField.commit();
        tertiaryField.commit();
        controller.reset();
        super.onAfterStop();
    }
    
    public final ProtectionMode getPrimaryValue() {
        // A timer value of zero reads as OFF whatever mode is stored; otherwise the cast relies on
        // the field holding ProtectionMode values.
        return (secondaryField.getCurrentState().timerValue == 0 ? ProtectionMode.OFF : (ProtectionMode)secondaryField.getCurrentState().value);
    }
    
    public final ProtectionMode getSecondaryValue() {
        return (tertiaryField.getCurrentState().timerValue == 0 ? ProtectionMode.OFF : (ProtectionMode)tertiaryField.getCurrentState().value);
    }
    
    public final ProtectionMode getTertiaryValue() {
        return (primaryField.getCurrentState().timerValue == 0 ?
 ProtectionMode.OFF : (ProtectionMode)primaryField.getCurrentState().value);
    }
}
