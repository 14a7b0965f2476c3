/*
 * Models a link between two circuit poles, each with a port number. Poles are never stored: they
 * are looked up in the ConnectionRegistry by node name (toNode for the from pole, toNode2 for the
 * to pole) and kind on every call, so renaming a node redirects the link. Pole-relative accessors
 * take one of the two poles, check that it belongs here, and then read or write the port on the
 * same or the opposite side. The readiness checks combine pole liveness, port existence and a
 * speed filter to decide whether the link can be used or is still waiting to be commissioned.
 */
package unnamed;

import java.math.BigDecimal;

public class Connection implements Cloneable, Comparable {
    public String fromNode;
    public TributaryKind kind;
    public boolean commissioned;
    public int fromPort;
    public String toNode;
    public int toPort;
    public String toNode2;
    /**
     * Inverse of the constructor's existing flag.
     */
    public final boolean planned;
    private final ConnectionRegistry registry;
    private final ConnectionStatus status;
    /**
     * Computed once at class load from the class's desired assertion status; the Class object is
     * cached in connectionClass. When assertions are on, isFromSide rejects foreign poles.
     */
    public static final boolean $assertionsDisabled = !(Connection.connectionClass == null
            ? (Connection.connectionClass = classForName("unnamed.Connection"))
            : Connection.connectionClass).desiredAssertionStatus();
    public static Class connectionClass;

    public Connection(String fromNode,
                      boolean existing,
                      TributaryKind kind,
                      boolean commissioned,
                      String toNode,
                      int fromPort,
                      String toNode2,
                      int toPort,
                      ConnectionRegistry registry,
                      ConnectionStatus status) {
        Checks.requireNonNull(kind, toNode, toNode2);
        this.fromNode = fromNode;
        planned = !existing;
        this.kind = kind;
        this.commissioned = commissioned;
        this.fromPort = fromPort;
        this.toPort = toPort;
        this.toNode = toNode;
        this.toNode2 = toNode2;
        this.status = status;
        this.registry = registry;
    }

    public final boolean hasBothPoles() {
        return hasFromPole() && hasToPole();
    }

    /**
     * Resolved through the registry on each call, so the result follows the current toNode and
     * kind and may be null.
     */
    public final Circuit getFromPole() {
        return registry.getCircuit(toNode, kind);
    }

    public final Circuit getToPole() {
        return registry.getCircuit(toNode2, kind);
    }

    public static int getPortCount() {
        return 32;
    }

