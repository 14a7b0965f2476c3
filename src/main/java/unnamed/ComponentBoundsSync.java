/*
 * Keeps a component and a BoundsSource in step in both directions. Moving, resizing or focusing
 * the component starts a 500 ms Swing Timer. When the timer fires, DebounceListener sends the
 * component's bounds to the source, while syncBounds copies the source's bounds onto the
 * component. The static accessors let DebounceListener reach the private timer, component, source
 * and counter.
 */
package unnamed;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.Timer;

public final class ComponentBoundsSync {
	private final Timer debounceTimer;
	private Component target;
	private BoundsSource boundsSource;
	private final BoundsListener listener;
	private int resizeCount;
	
	//=====================================================
	// Single customized listener for component movement and focus changes
	//=====================================================
	private final class BoundsListener extends FocusAdapter implements ComponentListener {
		private final ComponentBoundsSync owner;
		
		public final void componentHidden( ComponentEvent e) {
			// no-op
		}
		
		public final void componentShown( ComponentEvent e) {
			// no-op
		}
		
		public final void componentMoved( ComponentEvent e) {
			this.owner.restartTimer();
		}
		
		public final void componentResized( ComponentEvent e) {
			this.owner.restartTimer();
		}
		
		public final void focusGained( FocusEvent e) {
			this.owner.restartTimer();
		}
		
		private BoundsListener(ComponentBoundsSync parent) {
			super();
			this.owner = parent;
		}
	}
	
	public final void syncBounds() {
		Rectangle bounds = boundsSource.bounds();
		// If this changes the bounds, AWT reports a move or resize, which starts the timer again.
		target.setBounds(bounds);
	}
	
	public ComponentBoundsSync(Component target, BoundsSource boundsSource) {
		super();
		Checks.requireNonNull(target, boundsSource);
		
		this.resizeCount = 0;
		// Swing timers repeat by default; DebounceListener stops this one on each tick.
		this.debounceTimer = new Timer(500, new DebounceListener(this));
		this.listener = new BoundsListener(this);
		
		this.target = target;
		this.boundsSource = boundsSource;
		
		this.attachListeners();
	}
	
	private void attachListeners() {
		this.target.addComponentListener(this.listener);
		this.target.addFocusListener(this.listener);
	}
	
	private void restartTimer() {
		// Events during a running wait do not push it back, so the timer fires 500 ms after the
		// first event of a burst.
		if (!this.debounceTimer.isRunning()) {
			this.debounceTimer.restart();
		}
	}
	
	public static Timer getTimer(ComponentBoundsSync object) {
		return object.debounceTimer;
	}
	
	public static Component getComponent(ComponentBoundsSync object) {
		return object.target;
	}
	
	public static BoundsSource getSource(ComponentBoundsSync object) {
		return object.boundsSource;
	}
	
	public static int incrementResizeCount(ComponentBoundsSync object) {
		// Post-increment: returns the count before this call, so the first call gives 0.
		return object.resizeCount++;
	}
}
