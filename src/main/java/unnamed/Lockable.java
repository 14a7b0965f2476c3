/*
 * Adds no members of its own to ChangeListener4.
 */
package unnamed;

public interface Lockable extends ChangeListener4
{
}
