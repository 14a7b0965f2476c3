/*
 * Closed set of two clock modes, each with display text and a numeric code. The constructor is
 * private, so the two constants are the only instances, and fromValue maps a code back to the
 * shared constant.
 */
package unnamed;

public class ClockMode {

  private String _description;
  public int _value;

  public static final ClockMode RECOVERED_CLOCK_MODE   = new ClockMode("Recovered Clock Mode",    1);
  public static final ClockMode INTERNAL_REFERENCE_MODE = new ClockMode("Internal Reference Mode", 2);


  //a ClockMode should only be created by this class
  private ClockMode(String description, int value) {
    assert (description != null);
    assert (value >= 0);

    _description = description;
    _value = value;
  }

  public String toString() {
    return _description;
  }
  
  public static ClockMode fromValue(int theValue) {
    ClockMode retval = null;
    switch (theValue) {
      case 1:
        retval = ClockMode.RECOVERED_CLOCK_MODE;
        break;
      case 2:
        retval = ClockMode.INTERNAL_REFERENCE_MODE;
        break;
      default:
        // Any code other than 1 or 2, for example 0 or 3, throws here instead of returning null.
        throw new IllegalArgumentException();
    }
    return retval;
  }
}
