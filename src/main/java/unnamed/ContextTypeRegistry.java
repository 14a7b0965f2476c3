/*
 * Reads protection contexts and their card types from a row source obtained from the table
 * registry with the context-name and module-type columns. Listener registration and state queries
 * are forwarded to a ChangeNotifier and to that source. getContexts and getTypeFor scan every row
 * on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects registered protection contexts and their card types
 * from a row source.
 */
public class ContextTypeRegistry implements Switchable {

    /**
     * The two columns read by readContext and readType.
     */
    private static final NamedItem2[] keys = new NamedItem2[] {
            Attributes.CONTEXT_NAME,
            Attributes.MODULE_TYPE
    };

    private RowSource contextStore;
    private ChangeNotifier changeNotifier;

    public ContextTypeRegistry(TableRegistry registry) {
        this.contextStore = registry.getList(Source.createWithOptions(
                ProtectionContext.TERMINAL, keys,
                5000, true, false));
        changeNotifier = new ChangeNotifier(contextStore, new Callback() {
            public final void run() {
            changeNotifier.fire();
        }});
    }

    public final void itemAdded(Callback listener) {
        changeNotifier.addListener(listener);
    }

    public final void itemRemoved(Callback listener) {
        changeNotifier.removeListener(listener);
    }

    public final void itemChanged(Callback listener) {
        changeNotifier.updateListener(listener);
    }

    public final boolean isActive() {
        return changeNotifier.isActive();
    }

    public final boolean isEnabled() {
        return contextStore.isEnabled();
    }

    public final boolean isVisible() {
        return contextStore.isVisible();
    }

    /** Returns all the registered protection contexts.
     * Rows without a context name are skipped.
     * @return a list of registered contexts
     */
    public final List getContexts() {
        // Callers must only ask while the source is enabled; this is checked only when assertions
        // are on.
        assert(isEnabled());
        List resolved = new ArrayList();
        for (int row = 0; row < contextStore.getRowCount(); ++row) {
            ProtectionContext context = readContext(row);
            if (context != null)
                resolved.add(context);
        }

        return resolved;
    }

    /**
     * Returns the type of the first row whose context equals the argument, else throws
     * IllegalArgumentException; rows with an empty name read as null and never match.
     */
    public final CardType getTypeFor(ProtectionContext context) {
        for (int row = 0; row < contextStore.getRowCount(); ++row) {
            if (context.equals(readContext(row)))
                return readType(row);
        }

        throw new IllegalArgumentException("No type for context: " + context);
    }

    private ProtectionContext readContext(int row) {
        // A zero-length name marks a row with no context; other names are decoded with the
        // platform default charset.
        byte[] bytes = ((ByteBlock)contextStore.getValueAt(row, Attributes.CONTEXT_NAME)).bytes;
        if (bytes.length == 0)
            return null;

        return ProtectionContext.fromString(new String(bytes));
    }

    private CardType readType(int row) {
        ExactNumber number = (ExactNumber)contextStore.getValueAt(row, Attributes.MODULE_TYPE);
        // The stored number is a plug-in type code, which is mapped to its card type.
        return PlugInType.fromCode(number.intValue()).getCardType();
    }
}
