/*
 * Decodes a number to true when it is non-null and non-zero; encode returns null.
 */
package unnamed;

public final class NonZeroFilter implements Converter {
  public NonZeroFilter(final PortModel portModel) {
  }

  public final Object decode(final Object object) throws Exception {
    return object != null && ((ExactNumber)object).longValue() != 0;
  }

  public final Object encode(final Object object) {
    return null;
  }
}
