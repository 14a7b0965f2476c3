package unnamed;

import java.awt.Component;

public final class ProtectionPanel extends ModelController implements Viewable3, Handler {
    
    private final ProtectionModel model;
    private final ManagedComponent controller;
    
    private final StateHolder primaryField;
    private final StateHolder secondaryField;
    private final StateHolder tertiaryField;
    
    /** Creates a new instance of ProtectionPanel */
    public ProtectionPanel(Descriptor d, ProtectionModel model, ManagedComponent controller) {
        super(d);
        Checks.requireNonNull(model);
        this.model = model;
        this.controller = controller;
        bind(this.model);
        bind(this.controller);
        
        active = false;
        
        // A change in any of the three fields calls updateState(true); a state change calls
        // refresh.
        ResultSink listener = new ResultSink() {public final void accept(StateHolder source) {updateState(true);}};
        
        // All three fields start at OFF and offer ProtectionMode.selectableValues().
        primaryField = new StateHolder(controller, new StateKey(StateKey.PRIMARY),  ProtectionMode.selectableValues(), ProtectionMode.OFF);
        secondaryField = new StateHolder(controller, new StateKey(StateKey.SECONDARY),  ProtectionMode.selectableValues(), ProtectionMode.OFF);
        tertiaryField = new StateHolder(controller, new StateKey(StateKey.TERTIARY),  ProtectionMode.selectableValues(), ProtectionMode.OFF);
        
        primaryField.addChangeListener(listener);
        secondaryField.addChangeListener(listener);
        tertiaryField.addChangeListener(listener);
        
        Callback or = new Callback() {public final void run() {refresh();}};
        primaryField.addStateListener(or);
        secondaryField.addStateListener(or);
        tertiaryField.addStateListener(or);
    }
    
    public final void visit(Visitor visitor) {
        // Only committed fields are reported. Primary maps to PROT_TX_ONLINE_LOCK, secondary to
        // PROT_RX_ONLINE_LOCK and tertiary to PROT_RX_SOURCE_LOCK.
        if (primaryField.committed) {
            visitor.visit(LockType.PROT_TX_ONLINE_LOCK, primaryField.getCurrentState().count, (ProtectionMode)primaryField.getCurrentState().value);
        }
        if (secondaryField.committed) {
            visitor.visit(LockType.PROT_RX_ONLINE_LOCK, secondaryField.getCurrentState().count, (ProtectionMode)secondaryField.getCurrentState().value);
        }
        if (tertiaryField.committed) {
            visitor.visit(LockType.PROT_RX_SOURCE_LOCK, tertiaryField.getCurrentState().count, (ProtectionMode)tertiaryField.getCurrentState().value);
        }
    }
    
    public final ProtectionType getPolicy() {
        return model.getPolicy();
    }
    
    public final boolean isEnabled6() {
        return model.isEnabled();
    }
    
    public final String getTitle() {
        return model.getDisplayName();
    }
    
    public final String getSubtitle() {
        return model.getSubtitle();
    }
    
    public final Component getPrimaryComponent() {
        return primaryField.presenter;
    }
    
    public final Component getSecondaryComponent() {
        return secondaryField.presenter;
    }
    
    public final Component getTertiaryComponent() {
        return tertiaryField.presenter;
    }
    
    public final void onBeforeStart() {
        // Pending state is cleared before the superclass start hook runs.
        primaryField.resetPending();
        secondaryField.resetPending();
        tertiaryField.resetPending();
        super.onBeforeStart();
    }
    
    public final void onAfterStop() {
        // The fields commit before the controller is reset and before the superclass stop hook
        // runs.
        primaryField.commit();
        secondaryField.commit();
        tertiaryField.commit();
        controller.reset();
        super.onAfterStop();
    }
    
    public final ProtectionMode getPrimaryValue() {
        // Reads secondaryField. A count of zero yields OFF whatever value is stored.
        return (secondaryField.getCurrentState().count == 0 ? ProtectionMode.OFF : (ProtectionMode)secondaryField.getCurrentState().value);
    }
    
    public final ProtectionMode getSecondaryValue() {
        // Reads tertiaryField. A count of zero yields OFF.
        return (tertiaryField.getCurrentState().count == 0 ? ProtectionMode.OFF : (ProtectionMode)tertiaryField.getCurrentState().value);
    }
    
    public final ProtectionMode getTertiaryValue() {
        // Reads primaryField. A count of zero yields OFF.
        return (primaryField.getCurrentState().count == 0 ? ProtectionMode.OFF : (ProtectionMode)primaryField.getCurrentState().value);
    }
}
