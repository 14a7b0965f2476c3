/*
 * Base for configuration panels that register their model identifiers with an owner, forward
 * activation to a PanelDelegate, and track hover and highlight flags. setOwner must run before
 * anything that relies on the owner, since it pushes the keys to it at once; activate and
 * deactivate run the delegate first, then the subclass hook.
 */
package unnamed;

import java.awt.Cursor;

import javax.swing.JPanel;

public abstract class BasePanel2 extends ConfigPanelBase implements Displayed {

	private final PanelDelegate delegate = new PanelDelegate(this);

	private int cursorMode;
	private PanelOwner owner;
	private ModelIdentifier[] keys = new ModelIdentifier[0];


	public boolean hovered = false;
	public boolean highlighted = false;


	public BasePanel2() {}

	/**
	 * The owner must be non-null, and it is stored before setKeys runs because setKeys calls
	 * owner.apply.
	 */
	public final void setOwner(final PanelOwner owner) {
		Checks.requireNonNull(owner);
		this.owner = owner;
		setKeys(getModelIdentifiers());
	}

	private void setKeys(final ModelIdentifier[] keys) {
		this.keys = keys;
		owner.apply(this, this.keys);
	}

	public final void mergeViews(final ViewRegistry views) {
		delegate.merge(views);
	}

	public final void activate() {
		delegate.start();
		onActivate();
	}

	public final void deactivate() {
		delegate.stop();
		onDeactivate();
	}

	public void enter() {
		hovered = true;
	}

	public void exit() {
		hovered = false;
	}

	public void init() {}

	public final void setHighlighted(final boolean highlighted) {
		this.highlighted = highlighted;
		updateCursor(highlighted);
	}

	public String toString() {
		return this.getClass().getName();
	}


	public void updateCursor(final boolean highlighted) {
		setCursor(Cursor.getPredefinedCursor(highlighted ? cursorMode : Cursor.WAIT_CURSOR));
	}

	public void onActivate() {}

	public void onDeactivate() {}
}
