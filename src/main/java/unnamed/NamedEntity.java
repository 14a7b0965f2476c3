/*
 * Marker interface that adds no members to Base; it contributes only a type.
 */
package unnamed;

public interface NamedEntity extends Base {
}
