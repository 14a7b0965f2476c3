/*
 * Ties one callback to whether a Swing component is showing. While it is showing, hiddenListener
 * is registered on every target with itemAdded and the callback runs. When it stops showing, each
 * target gets itemChanged with the same listener. A target that runs hiddenListener therefore
 * reruns the callback. Only one binding is held at a time, and attach replaces it.
 */
package unnamed;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

public class VisibilityTracker {
  private ItemListener2[] targets;
  private JComponent component;
  private Callback callback;
  
  /**
   * One listener instance is shared by all targets, so the same object passed to itemAdded is the
   * one later passed to itemChanged.
   */
  private Callback hiddenListener = new Callback() {
    public final void run() {
      VisibilityTracker.this.notifyHidden();
    }
  };

  private final HierarchyListener hierarchyListener = new HierarchyListener() {
    public final void hierarchyChanged(final HierarchyEvent he) {
      // Showing state changed?
      final long SHOWING_CHANGED = HierarchyEvent.SHOWING_CHANGED;
      // Only the SHOWING_CHANGED bit matters; parent or displayability changes alone do not
      // trigger a refresh.
      if((he.getChangeFlags() & SHOWING_CHANGED) != 0) {
        VisibilityTracker.this.refresh();
      }
    }
  };
  
  /**
   * This method tracks the showing status and calls back if needed.
   */
  public final void attach(final ItemListener2 target,
                           final JComponent component,
                           final Callback callback) {
    attach(new ItemListener2[] { target }, component, callback);
  }
  
  public final void attach(final ItemListener2[] targets,
                           final JComponent component,
                           final Callback callback) {
    Checks.requireNonNull(targets, component, callback);
    // Detaching first clears targets, so the assert in bind holds and the old component stops
    // sending hierarchy events.
    detach();
    bind(targets, component, callback);
  }
  
  private void bind(final ItemListener2[] targets,
                    final JComponent bh,
                    final Callback rg) {
    assert this.targets == null;
    
    this.targets = targets;
    this.component = bh;
    this.callback = rg;
    this.component.addHierarchyListener(hierarchyListener);
    // Initial sync: if the component is already showing, the callback runs at once during attach.
    update();
  }

  private void detach() {
    if(this.targets == null) {
      return;
    }
    for(int i = 0; i < targets.length; i++) {
      // This is the same call update makes for a hidden component, given to the previous targets
      // before they are dropped.
      targets[i].itemChanged(hiddenListener);
    }
    this.targets = null;
    this.component.removeHierarchyListener(hierarchyListener);
    this.component = null;
    this.callback = null;
  }

  private void update() {
    if(this.component.isShowing()) {
      for(int i = 0; i < targets.length; i++) {
        targets[i].itemAdded(hiddenListener);
      }
      // The callback runs after every target has received the listener, on each transition to
      // showing.
      notifyCallback();
    } else {
      for(int i = 0; i < targets.length; i++) {
        targets[i].itemChanged(hiddenListener);
      }
    }
  }

  private void notifyCallback() {
    this.callback.run();
  }
  
  private void notifyHidden() {
    notifyCallback();
  }
  
  private void refresh() {
    update();
  }
}
