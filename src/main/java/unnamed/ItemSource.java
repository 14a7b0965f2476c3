/*
 * Reads parallel integer arrays of stop, start, kind and parity values from an attribute provider
 * and turns each index into a TimeSlot. It keeps a sorted private copy that callers can search by
 * start, stop and parity. The list stays empty until initialize runs the load, and each load is
 * announced through notifyChanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemSource extends ViewLifecycleAdapter implements CapabilityListener {

  private TimeSlot[] capabilities;
  private final AttributeProvider source;

  public ItemSource(Described described, AttributeProvider attributeProvider) {
    super(described);
    capabilities = new TimeSlot[0];
    source = attributeProvider;
    // The provider must also implement DataBinder, or this cast throws ClassCastException.
    bind((DataBinder) source);
  }

  public final void initialize() {
    loadCapabilities();
  }

  private void loadCapabilities() {
    int stops[]  = source.getValues(Attributes.STOPS);
    int starts[] = source.getValues(Attributes.STARTS);
    int kinds[]  = source.getValues(Attributes.KINDS);
    int pars[]   = source.getValues(Attributes.PARITIES);
    List tlist = new ArrayList();
    // A null stops array gives an empty list, and a zero stop ends the list early: stops {2,1,0,5}
    // yields at most two slots. A bad entry, including a short or null companion array, is printed
    // and skipped without aborting the load.
    for (int i = 0; stops != null && i < stops.length; i++) {
      if (stops[i] == 0)
        break;
      try {
        tlist.add(new TimeSlot(kinds[i], starts[i], SlotKind.fromCode(pars[i]), stops[i]));
      } catch (Exception exception) {
        System.out.println((new StringBuffer()).append("Error while parsing AUX Port Async Capabilities - ").append(exception.getMessage()).toString());
      }
    }
    setCapabilities((TimeSlot[]) tlist.toArray(new TimeSlot[tlist.size()]));
  }

  private void setCapabilities(TimeSlot[] caps) {
    // Null elements are rejected before sorting, and Arrays.sort needs TimeSlot to be Comparable.
    Checks.requireNonNullElements(caps, false);
    Arrays.sort(caps);
    capabilities = copyArray(caps);
    notifyChanged();
  }

  public final TimeSlot[] getCapabilities() {
    // Returns a copy, so callers cannot reorder or replace the stored slots.
    return copyArray(capabilities);
  }

  /**
   * Linear search in sorted order that returns the first match; idx is compared with start and
   * timeSlots with stop. No match throws IllegalArgumentException instead of returning null.
   */
  public final TimeSlot findCapability(int idx, int timeSlots, SlotKind parType) {
    Checks.requireNonNull(parType);
    for (int i = 0; i < capabilities.length; i++) {
      TimeSlot slot;
      if (matches(slot = capabilities[i], idx, timeSlots, parType))
        return slot;
    }
    String msg = (new StringBuffer()).append("stop bits ").append(idx).append(", dataBits=").append(timeSlots).append(", parityType=").append(parType).toString();
    throw new IllegalArgumentException((new StringBuffer()).append("Auxilary capacity with ").append(msg).append(" is not allowed").toString());
  }

  private static boolean matches(TimeSlot slot, int idx, int timeSlots, SlotKind parity) {
    if (!assertionsDisabled && slot == null) {
      throw new AssertionError();
    }
    // All three fields must agree, and kind is compared with equals.
    if (slot.stop == timeSlots && slot.start == idx && slot.kind.equals(parity)) {
      return true;
    }
    return false;
  }

  private static TimeSlot[] copyArray(TimeSlot[] origArray) {
    TimeSlot newArray[] = new TimeSlot[origArray.length];
    System.arraycopy(origArray, 0, newArray, 0, origArray.length);
    return newArray;
  }

  public static final boolean assertionsDisabled = !ItemSource.class.desiredAssertionStatus();

}
