/*
 * Declares no methods of its own; implementing it only adds Base.
 */
package unnamed;

public interface Selectable2 extends Base {

}
