package unnamed;

/**
 * Joins several role interfaces and adds attach, visit, refresh2, handle, its descriptor, its owner
 * and its changeable models.
 */
public interface Selectable extends Comparable, Coupling, NodeSource, Badge, ChangeListener4, ServiceState {

    void attach(final Selectable other);
    void visit(final ValueChangeListener2 visitor);
    void refresh2();
    boolean handle(final ProtectionContext context);

    /** The node's descriptor; its name identifies the node among the terminal's nodes. */
    Context getIdentifier();

    /** The node this one is a half of (a protected pair), or null for a node of its own. */
    Selectable getOwner();

    /**
     * The models of the node's scope that hold values the user can change (DataBinder), as
     * Coupling.listRows gives them; relationship 1 = the node's own.
     */
    java.util.List collectModels(int relationship);

}
