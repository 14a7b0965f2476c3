package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the configuration of the Ethernet card's ports 1 to 4 into a ChannelTable and writes it
 * back. The capabilities give the priority modes the card supports (PRIORITY_MODE_CAPABILITY, up
 * to the first 0) and whether its VLAN tagging is ready (READY_STATE 1); the ports are read with
 * one walk of the port table, one row a port; a write sends one port a request. A value the table
 * cannot take is reported and replaced by the setting of a port not configured yet.
 */
public final class ChannelTableBinder extends AbstractMessage
{
    /** The number of ports of the card. */
    public static final int PORTS = 4;

    private final ChannelTable table;
    private PortInfo[] read;
    private PortInfo[] writing;
    private int current;

    public ChannelTableBinder(String name, Bus bus, NodeSource node, ChannelTable table)
    {
        super(name, bus, node);
        Checks.requireNonNull(table);
        this.table = table;
        // The table has its ports, and no priority modes, before anything was read.
        if (table.getChannels() == null)
            table.setChannels(PortInfo.ports(PORTS));
        if (table.getChannelArray() == null)
            table.setChannelArray(new PriorityMode[0]);
    }

    public final void sendCapabilities(MessageSink sink)
    {
        sink.add(new OctetStringValue(getAddress(), Attributes.PRIORITY_MODE_CAPABILITY, 0));
        sink.add(new CircuitDetails(getAddress(), Attributes.READY_STATE, 0));
    }

    public final void parseCapabilities(Object[] items)
    {
        byte[] data = ((OctetStringValue) items[0]).data;
        List modes = new ArrayList();
        for (int i = 0; i < data.length && data[i] != 0; i++)
        {
            try
            {
                modes.add(PriorityMode.fromValue(data[i]));
            }
            catch (IllegalArgumentException e)
            {
                reportError("Ethernet Port Priority Mode Capability " + data[i] + " is unknown.");
            }
        }
        table.setChannelArray((PriorityMode[]) modes.toArray(new PriorityMode[modes.size()]));
        table.setDirty(((CircuitDetails) items[1]).value == 1);
    }

    public final void start(MessageSink sink)
    {
        setState(2);
        expectedCount = PORTS;
        read = PortInfo.ports(PORTS);
        request(sink, 0);
    }

    public final void resend(MessageSink sink)
    {
        request(sink, 0);
    }

    private void request(MessageSink sink, int port)
    {
        ContextSpec context = getAddress();
        sink.add(new DisplayString(context, Attributes.ETH_PORT_NAME, port));
        sink.add(new CircuitDetails(context, Attributes.PORT_STATE, port));
        sink.add(new CircuitDetails(context, Attributes.ETH_PORT_DUPLEX_SETTING, port));
        sink.add(new CircuitDetails(context, Attributes.ETH_PORT_SPEED_SETTING, port));
        sink.add(new CircuitDetails(context, Attributes.ETH_PORT_MDIX, port));
        sink.add(new CircuitDetails(context, Attributes.ETH_PORT_FLOW_CONTROL, port));
        sink.add(new CircuitDetails(context, Attributes.PORT_PRIORITY_MODE, port));
        sink.add(new CircuitDetails(context, Attributes.ETH_PORT_DEFAULT_PRIORITY, port));
        sink.add(new CircuitDetails(context, Attributes.ETH_PORT_RATE, port));
        sink.add(new CircuitDetails(context, Attributes.ETH_PORT_VLAN_ID, port));
        sink.add(new CircuitDetails(context, Attributes.ETH_PORT_VLAN_PRIORITY, port));
        sink.add(new CircuitDetails(context, Attributes.ETH_PORT_VLAN_MODE, port));
        sink.add(new CircuitDetails(context, Attributes.ETH_PORT_VLAN_TAG_ACTION, port));
        sink.add(new DisplayString(context, Attributes.ETH_PORT_VLAN_MEMBERSHIP, port));
    }

