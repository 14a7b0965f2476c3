/*
 * Table model of Ethernet ports whose cells are read on demand, row by port, from a status manager
 * and a channel table. The constructor binds to and listens on both sources. onSourceChanged
 * reapplies editability from the port statuses and then fires a structure change and updates the
 * view.
 */
package unnamed;

public class PortTableModel extends ObservableTableModel implements ChartDisplay {
    private ResourceManager statusModel = null;
    private ChannelTable portModel = null;

    public PortTableModel(Described context, ResourceManager statusModel, ChannelTable portModel) {
        super(context);
        Checks.requireNonNull(statusModel, portModel);
        this.statusModel = statusModel;
        this.portModel = portModel;
        addBinder(this.statusModel);
        addChangeListener(this.statusModel);
        addBinder(this.portModel);
        addChangeListener(this.portModel);

        initColumns();

    }

    public final void onSourceChanged(ChangeEvent3 changeEvent3) {
        PortStatus[] psa         = statusModel.getEntries();

        for(int i = 0; i < psa.length; i++){
            setColumnEditable(i, psa[i].getPortType() != EthernetPortType.UNAVAILABLE);
        }

        fireStructureChanged();
        updateView();
    }

    public final Object getCell(int row, int col) {

        Object value = null;

        // Port labels are 1-based: row 0 shows P1.
        if (col == 0){  // "Port" column
                value = "P"+(row + 1);
        }
        else if (col == 2){ //Name Column
            // Names come from the channel table indexed by row, so the row must be below the
            // number of channels.
            PortInfo[] ca       = portModel.getChannels();
            switch(col){
                case 2:     //name
                    value   = ca[row].name;
                    break;
                default:
                    assert (false);
            }

        }
        else if (col == 1 || (col >= 3 && col <= 8)) {
            PortStatus[] rsa = statusModel.getEntries();
            // Ports of unavailable type show a blank string in every status column; only the Type
            // column is still filled for them.
            if((col != 1) && (rsa[row].getPortType() == EthernetPortType.UNAVAILABLE)){
                return "";
            }

            switch(col){
                case 1:     // "Type" column
                    // The type is passed through the status manager's adjustState together with
                    // the row, rather than shown as stored.
                    value 	= statusModel.adjustState(row, rsa[row].getPortType());
                    break;
                case 3:     // "Port Up" column
                    value	= rsa[row].isPortUp();
                    break;
                case 4:     // "Resolved" column
                    value	= rsa[row].getResolved();
                    break;
                case 5:     // "Speed" column
                    value   = rsa[row].getSpeed();
                    break;
                case 6:     // "Duplex" column
                    value   = rsa[row].getDuplex();
                    break;
                case 7:     // "Rx Frames" column
                    // Frame counts are boxed as Long for the table.
                    value   = new Long(rsa[row].getRxFrames());
                    break;
                case 8:     // "Tx Frames" column
                    value   = new Long(rsa[row].getTxFrames());
                    break;
                default:
                    assert (false);

                }
        }
        else{
            assert (false);
        }

        return value;
    }

    public final void onRowsChanged() {
       assert(false): "Sets are not supported for this model!";
    }

    /**
     * Column order here must match the indexes used in getCell: 0 port, 1 type, 2 name, 3 to 8 the
     * status values.
     */
    private void initColumns() {
        addColumn("Port", false, null);
        addColumn("Type", false, null);
        // Only the name column carries a key, built from the port info's name key.
        addColumn("Name", false, new IntKey(PortInfo.nameKey()));
        addColumn("Port Up", false, null);
        addColumn("Resolved", false, null);
        addColumn("Speed", false, null);
        addColumn("Duplex", false, null);
        addColumn("Rx Frames", false, null);
        addColumn("Tx Frames", false, null);

        setRows(new Object[9]);

        setRows(new Object[9]);
        setRows(new Object[9]);
        setRows(new Object[9]);

        // Initial Sorting
        setSortColumn(0);
    }

}
