/*
 * Declares an empty final class; NodeOrderComparator takes it as a constructor parameter type.
 */
package unnamed;

public final class Fj$2 {
}
