package unnamed;

/**
 * Joins several role interfaces and adds attach, visit, refresh2 and handle.
 */
public interface Selectable extends Comparable, Coupling, NodeSource, Badge, ChangeListener4, ServiceState {

    void attach(final Selectable other);
    void visit(final ValueChangeListener2 visitor);
    void refresh2();
    boolean handle(final ProtectionContext context);

}
