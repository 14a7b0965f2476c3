/*
 * Combines several switchable children into one gate and forwards a single shared callback to them
 * while callbacks are registered. Callers register and remove callbacks through itemAdded,
 * itemRemoved and itemChanged. When the registered count goes from zero to some, the gate
 * registers its flushAction on every child. When it drops back to zero, the gate removes
 * flushAction from every child. When a child fires flushAction, the gate passes every registered
 * entry to an ObjectActionHandler. With assertions on, children may only be added or cleared while
 * no callbacks are registered.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Composite of switchable children that shares one callback with them while callbacks are registered
public class CompositeGate implements Switchable {
    // Private fields
    private final List addChild;
    /**
     * Holds the registered callbacks; its size alone decides whether the gate is active.
     */
    private final OrderedMultiMap hookList;
    /**
     * The one callback handed to every child while active, so that a child firing it notifies the
     * gate's own registered callbacks.
     */
    private final Callback flushAction;
    
    // Assertion control field
    public static Class assertionClass;
    /**
     * Reads the class's assertion status once, filling assertionClass lazily if it is still null;
     * addChild and clearChildren check their preconditions only when this is false.
     */
    public static final boolean assertionsDisabled = 
        !(assertionClass == null ? 
            (assertionClass = classForName("unnamed.CompositeGate")) : 
            assertionClass).desiredAssertionStatus();

    // Constructor
    public CompositeGate() {
        this.hookList = new OrderedMultiMap();
        this.addChild = new ArrayList();
        this.flushAction = new Callback() {
            public final void run() {
                CompositeGate.getHooks(CompositeGate.this)
                    .forEachEntry(new ObjectActionHandler());
            }
        };
    }

    // Check if all children are enabled
    public final boolean isEnabled() {
        // This is a logical AND over the children, so an empty gate counts as enabled.
        for (Switchable current2 : (List<Switchable>) addChild) {
            if (!current2.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    // Check if any child is visible
    public final boolean isVisible() {
        // This is a logical OR over the children, so an empty gate counts as not visible.
        for (Switchable current : (List<Switchable>) addChild) {
            if (current.isVisible()) {
                return true;
            }
        }
        return false;
    }

    // Register callback in slot 0
    public final void itemAdded(Callback startHook) {
        // The active state is sampled before the add, so the children are enabled only on the
        // change from inactive to active; later adds do not register flushAction on the children
        // again.
        boolean activeCheck = isActive();
        this.hookList.add(0, startHook);
        if (!activeCheck && isActive()) {
            enableChildren();
        }
    }

    // Register callback in slot 1
    public final void itemRemoved(Callback stopHook) {
        boolean activeCheck = isActive();
        this.hookList.add(1, stopHook);
        if (!activeCheck && isActive()) {
            enableChildren();
        }
    }

    // Remove hook
    public final void itemChanged(Callback hook) {
        boolean activeCheck = isActive();
        this.hookList.remove(hook);
        // The children are detached only when this removal empties the hook list; removing an
        // unknown hook or one of several leaves them attached.
        if (activeCheck && !isActive()) {
            disableChildren();
        }
    }

    // Disable all children
    private void disableChildren() {
        for (Switchable current : (List<Switchable>) addChild) {
            current.itemChanged(this.flushAction);
        }
    }

    // Enable all children
    private void enableChildren() {
        for (Switchable current : (List<Switchable>) addChild) {
            current.itemAdded(this.flushAction);
        }
    }

    // Check if gate is active
    public final boolean isActive() {
        return this.hookList.size() <= 0 ? false : true;
    }

    // Add child
    public final void addChild(Switchable ag) {
        // When assertions are on, a null child or a child added while the gate is active raises
        // AssertionError; when they are off, any value is appended.
        if (assertionsDisabled || (ag != null && !isActive())) {
            this.addChild.add(ag);
            return;
        }
        throw new AssertionError();
    }

    // Clear children
    public final void clearChildren() {
        // Clearing while active is refused under assertions, because the children being dropped
        // would still hold flushAction.
        if (assertionsDisabled || !isActive()) {
            this.addChild.clear();
            return;
        }
        throw new AssertionError();
    }

    // Helper methods
    public static OrderedMultiMap getHooks(CompositeGate sx) {
        return sx.hookList;
    }

    public static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) 
                new NoClassDefFoundError().initCause(e);
        }
    }
}
