/*
 * A single-port tributary node that attaches itself to a primary and a secondary peer under the
 * super-protection role, and searches both peers when it cannot resolve an entry itself.
 */
package unnamed;

public class ManagementPort extends TributaryBase implements Service
{
    /**
     * Runs the base registration first, then attaches this port to the primary.
     */
    public final void register(final Displayable2 displayable2) {
        assert displayable2 instanceof Service : displayable2 + " " + displayable2.getClass();
        super.register(displayable2);
        this.primary.attach(NetworkRole.SUPER_PROTECTION, this);
    }
    
    /**
     * Same order as register, but attaches to the secondary.
     */
    public final void registerWith(final Context3 context3, final Displayable2 displayable2) {
        assert displayable2 instanceof Service;
        super.registerWith(context3, displayable2);
        this.secondary.attach(NetworkRole.SUPER_PROTECTION, this);
    }
    
    public final CardType getCardType() {
        return CardType.DUAL_PROTECTED_LINK;
    }
    
    @Override
    public final int getPortCount() {
        return 1;
    }
    
    /**
     * Index 0 is the only valid port; the type comes from this node's own index through the
     * sort-index lookup, not from n.
     */
    @Override
    public final InterfaceType getPortId(final int n) {
        this.checkPortIndex(n);
        return InterfaceType.fromSortIndex(this.getIndex());
    }
    
    @Override
    public final String getPortLabel(final int n) {
        this.checkPortIndex(n);
        return NamingContext.formatName(this.getBaseName(), this.suffix) + " NMS";
    }
    
    /**
     * Search order is this node, then the primary, then the secondary; the first non-null hit
     * wins, and null means none was found.
     */
    @Override
    public final Selectable findEntry(final String s, final CardType cardType) {
        Selectable selectable = super.findEntry(s, cardType);
        if (selectable != null) {
            return selectable;
        }
        selectable = ((Service)this.primary).findEntry(s, cardType);
        if (selectable != null) {
            return selectable;
        }
        selectable = ((Service)this.secondary).findEntry(s, cardType);
        if (selectable != null) {
            return selectable;
        }
        return null;
    }
    
    public ManagementPort(final String s, final Bus bus, final ProcessFactory processFactory, final Coupling coupling) {
        super(s, bus, processFactory, coupling);
    }
}
