/*
 * Pairs two views as one control: secondaryView supplies the first component and first-active
 * state, primaryView the second. Both are bound and added as listeners before initialize runs, and
 * any source change calls fireStop.
 */
package unnamed;

import java.awt.Component;

public final class DualComponentPanel extends ViewLifecycleAdapter implements ControlPair {

	private SlotView secondaryView;
	private ComponentHolder primaryView;
	
	public DualComponentPanel(ComponentHolder primaryView, SlotView secondaryView, Described parent) {
		
		super(parent);
		
		Checks.requireNonNull(secondaryView, primaryView);
		
		this.primaryView = primaryView;
		this.secondaryView = secondaryView;
		
		bind(this.secondaryView);
		// primaryView is cast to DataBinder here and to ItemChangeListener below, so any holder
		// passed in must implement both.
		bind((DataBinder) this.primaryView);
		
		addListener(this.secondaryView);
		addListener((ItemChangeListener) this.primaryView);
		
		initialize();
		
	}
	
	public final void onSourceChanged(ChangeEvent3 e) {
		fireStop();
	}
	
	/**
	 * Whether both views have read their values, so that what they show is the terminal's.
	 */
	public final boolean isReady() {
		
		return isValid();
		
	}
	
	public final Component getFirstComponent() {
		
		return secondaryView.getComponent();
		
	}
	
	public final boolean isFirstActive() {
		
		return secondaryView.isActive();
		
	}
	
	public final boolean isSecondActive() {
		
		return primaryView.isVisible();
		
	}
	
	public final boolean hasActiveChild() {
		
		return secondaryView.isEditable() || primaryView.isModified();

		
	}
	
	public final Component getSecondComponent() {
		
		return primaryView.getComponent();
		
	}
	
}
