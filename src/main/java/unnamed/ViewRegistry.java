/*
 * Keeps bindings of a model identifier, an optional selectable and a listener, plus the listeners
 * alone in insertion order. bind accepts each listener only once, so the first binding of a
 * listener wins and later ones, including those from merge or subset, are ignored. Lookups return
 * the listener of the first matching binding. Equality and hash code depend only on the listener
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers listeners against model identifiers and optional selectables.
 */
public final class ViewRegistry {
    public ViewRegistry() {
        views = new ArrayList();
        bindings = new ArrayList();
    }

    public final void bind(ModelIdentifier modelIdentifier1, Selectable selectable1, ChangeListener4 changelistener1) {
        if (changelistener1 == null) {
            // A null listener prints the identifier before the check that follows.
            System.out.println("modelIdentifier = " + modelIdentifier1);
        }
        Checks.requireNonNull(modelIdentifier1, changelistener1);
        Binding lv1 = new Binding(modelIdentifier1, selectable1, changelistener1);
        // views and bindings grow together, so index i of one matches index i of the other.
        if (!views.contains(changelistener1)) {
            if (!bindings.contains(lv1)) {
                views.add(changelistener1);
                bindings.add(lv1);
            }
        }
    }

    public final void merge(ViewRegistry lu) {
        if (lu == null) {
            throw new NullPointerException();
        }
        // Re-binding through bind keeps this registry's rule that a listener already present is
        // skipped.
        for (int i = 0; i < lu.bindings.size(); i++) {
            Binding lv = (Binding) lu.bindings.get(i);
            bind(lv.identifier, lv.selectable, lv.listener);
        }
    }

    /** The bindings of the given identifiers, in a registry of their own. */
    public final ViewRegistry subset(ModelIdentifier[] identifiers) {
        List wanted = java.util.Arrays.asList(identifiers);
        ViewRegistry subset = new ViewRegistry();
        for (int i = 0; i < bindings.size(); i++) {
            Binding lv = (Binding) bindings.get(i);
            // Bindings keep this registry's order, and contains matches identifiers with equals.
            if (wanted.contains(lv.identifier)) {
                subset.bind(lv.identifier, lv.selectable, lv.listener);
            }
        }
        return subset;
    }

    public final ChangeListener4 findView(ModelIdentifier modelIdentifier1) {
        if (modelIdentifier1 == null) {
            throw new NullPointerException();
        }
        ChangeListener4 viewcontroller = null;
        // Returns the listener of the first binding in insertion order, or null when no identifier
        // matches.
        for (int i = 0; i < bindings.size(); i++) {
            Binding lv;
            if ((lv = (Binding) bindings.get(i)).identifier.equals(modelIdentifier1)) {
                viewcontroller = lv.listener;
                break;
            }
        }

        return viewcontroller;
    }

    public final ChangeListener4 findViewFor(ModelIdentifier modelIdentifier1, Selectable selectable1) {
        if (modelIdentifier1 == null) {
            throw new NullPointerException();
        }
        ChangeListener4 viewcontroller = null;
        for (int i = 0; i < bindings.size(); i++) {
            Binding lv;
            // The selectable must match too, as compared by Checks.equal.
            if ((lv = (Binding) bindings.get(i)).identifier.equals(modelIdentifier1) && Checks.equal(lv.selectable, selectable1)) {
                viewcontroller = lv.listener;
                break;
            }
        }

        return viewcontroller;
    }

    public final ChangeListener4[] getViews() {
        // A new array is built on each call, so callers can change it without touching the
        // registry.
        return (ChangeListener4[]) views.toArray(new ChangeListener4[views.size()]);
    }

    public final boolean allReady() {
        // An empty registry counts as ready.
        for (ChangeListener4 aListener : (List<ChangeListener4>) views) {
            ChangeListener4 changeListener = aListener;
            if (!changeListener.isVisible()) {
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewRegistry)) {
            return false;
        }
        ViewRegistry lu = (ViewRegistry) obj;
        // Bindings are not compared, so two registries with the same listeners in the same order
        // are equal even when their identifiers differ.
        if (!views.equals(lu.views)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        int hash;
        return hash = views.hashCode();
    }

    public final String toString() {
        return bindings.toString();
    }

    private final List views;
    private final List bindings;

    private static final class Binding {
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Binding)) {
                return false;
            }
            Binding lv = (Binding) obj;
            // A null selectable only equals another null one.
            if (selectable != null ? !selectable.equals(lv.selectable) : lv.selectable != null) {
                return false;
            }
            if (!listener.equals(lv.listener)) {
                return false;
            }
            if (!identifier.equals(lv.identifier)) {
                return false;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            int hash;
            // Example: identifier hash 1, no selectable and listener hash 2 give 29 * (29 * 1 + 0)
            // + 2 = 843.
            return hash = 29 * (29 * identifier.hashCode() + (selectable != null ? selectable.hashCode() : 0)) + listener.hashCode();
        }

        public final String toString() {
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("(");
            stringbuffer.append(identifier);
            stringbuffer.append(",");
            // Bindings without a selectable print a dash in its place.
            if (selectable != null) {
                stringbuffer.append(selectable.getLabel());
            } else {
                stringbuffer.append("-");
            }
            stringbuffer.append(",");
            stringbuffer.append(listener.getTitle3());
            stringbuffer.append(")");
            return stringbuffer.toString();
        }

        public final ModelIdentifier identifier;
        public final Selectable selectable;
        public final ChangeListener4 listener;

        Binding(ModelIdentifier modelIdentifier1, Selectable selectable1, ChangeListener4 changelistener1 ) {
            // Identifier and listener are required; the selectable may be null.
            if (modelIdentifier1 == null || changelistener1 == null ) {
                throw new NullPointerException();
            } else {
                identifier = modelIdentifier1;
                selectable = selectable1;
                listener = changelistener1;
                return;
            }
        }
    }

}
