package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * The terminal's circuits: the circuit ends of the terminal's modules (each node's circuits) and
 * the circuit table of the terminal (context terminal, one entry per instance: CIRCUIT_NAME,
 * CIRCUIT_FROM, CIRCUIT_FROM_PORT, CIRCUIT_TO, CIRCUIT_TO_PORT; an entry with no from end is free).
 * A circuit is added into the first free entry and removed by freeing its entry; the edits are
 * the table's, written when the model's changes are sent. The table is read while the registry
 * is attached, and every read or edit, and every change of the nodes, is passed on to the
 * registry's listeners, on the event dispatch thread, once the table and the circuit tables of
 * the nodes are read (the nodes' circuit ends are not known while they are read again).
 */
public final class CircuitRegistry extends BaseComponent implements ConnectionRegistry
{
    /** The columns of the circuit table. */
    private static final NamedItem2[] COLUMNS = { Attributes.CIRCUIT_NAME, Attributes.CIRCUIT_FROM,
            Attributes.CIRCUIT_FROM_PORT, Attributes.CIRCUIT_TO, Attributes.CIRCUIT_TO_PORT };

    /** The auxiliary end of the node controller: a port connected to it carries NMS data. */
    public static final String NMS_END = "idu/aux";

    private final RowSource table;
    private final NodeList nodes;
    /** The circuits read (and edited), each with the table entry it is in. */
    private List circuits = new ArrayList();
    private final Map rows = new IdentityHashMap();
    /** The table entries of the circuits, in their order. */
    private List entries = new ArrayList();
    /** The circuit ends, or null when they are to be taken again. */
    private Circuit[] ends;

    private final Callback onRead = new Callback()
    {
        public void run()
        {
            rebuild();
        }
    };

    private final ModelListener onNodes = new ModelListener()
    {
        public void onEvent(ValueEvent3 event)
        {
            rebuild();
        }
    };

    public CircuitRegistry(Described described, Connector registry, NodeList nodes)
    {
        super(described);
        Checks.requireNonNull(registry, nodes);
        this.nodes = nodes;
        table = registry.getList(Source.createWithOptions(ProtectionContext.TERMINAL, COLUMNS, 0, false, true));
    }

    public void onAttach()
    {
        nodes.add(onNodes);
        table.itemAdded(onRead);
    }

    public void onDetach()
    {
        table.itemChanged(onRead);
        nodes.remove(onNodes);
    }

    /** The circuits of the table are read again from what the table holds. */
    public void loadValues()
    {
        synchronized (this)
        {
            ends = null;
            List read = new ArrayList();
            List at = new ArrayList();
            for (int row = 0; row < table.getRowCount(); row++)
            {
                String from = text(row, Attributes.CIRCUIT_FROM);
                if (from.length() == 0)
                    continue;
                String to = text(row, Attributes.CIRCUIT_TO);
                ConnectionType type = Circuit.typeOf(from);
                TributaryKind kind = type == null ? TributaryKind.TRIBUTARY : type.kind;
                boolean nms = from.equals(NMS_END) || to.equals(NMS_END);
                Segment circuit = new Segment(text(row, Attributes.CIRCUIT_NAME), true, kind, true, from,
                        number(row, Attributes.CIRCUIT_FROM_PORT), to, number(row, Attributes.CIRCUIT_TO_PORT), this,
                        nms ? ConnectionStatus.READY : ConnectionStatus.CONFIGURED);
                read.add(circuit);
                at.add(new Integer(row));
            }
            // The same circuits in the same entries keep their objects, and the trees that show them.
            if (read.equals(circuits) && at.equals(entries))
                return;
            rows.clear();
            for (int i = 0; i < read.size(); i++)
                rows.put(read.get(i), at.get(i));
            circuits = read;
            entries = at;
        }
    }

    /** The table was read or edited: the circuits are taken again and the listeners told, on the event thread. */
    private void rebuild()
    {
        if (!isValid())
            return;
        if (SwingUtilities.isEventDispatchThread())
            refresh();
        else
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    refresh();
                }
            });
    }

    private String text(int row, NamedItem2 column)
    {
        try
        {
            Object value = table.getValueAt(row, column);
            return value == null ? "" : value.toString().trim();
        }
        catch (IllegalArgumentException absent)
        {
            return "";
        }
    }

    private int number(int row, NamedItem2 column)
    {
        try
        {
            Object value = table.getValueAt(row, column);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }
        catch (IllegalArgumentException absent)
        {
            return 0;
        }
    }

    /** True once the circuit table was read, and the circuit table of every node with circuit ends. */
    public final boolean isValid()
    {
        if (!table.isEnabled())
            return false;
        Selectable[] all = nodes.getNodes();
        for (int i = 0; i < all.length; i++)
        {
            Circuit[] own = all[i] instanceof Displayable2 ? ((Displayable2) all[i]).getCircuits() : new Circuit[0];
            for (int j = 0; j < own.length; j++)
                if (own[j].getOwner() instanceof Selectable && !((Selectable) own[j].getOwner()).isReady())
                    return false;
        }
        return true;
    }

    /** True while circuits were added, changed or removed and not yet sent. */
    public final boolean isEditable()
    {
        return table instanceof ConnectionHandler && ((ConnectionHandler) table).isVisible();
    }

    /** Drops the edits not yet sent. */
    public final void reset()
    {
        super.reset();
        if (table instanceof ConnectionHandler)
            ((ConnectionHandler) table).start();
    }

    // ---- circuit ends ---------------------------------------------------------------------

    /**
     * Every circuit end with ports, ordered by slot, then as each node lists its ends; taken again
     * after each change of the table or the nodes.
     */
    private synchronized Circuit[] allEnds()
    {
        if (ends == null)
            ends = findEnds();
        return ends;
    }

    private Circuit[] findEnds()
    {
        List ends = new ArrayList();
        Selectable[] all = nodes.getNodes();
        for (int i = 0; i < all.length; i++)
        {
            if (!(all[i] instanceof Displayable2))
                continue;
            Circuit[] own = ((Displayable2) all[i]).getCircuits();
            for (int j = 0; j < own.length; j++)
                if (own[j].getPortCount() > 0)
                    ends.add(own[j]);
        }
        Collections.sort(ends, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                return ((Circuit) a).position() - ((Circuit) b).position();
            }
        });
        return (Circuit[]) ends.toArray(new Circuit[ends.size()]);
    }

    public final Circuit getCircuit(String id, TributaryKind kind)
    {
        Circuit[] ends = circuitsOf(kind);
        for (int i = 0; i < ends.length; i++)
            if (ends[i].getId().equals(id))
                return ends[i];
        return null;
    }

    public final Circuit[] circuitsOf(TributaryKind kind)
    {
        Circuit[] ends = allEnds();
        List of = new ArrayList();
        for (int i = 0; i < ends.length; i++)
            if (ends[i].getType().kind == kind)
                of.add(ends[i]);
        return (Circuit[]) of.toArray(new Circuit[of.size()]);
    }

    public final boolean hasCircuits(TributaryKind kind)
    {
        return circuitsOf(kind).length > 0;
    }

    public final boolean supports(String id)
    {
        Circuit[] ends = allEnds();
        for (int i = 0; i < ends.length; i++)
            if (ends[i].getId().equals(id))
                return isValid();
        return false;
    }

    public final PortEntry[] getPortEntries(Circuit end)
    {
        PortEntry[] entries = new PortEntry[end.getPortCount()];
        for (int i = 0; i < entries.length; i++)
            entries[i] = new PortEntry(i + 1, end.getPortName(i + 1));
        return entries;
    }

    public final CircuitPort[] getPortStates(Circuit end)
    {
        CircuitPort[] ports = new CircuitPort[end.getPortCount()];
        for (int i = 0; i < ports.length; i++)
            ports[i] = new CircuitPort(i + 1, circuitAt(end, i + 1));
        return ports;
    }

    public final Circuit circuitOf(Site site)
    {
        Circuit[] ends = site.getCircuits();
        return ends.length == 0 ? null : ends[0];
    }

    public final Badge badgeOf(Circuit end)
    {
        Site plain = end.getSite();
        Circuit[] ends = circuitsOf(end.getType().kind);
        List same = new ArrayList();
        for (int i = 0; i < ends.length; i++)
            if (ends[i].getSite().equals(plain))
                same.add(ends[i]);
        return new Site(plain.traffic, (Circuit[]) same.toArray(new Circuit[same.size()]));
    }

    /** The sites of the family's circuit ends, each with its ends, in slot order of their first end. */
    public final Site[] getSites(TributaryKind kind)
    {
        Circuit[] ends = circuitsOf(kind);
        List sites = new ArrayList();
        for (int i = 0; i < ends.length; i++)
        {
            Badge site = badgeOf(ends[i]);
            if (!sites.contains(site))
                sites.add(site);
        }
        return (Site[]) sites.toArray(new Site[sites.size()]);
    }

    // ---- circuits -------------------------------------------------------------------------

    private synchronized Segment[] snapshot()
    {
        return (Segment[]) circuits.toArray(new Segment[circuits.size()]);
    }

    /** The circuits of the table whose two ends the terminal has (the loopback list shows these). */
    public final Segment[] getCircuits()
    {
        return getSegments();
    }

    public final Segment[] getSegments()
    {
        Segment[] all = snapshot();
        List complete = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if (all[i].getFromPole() != null && all[i].getToPole() != null)
                complete.add(all[i]);
        return (Segment[]) complete.toArray(new Segment[complete.size()]);
    }

    public final Segment[] getSegments(Circuit end)
    {
        Segment[] all = getSegments();
        List of = new ArrayList();
        for (int i = 0; i < all.length; i++)
            if (all[i].hasPole(end))
                of.add(all[i]);
        return (Segment[]) of.toArray(new Segment[of.size()]);
    }

    public final Connection[] getConnections(Circuit end)
    {
        return getSegments(end);
    }

    public final Connection[] connectionsOf(Circuit end)
    {
        return getSegments(end);
    }

    public final boolean contains(String name)
    {
        return count(name) > 0;
    }

    public final boolean isDuplicate(String name)
    {
        return count(name) > 1;
    }

    private int count(String name)
    {
        Segment[] all = snapshot();
        int n = 0;
        for (int i = 0; i < all.length; i++)
            if (all[i].fromNode.equals(name))
                n++;
        return n;
    }

    /** The circuit using a port of a circuit end, or null. */
    private Connection circuitAt(Circuit end, int port)
    {
        Segment[] of = getSegments(end);
        for (int i = 0; i < of.length; i++)
            if (of[i].getPort(end) == port)
                return of[i];
        return null;
    }

    // ---- problems -------------------------------------------------------------------------

    public final SortedItemSet getItems(Circuit end)
    {
        SortedItemSet problems = new SortedItemSet();
        Segment[] of = getSegments(end);
        for (int i = 0; i < of.length; i++)
            problems.addAll(problemsOf(of[i]));
        return problems;
    }

    public final SortedItemSet resolve(Object circuitOrEnd)
    {
        if (circuitOrEnd instanceof Circuit)
            return getItems((Circuit) circuitOrEnd);
        if (circuitOrEnd instanceof Connection)
            return problemsOf((Connection) circuitOrEnd);
        throw new IllegalArgumentException("Neither a circuit nor a circuit end: " + circuitOrEnd);
    }

    /**
     * What is wrong with a circuit: an end the terminal does not have, a port its end does not
     * have, ends of different families or carrying different traffic, or a port another circuit
     * uses too.
     */
    private SortedItemSet problemsOf(Connection circuit)
    {
        SortedItemSet problems = new SortedItemSet();
        Circuit from = circuit.getFromPole();
        Circuit to = circuit.getToPole();
        String name = circuit.fromNode;
        if (from == null || to == null)
        {
            problems.add(new SortedItem("Circuit '" + name + "': the terminal has no circuit end "
                    + (from == null ? circuit.toNode : circuit.toNode2)));
            return problems;
        }
        if (!from.hasPort(circuit.fromPort))
            problems.add(new SortedItem("Circuit '" + name + "': " + from.getName() + " has no port " + circuit.fromPort));
        if (!to.hasPort(circuit.toPort))
            problems.add(new SortedItem("Circuit '" + name + "': " + to.getName() + " has no port " + circuit.toPort));
        if (from.getType().kind != to.getType().kind)
            problems.add(new SortedItem("Circuit '" + name + "' connects a " + from.getType().kind.label.toLowerCase()
                    + " end to a " + to.getType().kind.label.toLowerCase() + " end"));
        else if (circuit.kind == TributaryKind.TRIBUTARY && from.getStatSource() != to.getStatSource())
            problems.add(new SortedItem("Circuit '" + name + "' is incompatible: " + from.getName() + " carries "
                    + from.getStatSource().name + ", " + to.getName() + " carries " + to.getStatSource().name));
        Segment[] all = getSegments();
        for (int i = 0; i < all.length; i++)
        {
            if (all[i] == circuit)
                continue;
            if (shares(all[i], from, circuit.fromPort) || shares(all[i], to, circuit.toPort))
                problems.add(new SortedItem("Circuit '" + name + "' shares a port with circuit '" + all[i].fromNode + "'"));
        }
        return problems;
    }

    private static boolean shares(Connection other, Circuit end, int port)
    {
        return other.hasPole(end) && other.getPort(end) == port;
    }

    // ---- changes --------------------------------------------------------------------------

    public final boolean canConnectCircuit(Circuit a, Circuit b)
    {
        if (a == null || b == null || a.equals(b) || a.getType().kind != b.getType().kind)
            return false;
        return a.getType().kind == TributaryKind.AUXILIARY || a.getStatSource() == b.getStatSource();
    }

    public final boolean canConnectPorts(Circuit a, int aPort, Circuit b, int bPort)
    {
        return canConnectCircuit(a, b) && a.hasPort(aPort) && b.hasPort(bPort) && circuitAt(a, aPort) == null
                && circuitAt(b, bPort) == null;
    }

    public final Segment addCircuit(String name, Circuit from, int fromPort, Circuit to, int toPort)
    {
        Checks.requireNonNull(name, from, to);
        int free = freeRow();
        if (free < 0)
            return null;
        write(free, name, from.getId(), fromPort, to.getId(), toPort);
        Segment[] all = snapshot();
        for (int i = 0; i < all.length; i++)
            if (rowOf(all[i]) == free)
                return all[i];
        return null;
    }

    public final void removeCircuit(Connection circuit)
    {
        int row = rowOf(circuit);
        if (row >= 0)
            write(row, "", "", 0, "", 0);
    }

    public final void updatePort(Circuit end, int port, String name, Circuit from, int fromPort, Circuit to, int toPort,
            boolean commissioned)
    {
        Connection circuit = circuitAt(end, port);
        if (circuit == null)
            return;
        int row = rowOf(circuit);
        if (circuit.getFromPole().equals(from))
            write(row, name, circuit.toNode, fromPort, circuit.toNode2, toPort);
        else
            write(row, name, circuit.toNode, toPort, circuit.toNode2, fromPort);
    }

    public final void setPortValue(Circuit end, ConnectionType type, int port)
    {
        Connection circuit = circuitAt(end, port);
        if (circuit != null)
            removeCircuit(circuit);
    }

    public final void moveConnections(Segment[] moved, Circuit from, Circuit to)
    {
        for (int i = 0; i < moved.length; i++)
        {
            int row = rowOf(moved[i]);
            if (row < 0 || !moved[i].hasPole(from))
                continue;
            String a = moved[i].toNode.equals(from.getId()) ? to.getId() : moved[i].toNode;
            String b = moved[i].toNode2.equals(from.getId()) ? to.getId() : moved[i].toNode2;
            write(row, moved[i].fromNode, a, moved[i].fromPort, b, moved[i].toPort);
        }
    }

    public final void connectPortsWithFlag(Circuit a, ConnectionType aType, int aPort, Circuit b, ConnectionType bType,
            int bPort, boolean commissioned)
    {
        if (canConnectPorts(a, aPort, b, bPort))
            addCircuit(newName(), a, aPort, b, bPort);
    }

    public final void connectOptions(Circuit a, ConnectionType aType, Circuit b, ConnectionType bType, IntPair[] ports)
    {
        for (int i = 0; i < ports.length; i++)
            connectPortsWithFlag(a, aType, ports[i].first, b, bType, ports[i].second, true);
    }

    /** A name no circuit has: "Circuit n". */
    public final String newName()
    {
        for (int n = 1;; n++)
            if (!contains("Circuit " + n))
                return "Circuit " + n;
    }

    private synchronized int rowOf(Connection circuit)
    {
        Integer row = (Integer) rows.get(circuit);
        return row == null ? -1 : row.intValue();
    }

    /** The first entry of the table with no from end, or -1. */
    private int freeRow()
    {
        for (int row = 0; row < table.getRowCount(); row++)
            if (text(row, Attributes.CIRCUIT_FROM).length() == 0)
                return row;
        return -1;
    }

    private void write(int row, String name, String from, int fromPort, String to, int toPort)
    {
        table.tryUpdate(row, Attributes.CIRCUIT_NAME, name);
        table.tryUpdate(row, Attributes.CIRCUIT_FROM, from);
        table.tryUpdate(row, Attributes.CIRCUIT_FROM_PORT, new ExactNumber(BigDecimal.valueOf(fromPort)));
        table.tryUpdate(row, Attributes.CIRCUIT_TO, to);
        table.tryUpdate(row, Attributes.CIRCUIT_TO_PORT, new ExactNumber(BigDecimal.valueOf(toPort)));
        loadValues();
        fireWithFlag(true);
    }

    // ---- ports connected to the node controller (NMS data) ---------------------------------

    private Segment nmsCircuit(String contextId, int port)
    {
        String aux = Circuit.idOf(contextId, ConnectionType.AUXILIARY);
        Segment[] all = snapshot();
        for (int i = 0; i < all.length; i++)
        {
            if (all[i].toNode.equals(aux) && all[i].fromPort == port && all[i].toNode2.equals(NMS_END))
                return all[i];
            if (all[i].toNode2.equals(aux) && all[i].toPort == port && all[i].toNode.equals(NMS_END))
                return all[i];
        }
        return null;
    }

    public final boolean isConnected(String contextId, int port)
    {
        return nmsCircuit(contextId, port) != null;
    }

    public final int getNccPort(String contextId, int port)
    {
        Segment circuit = nmsCircuit(contextId, port);
        if (circuit == null)
            return 0;
        return circuit.toNode2.equals(NMS_END) ? circuit.toPort : circuit.fromPort;
    }

    public final int[] findPorts(String contextId)
    {
        String aux = Circuit.idOf(contextId, ConnectionType.AUXILIARY);
        Segment[] all = snapshot();
        List ports = new ArrayList();
        for (int i = 0; i < all.length; i++)
        {
            if (all[i].toNode.equals(aux) && all[i].toNode2.equals(NMS_END))
                ports.add(new Integer(all[i].fromPort));
            else if (all[i].toNode2.equals(aux) && all[i].toNode.equals(NMS_END))
                ports.add(new Integer(all[i].toPort));
        }
        int[] found = new int[ports.size()];
        for (int i = 0; i < found.length; i++)
            found[i] = ((Integer) ports.get(i)).intValue();
        Arrays.sort(found);
        return found;
    }

    public final void setConnected(String contextId, int port, boolean connected)
    {
        Segment circuit = nmsCircuit(contextId, port);
        if (!connected)
        {
            if (circuit != null)
                removeCircuit(circuit);
            return;
        }
        if (circuit != null)
            return;
        int free = freeRow();
        if (free < 0)
            return;
        write(free, "NMS " + contextId + " " + port, Circuit.idOf(contextId, ConnectionType.AUXILIARY), port, NMS_END,
                freeNccPort());
    }

    /** The lowest node controller port no circuit uses. */
    private int freeNccPort()
    {
        Segment[] all = snapshot();
        for (int port = 1;; port++)
        {
            boolean used = false;
            for (int i = 0; i < all.length && !used; i++)
                used = all[i].toNode2.equals(NMS_END) && all[i].toPort == port
                        || all[i].toNode.equals(NMS_END) && all[i].fromPort == port;
            if (!used)
                return port;
        }
    }
}