    /**
     * Compares commissioned, both ports, all three node names and kind; planned, status and
     * registry are ignored.
     */
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Connection))
            return false;
        Connection t = (Connection) obj;
        if (commissioned != t.commissioned)
            return false;
        if (fromPort != t.fromPort)
            return false;
        if (toPort != t.toPort)
            return false;
        if (!fromNode.equals(t.fromNode))
            return false;
        if (!toNode.equals(t.toNode))
            return false;
        if (!toNode2.equals(t.toNode2))
            return false;
        return kind.equals(t.kind);
    }

    /**
     * Uses the same fields as equals, so equal connections hash alike; changing ports or node
     * names through the setters changes the hash.
     */
    public final int hashCode() {
        int result = commissioned ? 1 : 0;
        result = 31 * result + fromPort;
        result = 31 * result + toPort;
        result = 31 * result + (fromNode == null ? 0 : fromNode.hashCode());
        result = 31 * result + toNode.hashCode();
        result = 31 * result + toNode2.hashCode();
        result = 31 * result + kind.hashCode();
        return result;
    }

    /**
     * Always passes existing=true, so a clone is never planned even when the source is.
     */
    public final Object clone() {
        return new Connection(fromNode, true, kind, commissioned, toNode, fromPort, toNode2, toPort, registry, status);
    }

    public final String toString() {
        // Prints "un" before "commisioned" when the flag is false.
        StringBuffer stringbuffer = (new StringBuffer()).append(super.toString()).append(" [")
                .append(status).append(" ").append(commissioned ? "" : "un")
                .append("commisioned ").append(fromNode).append(" from ")
                .append(toNode).append(":").append(fromPort).append(" to ")
                .append(toNode2).append(":").append(toPort).append("]");
        return stringbuffer.toString();
    }

    /**
     * Returns the registry's circuit on the same side as the given pole; checkPole throws
     * IllegalArgumentException if the pole is not part of this link.
     */
    public final Circuit getPole(Circuit pole) {
        return selectPole(pole, false);
    }

    public final Circuit getOppositePole(Circuit pole) {
        return selectPole(pole, true);
    }

    public final int getPort(Circuit pole) {
        return selectPort(pole, false);
    }

    public final int getOppositePort(Circuit pole) {
        return selectPort(pole, true);
    }

    public final void setPort(Circuit pole, int port) {
        assignPort(pole, false, port);
    }

    /**
     * Both poles must resolve, because each capacity is read without a null check.
     */
    public final BigDecimal getTotalCapacity() {
        return BigDecimal.valueOf(getFromPole().getCapacity() + getToPole().getCapacity());
    }

    /**
     * A null filter never matches, and neither does a link missing a pole. For AUXILIARY links the
     * filter value is ignored and only the detail types of the two poles are compared; for other
     * kinds both poles must support the filter.
     */
    private boolean matchesFilter(CircuitSpeed filter) {
        if (filter == null)
            return false;
        if (hasFromPole() && hasToPole()) {
            if (kind == TributaryKind.AUXILIARY)
                return getFromPole().getDetails().type == getToPole().getDetails().type;
            return getFromPole().supports(filter) && getToPole().supports(filter);
        } else {
            return false;
        }
    }

    public final boolean hasValidPorts() {
        return isReady(false);
    }

    /**
     * With checkSupport, each side passes if its pole is live or has the port; without it, both
     * ports must exist on their poles.
     */
    public final boolean isReady(boolean checkSupport) {
        if (checkSupport) {
            boolean fromSupport = hasFromSupport() || hasFromPort();
            boolean toSupport = hasToSupport() || hasToPort();
            return fromSupport && toSupport;
        } else {
            return hasFromPort() && hasToPort();
        }
    }

    public final boolean isUsable(boolean checkCapacity, CircuitSpeed filter) {
        // AUXILIARY links skip the filter test and go straight to isReady; any other kind must
        // match the filter first, so a null filter makes them unusable.
        return ((!matchesFilter(filter) &&
                 !kind.equals(TributaryKind.AUXILIARY)) ? false : isReady(checkCapacity));
    }

    private boolean hasFromSupport() {
        return hasFromPole() && getFromPole().isLive();
    }

    private boolean hasToSupport() {
        return hasToPole() && getToPole().isLive();
    }

    private boolean hasFromPort() {
        return hasFromPole() && getFromPole().hasPort(fromPort);
    }

    private boolean hasToPort() {
        return hasToPole() && getToPole().hasPort(toPort);
    }

    private boolean hasFromPole() {
        return getFromPole() != null;
    }

    private boolean hasToPole() {
        return getToPole() != null;
    }

    /**
     * Orders by from-pole name, then by fromPort; any non-Connection argument sorts as -1. Both
     * from poles must resolve.
     */
    public final int compareTo(Object o) {
        if (!(o instanceof Connection))
            return -1;
        Connection c = (Connection) o;
        int order = getFromPole().getName().compareTo(c.getFromPole().getName());
        if (order != 0)
            return order;
        if (fromPort < c.fromPort)
            return -1;
        return fromPort <= c.fromPort ? 0 : 1;
    }

    private void checkPole(Circuit pole) {
        if (!hasPole(pole))
            throw new IllegalArgumentException((new StringBuffer()).append(pole)
                                                       .append(" is not in this connection").toString());
        else
            return;
    }

    /**
     * True when the pole is the from pole, flipped when opposite is set. If both ends resolve to
     * the same circuit, the from side wins.
     */
    private boolean isFromSide(Circuit pole, boolean opposite) {
        if (!$assertionsDisabled && !pole.equals(getFromPole()) && !pole.equals(getToPole()))
            throw new AssertionError((new StringBuffer()).append("Invalid pole ").append(pole)
                                             .append("!").toString());
        boolean result = pole.equals(getFromPole());
        if (opposite)
            result = !result;
        return result;
    }

    private Circuit selectPole(Circuit pole, boolean opposite) {
        checkPole(pole);
        if (isFromSide(pole, opposite))
            return getFromPole();
        else
            return getToPole();
    }

    private int selectPort(Circuit pole, boolean opposite) {
        checkPole(pole);
        if (isFromSide(pole, opposite))
            return fromPort;
        else
            return toPort;
    }

    private void assignPort(Circuit pole, boolean opposite, int port) {
        checkPole(pole);
        if (isFromSide(pole, opposite))
            fromPort = port;
        else
            toPort = port;
    }

    /**
     * Renames whichever of toNode and toNode2 equals oldName (both if both match); fromNode is
     * left alone. Because poles are looked up by these names, the link then resolves to other
     * circuits, and equals and hashCode change.
     */
    public final boolean replaceNode(String oldName, String newName) {
        Checks.requireNonNull(oldName, newName);
        boolean isChanged = false;
        if (oldName.equals(toNode)) {
            toNode = newName;
            isChanged = true;
        }
        if (oldName.equals(toNode2)) {
            toNode2 = newName;
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * The from pole must resolve, since equals is called on it directly.
     */
    public final boolean hasPole(Circuit pole) {
        return getFromPole().equals(pole) || getToPole().equals(pole);
    }

    /**
     * False only for an AUXILIARY link whose status is READY.
     */
    public final boolean isStandard() {
        boolean isRequired = kind == TributaryKind.AUXILIARY && status == ConnectionStatus.READY;
        return !isRequired;
    }

    public final boolean hasEnabledPole() {
        return getFromPole().isOpen() || getToPole().isOpen();
    }

    public final boolean hasPoweredPole() {
        return getFromPole().isLive() || getToPole().isLive();
    }

    /**
     * Pending means the link already exists, both ports exist on their poles and the link is
     * standard.
     */
    public final boolean isPendingCommission() {
        return !planned && hasValidPorts() && isStandard();
    }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that keeps the original as its
     * cause.
     */
    private static Class classForName(String name) {
        Class clazz;
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
        return clazz;
    }
}
