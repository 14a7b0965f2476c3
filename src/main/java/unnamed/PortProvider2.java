/*
 * Marker subtype of PortSource that declares no members of its own.
 */
package unnamed;

public interface PortProvider2 extends PortSource
{
}
