/*
 * Extends Base and declares no members of its own.
 */
package unnamed;

public interface TableSettings extends Base {

}
