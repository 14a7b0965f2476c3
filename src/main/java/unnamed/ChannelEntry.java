package unnamed;

/**
 * Description of a resource within a network that can be connected.
 * <p>
 * The resource is identified by its name, channel and index, and exposes a primary and
 * a secondary context specification.
 */
public interface ChannelEntry
{
	/**
	 * Accessor for the name of this entry node.
	 *
	 * @return name.
	 */
	NamedItem2 getNamedItem();

	/**
	 * Accessor for the channel represented by this entry.
	 *
	 * @return the entry channel.
	 */
	ObjectInstance getChannel();

	/**
	 * Returns <code>true</code> iff the resource that this object represents is active.
	 *
	 * @return true if the resource is active.
	 */
	boolean isActive();

	/**
	 * Returns the index of the resource that this object represents.
	 *
	 * @return the entry index.
	 */
	int getIndex();

	/**
	 * Accessor for the primary context specification associated with this entry.
	 *
	 * @return primary.
	 */
	ContextSpec getPrimary();

	/**
	 * Accessor for the secondary context specification associated with this entry.
	 *
	 * @return secondary.
	 */
	ContextSpec getSecondary();
}
