/*
 * Two-way value conversion in which only the forward direction may throw a checked exception.
 */
package unnamed;

public interface Transform {
  Object apply(Object value) throws Exception;
  Object reverse(Object value);
}
