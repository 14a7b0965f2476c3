/*
 * Declares no methods of its own; implementing it only adds Base.
 */
package unnamed;

public interface Viewable extends Base {

}
