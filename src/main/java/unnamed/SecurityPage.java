/*
 * A page state that is valid only when the base class finds it valid and the service model reports
 * isEnabled2 as true.
 */
package unnamed;

public final class SecurityPage extends BaseState {
	
	private final ServiceState securityModel;


	public SecurityPage( final ServiceState model, final Bus bus,  final NodeSource source, final Described key) {
		super(bus, source, key);
		Checks.requireNonNull(bus, source, model);
		this.securityModel = model;
		addEventSource(this.securityModel);
		// Adds one DEFAULT-kind state for Attributes.security.
		addState(Factory.create(FieldKind.DEFAULT, Attributes.security));
		
	}

	private boolean isSecurityEnabled() {
		return this.securityModel.isEnabled2();
	}

	@Override
	public boolean isPageValid() {

		if (super.isPageValid() && isSecurityEnabled()) {
				return true;
		}

		return false;
	}

}
