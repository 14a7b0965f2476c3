/*
 * Extends the base contract and adds no members of its own.
 */
package unnamed;

public interface TaggedItem extends Base {

}
