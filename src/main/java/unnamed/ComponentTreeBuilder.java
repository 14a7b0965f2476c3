/*
 * Builds a list of Selectable components, one for each physical component the ComponentSource
 * reports, reusing entries from the caller's list where it can. buildComponents first indexes that
 * list by the ProtectionContext of each entry's position, then walks the source components.
 * createComponent returns a matching indexed entry if one exists; otherwise it builds a new
 * component chosen by card kind. Null results are dropped, outdoor units never get an entry of
 * their own, and new components at hidden positions are hidden.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentTreeBuilder {
    /**
     * Maps a ProtectionContext to its reusable Selectable, and is refilled from scratch on each
     * buildComponents call.
     */
    private final Map componentsByKey;
    private final ComponentSource busSource;
    private final Bus iface;
    private final ProcessFactory context;
    private final Coupling bindings;
    private LabelProvider resolver;

    public ComponentTreeBuilder(LabelProvider resolver, PropertyAccessor accessor, ComponentSource busSource, Bus iface, ProcessFactory context, Coupling bindings) {
        componentsByKey = new HashMap();
        Checks.requireNonNull(resolver, accessor);
        this.resolver = resolver;
        this.busSource = busSource;
        this.iface = iface;
        this.context = context;
        this.bindings = bindings;
    }

    public final List buildComponents(List list, Context3[] excludedContexts) {
        indexByKey(list, excludedContexts);
        ArrayList result = new ArrayList();
        // Output order follows the source's component array, not the order of the caller's list.
        PhysicalComponent[] components = busSource.getComponents();

        for (int i = 0; i < components.length; ++i) {
            addIfNotNull(result, createComponent(components[i]));
        }

        return result;
    }

    private void indexByKey(List list, Context3[] excludedContexts) {
        // Clearing first means entries from an earlier call are never reused.
        componentsByKey.clear();

        for (int i = 0; i < list.size(); ++i) {
            Selectable existing;
            ProtectionContext key;

            // Entries whose context is in excludedContexts stay out of the index, so their
            // components are built anew instead of reused. When two entries share a key, the later
            // one wins.
            if (!ProtectionContext.containsContext(excludedContexts, key = ProtectionContext.fromIdentifiable((existing = (Selectable) list.get(i)).getPosition()))) {
                componentsByKey.put(key, existing);
            }
        }
    }

    private static void addIfNotNull(List list, Selectable component) {
        if (component != null) {
            list.add(component);
        }
    }

    private Selectable createComponent(PhysicalComponent component) {
        // Null components and outdoor units yield null here, and addIfNotNull then drops them.
        if (component == null || isExcludedType(component)) {
            return null;
        }
        Selectable existing;

        // Reuse is checked before the kind dispatch, so an indexed entry is returned whatever its
        // card kind.
        if ((existing = findExisting(component)) != null) {
            return existing;
        }
        else if (isSourceType(component)) {
            return createIdComponent(component);
        }
        else if (isEmptyType(component) || isRefType(component)) {
            return createPlainComponent(component);
        }
        else if (isDisplayType(component)) {
            return createPlainComponent(component);
        }
        else if (isSimpleType(component)) {
            return createSpecialComponent(component);
        }
        else if (isLinkType(component)) {
            return createWrappedComponent(component);
        }
        else {
            assert false : "Build failed for component: " + component;

            return null;
        }
    }

    private Selectable findExisting(PhysicalComponent component) {
        // The key is built the same way as in indexByKey, so lookups match indexed entries.
        assert !isExcludedType(component);

        ProtectionContext key = ProtectionContext.fromIdentifiable(component.getPosition());
        return (Selectable) componentsByKey.get(key);
    }

    private static boolean isExcludedType(PhysicalComponent component) {
        if (component.getKind() == CardType.OUTDOOR_UNIT) {
            return true;
        }
        else {
            return false;
        }
    }

    private static boolean isLinkType(PhysicalComponent component) {
        if (component.getKind() != CardType.NODE_PROTECTION_CARD && component.getKind() != CardType.NODE_CONTROLLER_CARD && component.getKind() != CardType.PROTECTION_CARD && component.getKind() != CardType.PROTECTION_CARD_2) {
            return false;
        }
        else {
            return true;
        }
    }

    private static boolean isSimpleType(PhysicalComponent component) {
        if (component.getKind() == CardType.RADIO_ACCESS_CARD) {
            return true;
        }
        else {
            return false;
        }
    }

    private static boolean isSourceType(PhysicalComponent component) {
        if (component.getKind() == CardType.AUXILIARY_CARD) {
            return true;
        }
        else {
            return false;
        }
    }

    private static boolean isEmptyType(PhysicalComponent component) {
        if (component.getKind() == CardType.DATA_ACCESS_CARD) {
            return true;
        }
        else {
            return false;
        }
    }

    private static boolean isDisplayType(PhysicalComponent component) {
        if (component.getKind() != CardType.ETHERNET_DATA_ACCESS_CARD && component.getKind() != CardType.ETHERNET_DATA_ACCESS_CARD_12) {
            return false;
        }
        else {
            return true;
        }
    }

    private static boolean isRefType(PhysicalComponent component) {
        if (component.getKind() == CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD) {
            return true;
        }
        else {
            return false;
        }
    }

    private ChannelTask createIdComponent(PhysicalComponent component) {
        AuxComponent id = new AuxComponent(buildLabel(component.getKind(), component.getPosition()), iface, component, context, bindings);
        markHidden(id, component);
        return id;
    }

    private ChannelTask createPlainComponent(PhysicalComponent component) {
        ChannelTask task = new ChannelTask(buildLabel(component.getKind(), component.getPosition()), iface, component, context, bindings);
        markHidden(task, component);
        return task;
    }

    /**
     * Only newly built components pass through here, so a reused component's visibility is left as
     * it was.
     */
    private void markHidden(ChannelNode node, PhysicalComponent component) {
        boolean hidden;

        if (hidden = busSource.isHiddenPosition(component.getPosition())) {
            node.hide();
        }
    }

    private Selectable createWrappedComponent(PhysicalComponent component) {
        ChannelNode node = new ChannelNode(buildLabel(component.getKind(), component.getPosition()), iface, component, context, bindings);
        markHidden(node, component);
        return node;
    }

    private Selectable createSpecialComponent(PhysicalComponent component) {
        // A radio access card is paired with the component at its parent position, with an empty
        // description and this builder's own bindings.
        ChannelTask task = buildSubComponent(component, getParentNode(component), "", bindings);
        // buildSubComponent yields null for a radio access card whose parent is missing or is not
        // an outdoor unit. createComponent then returns null and the card is dropped.
        if (task != null) {
            markHidden(task, component);
        }
        return task;
    }

    private ChannelTask buildSubComponent(PhysicalComponent component, PhysicalComponent parent, String description, Coupling coupling) {
        ChannelTask task = null;
        String label = buildLabel(component.getKind(), component.getPosition());

        // Example: a radio access card whose parent position holds an outdoor unit becomes a
        // RacOduLink carrying both components.
        if (component.getKind() == CardType.RADIO_ACCESS_CARD && isRingType(parent)) {
            task = new RacOduLink(label, iface, component, parent, description, context, coupling);
        }
        else if (component.getKind() == CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD || component.getKind() == CardType.DATA_ACCESS_CARD) {
            task = new ChannelTask(label, iface, component, context, coupling);
        }
        else {
            assert false : component;
        }

        return task;
    }

    private static boolean isRingType(PhysicalComponent component) {
        // A null parent counts as not an outdoor unit.
        if (component != null && component.getKind() == CardType.OUTDOOR_UNIT) {
            return true;
        }
        else {
            return false;
        }
    }

    private PhysicalComponent getParentNode(PhysicalComponent component) {
        ComponentIcon position;
        // Looks up the component at the parent of this component's position. isRingType accepts a
        // null result.
        ComponentIcon parentPosition = (position = component.getPosition()).getParent();
        return busSource.findByPosition(parentPosition);
    }

    private String buildLabel(CardType kind, ComponentIcon position) {
        return resolver.getLabel(kind, position);
    }
}
