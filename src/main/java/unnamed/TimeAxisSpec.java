/*
 * Resettable subtype that declares no members of its own.
 */
package unnamed;

public interface TimeAxisSpec
     extends Resettable
{

}
