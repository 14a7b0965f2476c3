package unnamed;

/**
 * Subtype of EthernetPortSource that adds no members of its own.
 */
public interface NamedItem extends EthernetPortSource {
}
