/*
 * Marker interface joining Base and Choice without declaring members of its own.
 */
package unnamed;

public interface ExtendedBase extends Base, Choice
{
}
