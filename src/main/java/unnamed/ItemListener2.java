/*
 * Declares callbacks for item additions, removals and changes, plus an activity query.
 */
package unnamed;

/**
 * Listener for item changes.
 */
public interface ItemListener2 {
  
  void itemAdded(Callback event);
  
  void itemRemoved(Callback event);
  
  void itemChanged(Callback event);
  
  boolean isActive();
}
