/*
 * Change listener bound to one BoundTextField: each change its DiagnosticControlTimer reports
 * makes the owner fire with flag true through BoundTextField.fireChanged.
 */
package unnamed;

public final class BoundTextField$2 implements ControlTimerListener {

	private final BoundTextField owner;

	private BoundTextField$2(BoundTextField h) {
		owner = h;
	}

	public final void changed(DiagnosticControlTimer model) {
		BoundTextField.fireChanged(owner, true);
	}

	public BoundTextField$2(BoundTextField h, BoundTextField$1 unused) {
		this(h);
	}

}
