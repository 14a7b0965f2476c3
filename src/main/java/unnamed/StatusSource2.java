/*
 * A marker interface that adds no members to Marked.
 */
package unnamed;

public interface StatusSource2 extends Marked {}
