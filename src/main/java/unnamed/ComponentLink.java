/*
 * Combines Base and TreeSelector into one type without adding members.
 */
package unnamed;

public interface ComponentLink extends Base, TreeSelector {

}
