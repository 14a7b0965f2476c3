/*
 * Two fixed states, each pairing a label with a numeric code; fromCode maps a code back to its
 * state.
 */
package unnamed;

public class DiagnosticControlState {

  /* Diagnostic enabled.*/
  public static final DiagnosticControlState ON = new DiagnosticControlState("On",  -1);
  /* Diagnostic disabled. */
  public static final DiagnosticControlState OFF = new DiagnosticControlState("Off", 0);

  public final String label;
  public final int code;

  private DiagnosticControlState(final String label, final int code) {
    assert label != null;
    this.label = label;
    this.code = code;
  }

  public String toString() {
    return "DiagnosticControlState[" + label + "]";
  }

  public static DiagnosticControlState fromCode(final int code)
          throws IllegalValueException {
    // Code -1 gives ON and 0 gives OFF. Any other code, for example 1, throws
    // IllegalValueException with the code in its message.
    switch (code) {
      case -1: return ON;
      case  0: return OFF;
      default:
        throw new IllegalValueException("Duration '" + code + "' not supported");
    }
  }
}
