package unnamed;

import java.awt.Component;

/**
 * The first component comes from secondaryView and the second from primaryView. Both are
 * registered as state and change sources.
 */
public final class DualComponentPanel extends ViewLifecycleAdapter implements Ve {

	private ViewPanel secondaryView;
	private ComponentHolder primaryView;
	
	public DualComponentPanel(ComponentHolder primaryView, ViewPanel secondaryView, Described parent) {
		
		super(parent);
		
		Checks.requireNonNull(secondaryView, primaryView);
		
		this.primaryView = primaryView;
		this.secondaryView = secondaryView;
		
		addStateSource((StateSource) this.secondaryView);
		addStateSource((StateSource) this.primaryView);
		
		addChangeSource((ChangeSource) this.secondaryView);
		addChangeSource((ChangeSource) this.primaryView);
		
		initialize();
		
	}
	
	public final void onUpdate(ChangeEvent3 e) {
		fireStateChanged();
	}
	
	public final Component getFirstComponent() {
		
		return secondaryView.getComponent();
		
	}
	
	public final boolean isFirstActive() {
		
		return secondaryView.isActive();
		
	}
	
	/**
	 * Based on primaryView's visibility, while the first side uses isActive.
	 */
	public final boolean isSecondActive() {
		
		return primaryView.isVisible();
		
	}
	
	public final boolean hasActiveChild() {
		
		return secondaryView.isModified() || primaryView.isModified();
		
	}
	
	public final Component getSecondComponent() {
		
		return primaryView.getComponent();
		
	}
	
}
