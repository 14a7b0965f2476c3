/*
 * Configuration exception that carries a LineBuffer describing the problem. The array constructor
 * builds it by appending each line as its own LineBuffer, with a newline between lines but none
 * after the last; for example, {"a","b"} gives a, newline, b. getProblemFor ignores its path and
 * returns the stored buffer, and getProblem passes null to it.
 */
package unnamed;

public final class ValueField extends ConfigurationException {
  private LineBuffer value;

  public ValueField(final String s, final LineBuffer problem) {
    super(s);
    value = problem;
  }

  public ValueField(final String s, final String[] stringLines) {
    super(s);
    value = new LineBuffer();
    for (int i = 0; i < stringLines.length; i++) {
      final String line = stringLines[i];
      if (i != 0) value.appendNewline();
      value.append((Object) new LineBuffer(line));
    }
  }

  public final LineBuffer getProblem() {
      return getProblemFor(null);
  }

  public final LineBuffer getProblemFor(String objectPath) {
    return this.value;
  }
}
