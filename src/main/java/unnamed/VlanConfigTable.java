package unnamed;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class VlanConfigTable extends ViewLifecycleAdapter implements VlanPanelListener {
    /**
     * Indexed by priority level 0 to 7. getValue looks entries up by vlanModel.getOffset(row), so
     * that offset must stay within 0..7.
     */
    private static final PriorityLevel[] PRIORITY_LEVELS = 
    {new PriorityLevel(0, "Lowest"), new PriorityLevel(1), new PriorityLevel(2),
     new PriorityLevel(3), new PriorityLevel(4), new PriorityLevel(5), new PriorityLevel(6),
     new PriorityLevel(7, "Highest")};
    
    private Listeners table;
    private final ChannelTable vlanModel;
    private final ValueHolder modeModel;
    private final ComponentGroup channelModel;
    private final ResourceManager portModel;

    public VlanConfigTable(Described context, ChannelTable vlanModel,
                           ValueHolder modeModel, ComponentGroup channelModel, ResourceManager portModel) {
        super(context);
        table = ListenerRegistry.create(new TableAccessor(this, null));
        Checks.requireNonNull(vlanModel,modeModel,channelModel,portModel);
        
        this.vlanModel = vlanModel;
        this.modeModel = modeModel;
        this.channelModel = channelModel;
        this.portModel = portModel;
        bindSource(this.vlanModel);
        bindSource(this.modeModel);
        bindSource(this.channelModel);
        bindSource(this.portModel);
        bindListener(this.vlanModel);
        bindListener(this.modeModel);
        bindListener(this.channelModel);
        bindListener(this.portModel);  
    }
    
    /**
     * Column order is fixed: 0 Port, 1 Name, 2 Mode, 3 VLAN ID, 4 Priority, 5 Membership.
     * getValue, applyValue and isEditable use these indices.
     */
    private void buildColumns(Listeners table)
    {
        table.clear();
        table.addColumn("Port", false, null);
        table.addColumn("Name", false, null);
        table.addColumn("VLAN Mode", true, new ObjectArrayValue(allowedModes()));
        // VLAN ID editor accepts 0 to 4095 in steps of 1.
        table.addColumn("VLAN ID", true,
                        new ComboColumn(new BoundedDecimal(new BigDecimal(0.0), new BigDecimal(4095.0),
                                                           new BigDecimal(1.0), 0, false), ""));
        table.addColumn("Priority", true, new ObjectArrayValue(PRIORITY_LEVELS, true, true));
        table.addColumn("VLAN Membership", true, new DefaultAction());
    }
    
    /**
     * The first entry is the fallback that checkMode applies. In BridgeMode.VLAN only DO_NOTHING
     * is offered.
     */
    private Object[] allowedModes()
    {
        if(modeModel.getValue() != BridgeMode.VLAN)
            return new VlanTagMode2[] {VlanTagMode2.DO_NOTHING,VlanTagMode2.QINQ,VlanTagMode2.DOT1Q};
        else
            return new VlanTagMode2[] {VlanTagMode2.DO_NOTHING};
    }
    
    public final void rebuild()
    {
        rebuildTable();
    }
    
    /**
     * Builds a fresh table and swaps it in only at the end, so the old table's selection index can
     * be copied over. When isSupported is false, the current table is kept.
     */
    private void rebuildTable()
    {
        if(!isSupported())
            {
                return;
            }
        Listeners newTable = ListenerRegistry.create(new TableAccessor(this, null));
        buildColumns(newTable);
        fillRows(newTable);
        // Added before the selection is restored, so restoring it already triggers refreshTable.
        newTable.getSelectionModel().addListSelectionListener(new VlanTableSelectionListener(this, newTable));
        newTable.setSelectedIndex(table.getSelectedIndex());
        newTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ensureSelection(newTable);
        table = newTable;
    }
    
    private void refreshTable(Listeners table)
    {
        ensureSelection(table);
        fireStop();
    }
    
    private static void ensureSelection(Listeners table)
    {
        /* Selects the first row when nothing is selected */
        if(table.getSelectedIndex() < 0) {
            table.setSelectedIndex(0);
        }
    }
    
    /**
     * Rows are empty placeholders sized to the column count. Cell values come through
     * TableAccessor. Port rows come first, then one row per channel.
     */
    private void fillRows(Listeners newTable)
    {
        newTable.clear();
        for(int port = 0; port < vlanModel.size(); port++)
            {
                newTable.addRow(new Object[newTable.getTableModel().getColumnCount()]);
                newTable.setRowEnabled(port, !isPortLocked(port));
                // May replace a disallowed mode with the first allowed one and show a message
                // while rows are being filled.
                checkMode(port);
            }
        for(int channel=0; channel < channelModel.getItemCount(); channel++)
            newTable.addRow(new Object[newTable.getTableModel().getColumnCount()]);
        newTable.refresh();
    }
    
    private void checkMode(int port)
    {
        Object mode = getValue(port, 2);
        if(mode == null)
            return;
        List allowed = Arrays.asList(allowedModes());
        if(!allowed.contains(mode))
            {
                applyValue(allowed.get(0), port, 2);
                showWarnings(new String[] {"VLAN mode " + mode + " is not availble in the current mode of operation.", ""});
            }

    }
    
    public final TableModel getTableModel()
    {
        return table.getTableModel();
    }
    
    public final ListSelectionModel getSelectionModel()
    {
        return table.getSelectionModel();
    }
    
    public final boolean isPortEnabled(int index)
    {
        return table.isPortEnabled(index);
    }
    
    public final CellKind getPort(int index)
    {
        return table.getPort(index);
    }
    
    /**
     * Rows 0-3 are ports and later rows are channels. A channel row can only edit Membership.
     */
    private boolean isEditable(int row, int column)
    {
        BridgeMode mode = modeModel.getValue();                
        if(row < 4)
            {
                if(isPortLocked(row))
                    return false;
                if(column == 2)
                    if(mode.lookupEntry(row) == null)
                        return true;
                    else 
                        return false;
                if(column == 5)
                    if(mode.lookupName(row) == null)
                        return true;
                    else
                        return false;
                if(column==3 || column==4)
                    {
                        // ID and priority are editable only in modes other than DO_NOTHING and
                        // DROP_NON_VLAN. The ID is also locked when the bridge mode has a value
                        // for the row.
                        if(getMode(row) != VlanTagMode2.DO_NOTHING &&
                           getMode(row) != VlanTagMode2.DROP_NON_VLAN)
                            {
                                if(column == 3 && mode.lookupValue(row) != null)
                                    return false;
                                return true;
                            }
                        else
                            return false;
                    }

            }
        else if(column == 5)
            {
                // Channel rows are looked up one past the row, e.g. row 4 checks lookupName(5).
                if(mode.lookupName(row+1) == null)
                    return true;
                else
                    return false;
            }
        return false;
    }
    
    private boolean isPortLocked(int row)
    {
        PortStatus[] portList = portModel.getEntries();
        // Rows past the end of the port list never count as locked.
        if (row < portList.length)
            if(portList[row].getType() == EthernetPortType.UNAVAILABLE)
                return true;
            else
                return false;
        else
            return false;
    }
    
    private void applyValue(Object value, int row, int column)
    {
        switch(column)
            {
            case 2:
                setMode(row, (VlanTagMode2)value);
                break;
            case 3:
                Integer id = (Integer)value;
                vlanModel.setPortTag(row, id.intValue());
                break;
            case 4:
                vlanModel.setPortEnabled(row, ((PriorityLevel)value).level);
                break;
            case 5:
                String membership = (String)value;                
                // A membership string is stored only when parseVlanIds accepts it; otherwise it is
                // ignored.
                if(VlanIdField.parseVlanIds(true, membership) != null)
                    {
                        if(row<4)
                            vlanModel.setDescription(row, membership);
                        else
                            {
                                VlanMembershipHolder item =
                                    channelModel.getItem("C" + (row-3));
                                item.membership.set(membership);
                            }
                        break;
                    }
                break;
            default: assert false;
            }
    }
    
    private void setMode(int row, VlanTagMode2 mode)
    {
        vlanModel.setVlanMode(row, mode);
    }

    private Object getValue(int row, int column)
    {
        if(row<4)
            {
                // A locked port shows only its label; every other cell is null.
                if((column!=0) && isPortLocked(row))
                    return null;
            
                switch(column)
                    {
                    // Row 0 shows "P1".
                    case 0: return "P" + (row+1);
                    case 1: return vlanModel.getName(row);
                    case 2: return getMode(row);
                    case 3: return new Integer(vlanModel.getPeakValue(row));
                    case 4: return PRIORITY_LEVELS[vlanModel.getOffset(row)];
                    case 5:	return vlanModel.getDescription(row);
                default: break;
                    }
            }
        else if(row>3 && row<6)
            {
                int channel = row-3;
                VlanMembershipHolder item = channelModel.getItem("C" + channel);
                switch(column)
                    {
                    case 0:
                        String text;
                        try
                            {
                                text = item.name;
                            }
                        catch(Exception ex)
                            {
                                text = "C" + channel;
                            }
                        return text;
                    case 1:
                        return "Channel " + channel;
                    case 2: return null;
                    case 3: return null;
                    case 4: return null;
                    case 5:
                        String summary;
                        try
                            {
                                summary = item.membership.summary();
                            }
                        catch(Exception ex)
                            {
                                summary = "ERROR!";
                            }
                        return summary;
                    }
            }
            
        assert false;
        return null;	
    }
    
    private VlanTagMode2 getMode(int row)
    {
        return VlanTagMode2.find(vlanModel.getMode(row), vlanModel.getFilter(row));
    }
    
    public final void onSourceChanged(ChangeEvent3 e)
    {
        // A bridge-mode change alters the allowed modes, so the whole table is rebuilt; it is first
        // built once every model it reads has been read. The rows are told of every change, so the
        // table shows the values read again, and so are the listeners.
        if(e.getSource() == modeModel || (table.getTableModel().getColumnCount() == 0 && isValid()))
            rebuildTable();
        ((AbstractTableModel) getTableModel()).fireTableRowsUpdated(0, getTableModel().getRowCount() - 1);
        fireStop();
    }
    
    public final Icon getSelectedIcon()
    {
        int index = table.getSelectedIndex();
        // Only port rows 0-3 have a mode. No selection or a channel row yields null.
        if(index< 0 || index > 3)
            return null;
        return vlanModel.getMode(index).icon;
    }
    
    public final Icon getSelectedInactiveIcon()
    {
        int index = table.getSelectedIndex();
        if(index<0 || !isSupported() || index > 3)
            return null;
        return vlanModel.getFilter(index).icon;
    }
    
    public final String getSelectedName()
    {
        int index = table.getSelectedIndex();
        if (index< 0 || !isSupported() || index > 3)
            return null;
        return vlanModel.getMode(index).description;
    }

    /**
     * The table is rebuilt only while vlanModel.isDirty() returns true.
     */
    private boolean isSupported()
    {
        return vlanModel.isDirty();
    }
    
    public final String getSelectedAltName()
    {
        int index = table.getSelectedIndex();
        if(index< 0 || index > 3)
            return null;
        return vlanModel.getFilter(index).description;
    }
    
    public final String getSelectedTitle()
    {
        int index = table.getSelectedIndex();
        if(!isSupported() || index < 0 || index > 3)
            return null;
        return getMode(table.getSelectedIndex()).label;
    }

    /**
     * Static bridges that let TableAccessor and VlanTableSelectionListener reach the private methods.
     */
    public static void accessRefreshTable(VlanConfigTable configTable, Listeners table)
    {
        configTable.refreshTable(table);
    }

    public static Object accessValue(VlanConfigTable configTable, int row, int column)
    {
        return configTable.getValue(row, column);
    }

    public static void accessApplyValue(VlanConfigTable configTable, Object value, int row, int column)
    {
        configTable.applyValue(value, row, column);
    }

    public static boolean accessIsEditable(VlanConfigTable configTable, int row, int column)
    {
        return configTable.isEditable(row, column);
    }
}
