package unnamed;

/**
 * The identity of a node context of a terminal (slot1, odu1, idu, terminal, prot0, ring0 ...).
 * ProtectionContext is the canonical form; ProtectionContext.fromIdentifiable turns any other
 * implementation (a component position, for one) into it through its code.
 */
public interface Context3 extends Identifiable
{
	/** Returns the context id, one that ProtectionContext.fromString accepts. */
	String getCode();
}
