/*
 * Channel task for a link between two components, which the constructor requires to be a radio
 * access card and an outdoor unit. The RAC is stored at index 0 and the ODU at index 1 of the
 * components array. It looks up a local LINK_STATUS binding. It listens to that binding only
 * between onStart and onStop, and turns each value change into fireChanged. Equality, hashing and
 * ordering are delegated to ComponentUtils. Descriptions, locations and the ODU tag are built from
 * the two stored components.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RacOduLink extends ChannelTask implements ConfigurableItem, ValueObserver {

    private final ObservableValue binding;
    private final String label;

    public RacOduLink(
            String address,
            Bus bus,
            PhysicalComponent rac,
            PhysicalComponent odu,
            String label,
            ProcessFactory factory,
            Coupling coupling) {

        // Java requires the super call first, so the components reach the superclass before
        // validateComponents has checked them.
        super(address, bus, new PhysicalComponent[] { rac, odu }, factory, coupling);
        Checks.requireNonNull(bus, label);

        validateComponents(rac, odu);

        this.label = label;
        // The true argument together with the assert expects the lookup to find the binding.
        this.binding = (ObservableValue) lookup(Keys.LINK_STATUS, NetworkRole.LOCAL_ONLY, true);
        assert binding != null;

        register((DataBinder) binding, true);
    }

    /**
     * Checks null first and then each host card type, so a swapped pair fails on the RAC check
     * with the offending component in the message.
     */
    private static void validateComponents(PhysicalComponent rac, PhysicalComponent odu) {
        if (rac == null || odu == null) {
            throw new IllegalArgumentException("rac and odu components must be set");
        } else if (rac.getHost() != CardType.RADIO_ACCESS_CARD) {
            throw new IllegalArgumentException(
                    new StringBuffer().append("RAC component is not a RAC (").append(rac).append(")").toString());
        } else if (odu.getHost() != CardType.OUTDOOR_UNIT) {
            throw new IllegalArgumentException(
                    new StringBuffer().append("ODU component is not a ODU (").append(odu).append(")").toString());
        }
    }

    public final CardType getCardType() {
        return CardType.RADIO_ACCESS_CARD;
    }

    public final String describe(ConnectionType connection) {
        // When the link info is not known this returns "Unknown Link " plus the label. Otherwise
        // it is the standard superclass description, a space, and the label.
        return !getLinkInfo().known ? new StringBuffer().append("Unknown Link ").append(label).toString()
                : new StringBuffer().append(super.describe(ConnectionType.STANDARD)).append(" ").append(label)
                        .toString();
    }

    public final ComponentIcon[] getLocations() {
        List list = new ArrayList();
        collectLocations(list, getRacComponent(), getOduComponent());
        // The array order matches the constructor order: the RAC position first, then the ODU
        // position.
        return (ComponentIcon[]) list.toArray(new ComponentIcon[list.size()]);
    }

    private PhysicalComponent getOduComponent() {
        return ((MultiComponentTask) this).components[1];
    }

    private PhysicalComponent getRacComponent() {
        return ((MultiComponentTask) this).components[0];
    }

    /**
     * The RAC is compared first, so if both components share a position the RAC's host type is
     * returned. A position matching neither throws IllegalArgumentException.
     */
    public final CardType typeAt(ComponentIcon icon) {
        Checks.requireNonNull(icon);

        if (getRacComponent().getPosition().equals(icon)) {
            return getRacComponent().getHost();
        } else if (getOduComponent().getPosition().equals(icon)) {
            return getOduComponent().getHost();
        } else {
            throw new IllegalArgumentException(new StringBuffer().append("Unknown location ").append(icon).toString());
        }
    }

    private static void collectLocations(List list, PhysicalComponent rac, PhysicalComponent odu) {
        list.add(rac.getPosition());
        list.add(odu.getPosition());
    }

    public final void onStart() {
        // Listening starts before super.onStart and stops before super.onStop, so the binding is
        // observed only while the task is started.
        this.binding.addListener((ValueObserver) this);
        super.onStart();
    }

    public final void onStop() {
        this.binding.removeListener((ValueObserver) this);
        super.onStop();
    }

    public final void onValueChanged(ChangeEvent3 evt) {
        fireChanged();
    }

    public boolean equals(Object other) {
        return ComponentUtils.equalsHt(this, other);
    }

    public int hashCode() {
        return ComponentUtils.hashCodeOf(this);
    }

    public int compareTo(Object other) {
        return ComponentUtils.compare(this, other);
    }

    public final Context3 getRacLocation() {
        return getRacComponent().getPosition();
    }

    public String toString() {
        return new StringBuffer().append(super.toString()).append(" ").append(getCardType()).append(" ").append(status)
                .append(" ").append(getRacLocation()).toString();
    }

    public final ValueFilter getOduNode() {
        return nodeFor(getOduComponent());
    }

    public final ValueFilter createOduTag() {
        // Fixed label built once from the ODU position name, for example "ODU " followed by that
        // name; later renames are not reflected.
        return new ConstantValue(
                new StringBuffer().append("ODU ").append(getOduComponent().getPosition().name).toString());
    }
}
