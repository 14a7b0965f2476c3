/*
 * A marker interface that extends Base and adds no members.
 */
package unnamed;

public interface Tunable2 extends Base {
}
