package unnamed;

import java.math.BigDecimal;

/**
 * Receives what the protection configuration holds for one protection context: for a pair its
 * two member contexts, its protection type, its two amounts and its name; for the unit
 * protection context only the unit protection type.
 */
public interface ContextVisitor
{
    void visitContexts(ProtectionContext primary, ProtectionContext secondary);

    void visitType(ProtectionType type);

    void visitAmounts(BigDecimal primaryAmount, BigDecimal secondaryAmount);

    /** The name given to the context, or null when it has none. */
    void visitName(String name);
}
