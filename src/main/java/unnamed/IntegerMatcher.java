/*
 * Converts between numbers and booleans by comparing against one configured value.
 */
package unnamed;

public class IntegerMatcher implements Converter {

  private final Integer equalValue;
  private final Integer notEqualValue;

  public IntegerMatcher(final Integer equal, final Integer notEqual) {
    assert equal != null || notEqual != null;
    this.equalValue = equal;
    this.notEqualValue = notEqual;
  }

  public final Object decode(final Object object) throws Exception {
    final int value = ((Number)object).intValue();
    // When both values are set, the equal test wins. For example, with equal=1 and notEqual=0,
    // decode(1) is true and decode(2) is false.
    if(equalValue != null) {
      return value == equalValue.intValue();
    } else if(notEqualValue != null) {
      return value != notEqualValue.intValue();
    } else {
      return null;
    }
  }

  public final Object encode(final Object object) {
    // Encoding needs both values; with equal=1 and notEqual=0, true gives 1 and false gives 0.
    if(equalValue != null && notEqualValue != null) {
      final boolean value = ((Boolean)object).booleanValue();
      return value? equalValue : notEqualValue;
    } else {
      throw new UnsupportedOperationException();
    }
  }
}
