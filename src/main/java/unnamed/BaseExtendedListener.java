/*
 * Interface that joins Base and ExtendedListener and adds no members of its own.
 */
package unnamed;

public interface BaseExtendedListener extends Base, ExtendedListener {
}