    /** One port's row: the items in the order of the request. */
    public final void applyValues(Object[] items)
    {
        int number = ((DataItem) items[0]).address.getNumber();
        if (number < 1 || number > PORTS)
            return;
        PortInfo port = read[number - 1];
        String label = "Ethernet Port " + number;
        try
        {
            port.setName(((DisplayString) items[0]).text);
        }
        catch (IllegalArgumentException e)
        {
            port.setName(describeError(label + " Name", ((DisplayString) items[0]).text, PortInfo.NAME_LENGTH));
        }
        int code = value(items[1]);
        try
        {
            port.setState(PortState.fromValue(code));
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " State", "Invalid/Unknown '" + code + "'", port.state.label);
        }
        code = value(items[2]);
        try
        {
            port.setDuplex(PortDuplex.fromValue(code));
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " Duplex", "Invalid/Unknown '" + code + "'", port.duplex.label);
        }
        code = value(items[3]);
        try
        {
            port.setSpeed(EthernetSpeed.forValue(code));
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " Speed", "Invalid/Unknown '" + code + "'", port.speed.label);
        }
        code = value(items[4]);
        try
        {
            port.setPower(MdiXOption.fromValue(code));
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " MDI/MDI-X", "Invalid/Unknown '" + code + "'", port.power.label);
        }
        code = value(items[5]);
        try
        {
            port.enabled = ByteFormatter.parseFlag(code);
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " Flow Control", "Invalid/Unknown '" + code + "'", "false");
        }
        code = value(items[6]);
        try
        {
            port.setPriority(PriorityMode.fromValue(code));
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " Priority Mode", "Invalid/Unknown '" + code + "'", port.priority.label);
        }
        code = value(items[7]);
        try
        {
            port.channelState = InternalPriority.fromCode(code);
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " Priority", "Invalid/Unknown '" + code + "'", port.channelState.label);
        }
        code = value(items[8]);
        try
        {
            port.setRate(code);
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " Rate", "Invalid/Unknown '" + code + "'", String.valueOf(port.rate));
        }
        code = value(items[9]);
        try
        {
            port.setPortTag(code);
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " VLAN ID", "Invalid/Unknown '" + code + "'", String.valueOf(port.peakValue));
        }
        code = value(items[10]);
        try
        {
            port.setPortEnabled(code);
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " VLAN Priority", "Invalid/Unknown '" + code + "'", String.valueOf(port.offset));
        }
        code = value(items[11]);
        try
        {
            port.setMode(VlanMode.fromCode(code));
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " VLAN Mode", "Invalid/Unknown '" + code + "'", port.vlanMode.label);
        }
        code = value(items[12]);
        try
        {
            port.setFilter(VlanTagMode.fromCode(code));
        }
        catch (IllegalArgumentException e)
        {
            reportError(label + " VLAN Tagging", "Invalid/Unknown '" + code + "'", port.vlanTag.label);
        }
        String members = ((DisplayString) items[13]).text;
        if (VlanIdField.parseVlanIds(true, members) != null)
            port.setDescription(members);
        else
            reportError(label + " VLAN Membership", "Invalid/Unknown '" + members + "'", port.description);
    }

    private static int value(Object item)
    {
        return ((CircuitDetails) item).value;
    }

    /** The ports read become the table's. */
    public final void finish()
    {
        if (!isWriting() && read != null)
        {
            table.setChannels(read);
            read = null;
        }
        super.finish();
    }

    public final void fillDirtyParameter(MessageSink sink)
    {
        writing = table.getChannels();
        current = 0;
        write(sink);
    }

    public final void next(MessageSink sink)
    {
        current++;
        if (writing == null || current >= writing.length)
            complete();
        else
            write(sink);
    }

    /** The settings of the port being written. */
    private void write(MessageSink sink)
    {
        if (writing == null || writing.length == 0)
        {
            complete();
            return;
        }
        PortInfo port = writing[current];
        ContextSpec context = writeContext();
        DisplayString name = new DisplayString(context, Attributes.ETH_PORT_NAME, port.number);
        name.setNonNullText(port.name);
        sink.add(name);
        sink.add(item(context, Attributes.PORT_STATE, port.number, port.state.code));
        sink.add(item(context, Attributes.ETH_PORT_DUPLEX_SETTING, port.number, port.duplex.code));
        sink.add(item(context, Attributes.ETH_PORT_SPEED_SETTING, port.number, port.speed.code));
        sink.add(item(context, Attributes.ETH_PORT_MDIX, port.number, port.power.code));
        sink.add(item(context, Attributes.ETH_PORT_FLOW_CONTROL, port.number, ByteFormatter.format(port.enabled)));
        sink.add(item(context, Attributes.PORT_PRIORITY_MODE, port.number, port.priority.code));
        sink.add(item(context, Attributes.ETH_PORT_DEFAULT_PRIORITY, port.number, port.channelState.code));
        sink.add(item(context, Attributes.ETH_PORT_RATE, port.number, port.rate));
        sink.add(item(context, Attributes.ETH_PORT_VLAN_ID, port.number, port.peakValue));
        sink.add(item(context, Attributes.ETH_PORT_VLAN_PRIORITY, port.number, port.offset));
        sink.add(item(context, Attributes.ETH_PORT_VLAN_MODE, port.number, port.vlanMode.code));
        sink.add(item(context, Attributes.ETH_PORT_VLAN_TAG_ACTION, port.number, port.vlanTag.code));
        DisplayString members = new DisplayString(context, Attributes.ETH_PORT_VLAN_MEMBERSHIP, port.number);
        members.setNonNullText(port.description);
        sink.add(members);
    }

    private static CircuitDetails item(ContextSpec context, NamedItem2 object, int port, int value)
    {
        CircuitDetails item = new CircuitDetails(context, object, port);
        item.value = value;
        return item;
    }
}
