/*
 * Holds one boolean per EventOID and ties this controller's visibility and setup need to an
 * optional ServiceState. The constructor binds to that state when one is given; otherwise it
 * counts as enabled. It then calls refresh. updateState re-reads the enabled flag. isVisible and
 * requiresSetup each need both that flag and the base class's answer. Storing a value and reset
 * both end with fireStop.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.EventOID;

public final class AlarmState extends ModelController implements EventValueModel, EventValueSink {

  /**
   * Maps each EventOID to a Boolean. A key can be stored only once until reset clears the whole
   * map.
   */
  private final Map eventStates = new HashMap();

  private ServiceState alarm;
  private boolean enabled;

  public AlarmState(ServiceState alarm, Context eh) {
    super(eh);
    this.alarm = alarm;

    if (alarm != null) {
      bind((DataBinder) alarm);
    } else {
      enabled = true;
    }

    refresh();
  }

  public final boolean getEventValue(EventOID eventOID) {
    if (eventOID == null) {
      throw new NullPointerException();
    } else {
      try {
        // A missing key makes get return null, and unboxing that null throws the
        // NullPointerException caught below, which turns an unknown event into false.
        return ((Boolean) eventStates.get(eventOID)).booleanValue();
      } catch (NullPointerException noKeyFound) {
        return false;
      }
    }
  }

  public final void reset() {
    eventStates.clear();
    fireStop();
  }

  public final void setEventValue(boolean state, EventOID eventOID) {
    if (eventOID == null) {
      throw new NullPointerException();
    }
    if (eventStates.containsKey(eventOID)) {
      throw new IllegalArgumentException("This Event OID: "
        + eventOID.getDotString() + " is already in _alarmUsedByEventOID");
    }
    eventStates.put(eventOID, Boolean.valueOf(state));
    fireStop();
  }

  public final void updateState() {
    super.updateState();
    // With no ServiceState the controller is always enabled, which matches what the constructor
    // sets.
    this.enabled = alarm == null ? true : alarm.isEnabled();
  }

  public final boolean isVisible() {
    if (super.isVisible() && this.enabled) {
      return true;
    }
    return false;
  }

  public final boolean requiresSetup() {
    if (super.requiresSetup() && this.enabled) {
      return true;
    }
    return false;
  }

}
