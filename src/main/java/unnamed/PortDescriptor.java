/*
 * A read-only view of a port: its name, description, enabled flag and slot, plus grouped entries
 * built for a given StyleSource.
 */
package unnamed;

public interface PortDescriptor {

	String getName();

	ChildGroup[] getEntries(StyleSource source);

	String getDescription();

	boolean isEnabled();

	int getSlot();

}
