/*
 * Presents per-port settings as an editable table backed by two models: a ResourceManager supplies
 * each row's status, type and enabled or secondary flags, and a ChannelTable supplies the per-port
 * configuration and takes every edit. The inner PortCellGrid maps a column index to a column id
 * through columnNames and reads or writes the models one cell at a time. The table is built once
 * both models are ready, either in onStart or on the first source change, and every change
 * refreshes it. Changes coming from the ChannelTable also resync a rate spinner model and a port
 * combo model; their listeners are detached during these updates so the values are not written
 * back to the controller.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableModel;

public class PortTablePanel extends ViewLifecycleAdapter implements ActionSource
{
	private ResourceManager switchData = null;
	private ChannelTable portController = null;
	
	/**
	 * Starts as a table with no columns or rows; rebuildTable replaces it with one that has both.
	 */
	private Listeners portTable = ListenerRegistry.create(new PortCellGrid());
	/** True once the table has been built from the models. */
	private boolean built;
	/**
	 * Maps a column index, as an Integer, to the column's id string. addColumns fills it in
	 * display order. The ids are the same string literals used in getCell, setCell and hasCell, so
	 * the == comparisons there match by identity.
	 */
	private final Map columnNames = new HashMap();
	/**
	 * Spinner model for the rate; its maximum is reset from portController.getMaxChannels on each
	 * sync, and changes reach the controller through rateListener.
	 */
	private final RateSpinnerModel rateModel = new RateSpinnerModel();
	private final ChangeListener rateListener;

	/**
	 * Initial spinner maximum and step, applied in onStart before the first sync replaces the
	 * maximum.
	 */
	private static final BigDecimal MAX_RATE = new BigDecimal(64);
	private static final BigDecimal UNIT_RATE = new BigDecimal(1);

	private final DefaultComboBoxModel portComboModel = new DefaultComboBoxModel();
	private final PortComboListener portComboListener = new PortComboListener();

	/**
	 * DefaultComboBoxModel reports a selection change as contentsChanged, so only that callback
	 * forwards to onPortSelected; adds and removes are ignored.
	 */
	final class PortComboListener implements ListDataListener
	{
		private PortComboListener()
		{
		}
		public final void intervalAdded( ListDataEvent e )
		{
			;
		}
		public final void intervalRemoved( ListDataEvent e )
		{
			;
		}
		public final void contentsChanged( ListDataEvent e )
		{
			onPortSelected( e );
		}
	}

	private final class PortCellGrid implements CellGrid
	{
		/**
		 * Resolves the column id, then reads the value for that row from switchData or
		 * portController; for example, column 0 on row 2 gives "P3".
		 */
		public final Object getCell( int row, int column )
		{
			Object cell = null;
			Object id = columnNames.get( new Integer( column ) );
			// Port Up and Resolved show null unless the row is secondary or enabled.
			boolean active = ( PortTablePanel.this.switchData.isSecondary( row ) || PortTablePanel.this.switchData.isEnabled( row ) );
			if ( id == "Port" )
			{
				cell = "P"+( row + 1 );
			}
			else if ( id == "Enabled" )
			{
				// Secondary rows show a label from PortInfo in place of the enabled flag.
				if ( PortTablePanel.this.switchData.isSecondary( row ) )
				{
					cell = getPortInfo( row ).getEnabledLabel();
				}
				else
					cell = PortTablePanel.this.switchData.isEnabled( row );
			}
			else if ( id == "Name" )
			{
				cell = getPortInfo( row ).name;
			}
			else if ( id == "Speed - Duplex" )
			{
				// The duplex and speed codes are combined into one choice, matching the single
				// Speed - Duplex column.
				cell = EthernetPortDuplexSpeed.fromDuplexAndSpeed( getPortInfo( row ).duplex.code, ( getPortInfo( row ).speed.code ) );
			}
			else if ( id == "MdiX" )
			{
				cell = getPortInfo( row ).power;
			}
			else if ( id == "Priority" )
			{
				cell = getPortInfo( row ).channelState;
			}
			else if ( id == "Type" )
			{
				cell = PortTablePanel.this.switchData.adjustState( row, getPortStatus( row ).getType() );
			}
			else if ( id == "Port Up" )
			{
				cell = ( active ? new Boolean( getPortStatus( row ).isUp() ) : null );
			}
			else if ( id == "Resolved" )
			{
				cell = ( active ? new Boolean( getPortStatus( row ).isResolved() ) : null );
			}
			else
				assert false;
			return cell;
		}
		private PortInfo getPortInfo( int row )
		{
			// Indexes the controller's channel array by row, so the row must be below that array's
			// length.
			return PortTablePanel.this.portController.getChannels()[ row ];
		}
		private PortStatus getPortStatus( int row )
		{
			return PortTablePanel.this.switchData.getEntries()[ row ];
		}
		/**
		 * Writes an edited value to portController only. A null value throws before any model is
		 * touched, and the read-only columns (Port, Type, Port Up, Resolved) reach assert false.
		 */
		public final void setCell( Object cell, int row, int column )
		{
			Object id = columnNames.get( new Integer( column ) );
			if ( cell == null )
				throw new NullPointerException();
			if ( id == "Enabled" )
			{
				assert cell instanceof Boolean;
				Boolean flag = ( Boolean ) cell;
				PortTablePanel.this.portController.setEnabled( row, flag.booleanValue() );
			}
			else if ( id == "Name" )
			{
				assert cell instanceof String;
				String name = ( String ) cell;
				PortTablePanel.this.portController.setName( row, name );
			}
			else if ( id == "Speed - Duplex" )
			{
				assert cell instanceof EthernetPortDuplexSpeed;
				EthernetPortDuplexSpeed s = ( EthernetPortDuplexSpeed ) cell;
				// Speed - Duplex is split into two controller calls, duplex first and then speed.
				PortTablePanel.this.portController.setDuplex( row, PortDuplex.fromValue( s.duplex ) );
				PortTablePanel.this.portController.setSpeed( row, EthernetSpeed.forValue( s.speed ) );
			}
			else if ( id == "MdiX" )
			{
				assert cell instanceof MdiXOption;
				MdiXOption option = ( MdiXOption ) cell;
				PortTablePanel.this.portController.setPower( row, option );
			}
			else if ( id == "Priority" )
			{
				assert cell instanceof InternalPriority;
				InternalPriority order = ( InternalPriority ) cell;
				PortTablePanel.this.portController.setChannelState( row, order );
			}
			else
				assert false;
		}
		/**
		 * Returns true for every column of a secondary row; for any other row, only the Name
		 * column returns true, and only when the row is enabled.
		 */
		public final boolean hasCell( int row, int column )
		{
			boolean result;
			if ( PortTablePanel.this.switchData.isSecondary( row ) )
				result = true;
			else
			{
				Object id = PortTablePanel.this.columnNames.get( new Integer( column ) );
				if ( id == "Name" )
					result = PortTablePanel.this.switchData.isEnabled( row );
				else
					result = false;
			}
			return result;
		}
	}

	/**
	 * Both models are required. Each is cast to DataBinder and ChangeListener4 for binding and
	 * listening, so an object that is not of those types throws ClassCastException here.
	 */
	public PortTablePanel( Context h, ResourceManager switchData, ChannelTable portController )
	{
		super( h );
		if ( switchData == null || portController == null )
			throw new IllegalArgumentException();
		this.switchData = switchData;
		this.portController = portController;
		bind( ( DataBinder ) this.switchData );
		addListener( ( ChangeListener4 ) this.switchData );
		bind( ( DataBinder ) this.portController );
		addListener( ( ChangeListener4 ) this.portController );
		this.rateListener = new RateChangeListener();
	}

	public final void onStart()
	{
		// The spinner limits are set before the table build and before super.onStart, so they are
		// in place when the view starts.
		this.rateModel.setMaximum( MAX_RATE );
		this.rateModel.setStep( UNIT_RATE );

		// The table must exist before row 0 can be selected, and both happen before super.onStart.
		// It is built from the models once they have been read.
		if ( isReady() )
			buildTable();

		super.onStart();
	}

	/**
	 * Selects row 0 and sets built so that onSourceChanged does not build the table a second time.
	 */
	private void buildTable()
	{
		rebuildTable();
		portTable.setSelectedIndex(0);
		built = true;
	}

	private void rebuildTable()
	{
		// The new table is filled with columns and rows before it replaces portTable, so readers
		// see either the old table or the finished one.
		Listeners table = ListenerRegistry.create( new PortCellGrid() );
		addColumns( table );
		addRows( table );
		portTable = table;
	}

	private void addColumns( Listeners table )
	{
		columnNames.clear();
		// Indices are given in order and Priority is optional. With it, Port Up is 7 and Resolved
		// is 8; without it, they shift to 6 and 7.
		int nominalColumnNumber = 0;
		columnNames.put( new Integer( nominalColumnNumber++ ), "Port" );
		table.addColumn( "Port", false, null );
		columnNames.put( new Integer( nominalColumnNumber++ ), "Type" );
		table.addColumn( "Type", false, null );
		columnNames.put( new Integer( nominalColumnNumber++ ), "Enabled" );
		table.addColumn(
			"Enabled",
			true,
			new HelpText(
				"Disabled - cannot carry traffic.",
				"Enabled - can carry traffic." ) );
		columnNames.put( new Integer( nominalColumnNumber++ ), "Name" );
		table.addColumn( "Name", true, new IntKey( PortInfo.defaults() ) );
		columnNames.put( new Integer( nominalColumnNumber++ ), "Speed - Duplex" );
		table.addColumn( "Speed - Duplex", true, null );
		columnNames.put( new Integer( nominalColumnNumber++ ), "MdiX" );
		table.addColumn(
			"MdiX",
			true,
				new ObjectArrayValue(
					new Object[]
					{
						MdiXOption.AUTO,
						MdiXOption.MDI,
						MdiXOption.MDIX
					},
					false,
					false ) );
		if ( hasPriority() )
		{
			columnNames.put( new Integer( nominalColumnNumber++ ), "Priority" );
			table.addColumn(
				"Priority",
				true,
				new ObjectArrayValue(
					new Object[]
					{
						InternalPriority.PRIORITY_3,
						InternalPriority.PRIORITY_2,
						InternalPriority.PRIORITY_1,
						InternalPriority.PRIORITY_0
					},
					false,
					false ) );
		}
		columnNames.put( new Integer( nominalColumnNumber++ ), "Port Up" );
		table.addColumn( "Port Up", false, null );
		columnNames.put( new Integer( nominalColumnNumber ), "Resolved" );
		table.addColumn( "Resolved", false, null );
	}

	private void addRows( Listeners table )
	{
		// Rows are added empty and sized to the column count, because the grid supplies each
		// cell's value. A row is enabled unless its switchData type is UNAVAILABLE. The row count
		// comes from portController while the types come from switchData, so switchData needs at
		// least that many entries.
		int columnCount = table.getTableModel().getColumnCount();
		for ( int i = 0; i < portController.size(); ++i )
		{
			table.addRow( new Object[ columnCount ] );
			table.setRowEnabled( i, switchData.getEntries()[ i ].getType() != EthernetPortType.UNAVAILABLE  );				
		}
		table.refresh();
	}	

	/**
	 * Reads the level of channel 0 as the value shown, while setSelectedPort writes the level to
	 * every channel.
	 */
	public final PriorityMode getSelectedPort()
	{
		return portController.getLevel( 0 );
	}
	private void setSelectedPort( PriorityMode port )
	{
		portController.setAllLevels( port );
	}

	public final boolean isPortEnabled()
	{
		// Reads channel 0 only, while the setter changes every channel.
		return portController.isActive( 0 );
	}
	public final void setPortEnabled( boolean enabled )
	{
		portController.setAllActive( enabled );
	}

	public final boolean isPreferredLink()
	{
		return portController.isAutoConfig();
	}
	public final void setPreferredLink( boolean preferredLink )
	{
		portController.setAutoConfig( preferredLink );
	}
	public final boolean isLinkUp()
	{
		return portController.isEnhanced();
	}
	public final boolean isPowered()
	{
		return portController.isLocked();
	}
	public final void setPowered( boolean power )
	{
		portController.setLocked( power );
	}

	private int getSpeedIndex()
	{
		return portController.getRate( 0 );
	}
	private void setSpeedIndex( int speedIndex )
	{
		portController.setRate( speedIndex );
	}

	private void applySpeed()
	{
		// Converts the spinner value to an int index and passes it to the controller.
		int speed = toSpeedIndex( rateModel.getValue() );
		setSpeedIndex( speed );
	}
	/**
	 * intValue truncates the BigDecimal, so 3.7 becomes 3. A value that is not a BigDecimal leaves
	 * the result at 0 when assertions are disabled.
	 */
	private int toSpeedIndex( Object v )
	{
		int result = 0;
		try
		{
			BigDecimal bd = ( BigDecimal ) v;
			result = bd.intValue();
		}
		catch ( ClassCastException e )
		{
			assert false;
		}
		assert ( result >= 0 );
		assert ( result <= portController.getMaxChannels() );
		return result;
	}

	private class RateChangeListener implements ChangeListener
	{
		public final void stateChanged( ChangeEvent e )
		{
			applySpeed();
		}
	}

	/**
	 * The start or build runs first so that the refresh below acts on a built table; fireStop
	 * comes after the refresh.
	 */
	public final void onSourceChanged( ChangeEvent3 event )
	{
		// The model starts (builds its table) once both models have been read.
		if ( !isActive() && isReady() )
			onStart();
		else if ( !built && isReady() )
			buildTable();
		// Only changes from the port controller affect the spinner and the combo, since both
		// mirror its values.
		if ( event.getSource() == portController )
		{
			syncSpeedSpinner();
			syncPortList();
		}
		portTable.refresh();
		fireStop();
	}

	private void syncPortList()
	{
		// The listener is detached while the model is updated here, so these
		// changes are not taken as a port selection.
		PriorityMode[] ports = portController.getChannelArray();
		// The combo is rebuilt only when the ports differ, in count or in any element.
		if ( !PortComboPresenter.matches( portComboModel, ports ) )
		{
			portComboModel.removeListDataListener( portComboListener );
			portComboModel.removeAllElements();
			for ( int i = 0; i < ports.length; i++ )
			{
				portComboModel.addElement( ports[ i ] );
			}
			portComboModel.addListDataListener( portComboListener );
			if ( !hasPriority() )
				columnNames.remove( "Priority" );
		}
		// The selection is compared by identity and set with the listener detached, so
		// onPortSelected does not write the same port back.
		if ( portComboModel.getSelectedItem() != getSelectedPort() )
		{
			portComboModel.removeListDataListener( portComboListener );
			portComboModel.setSelectedItem( getSelectedPort() );
			portComboModel.addListDataListener( portComboListener );
		}
	}

	private void syncSpeedSpinner()
	{
		// The listener is detached so that loading the controller's value does not call
		// applySpeed. The maximum is set before the value so the new value falls within range.
		rateModel.removeChangeListener( rateListener );
		rateModel.setMaximum( new BigDecimal( portController.getMaxChannels() ) );
		rateModel.setValue( new BigDecimal( getSpeedIndex() ) );
		rateModel.addChangeListener( rateListener );
	}

	/**
	 * The choices depend on the port's type. ELECTRICAL, OPTICAL_LH and OPTICAL_LX offer only
	 * FULL_1000. ELECTRICAL_ALT offers AUTO, half and full at 10 and 100, and FULL_1000. Every
	 * other type offers the same list without FULL_1000.
	 */
	public final EthernetPortDuplexSpeed[] getSpeedChoices( int port )
	{
		EthernetPortDuplexSpeed[] options;
		
		// Every port has a row, unavailable ones included, so the row is the entry.
		EthernetPortType type = switchData.getEntries()[ port ].getType();
		if (type.equals(EthernetPortType.ELECTRICAL) ||
			type.equals(EthernetPortType.OPTICAL_LH) ||
			type.equals(EthernetPortType.OPTICAL_LX))
		{
				options = new EthernetPortDuplexSpeed[]
				{
					EthernetPortDuplexSpeed.FULL_1000
				};			
		}
		else if (type.equals(EthernetPortType.ELECTRICAL_ALT))
		{
				options = new EthernetPortDuplexSpeed[]
				{
					EthernetPortDuplexSpeed.AUTO,
					EthernetPortDuplexSpeed.HALF_10,
					EthernetPortDuplexSpeed.FULL_10,
					EthernetPortDuplexSpeed.HALF_100,
					EthernetPortDuplexSpeed.FULL_100,
					EthernetPortDuplexSpeed.FULL_1000
				};
		}
		else
		{
				options = new EthernetPortDuplexSpeed[]
				{
					EthernetPortDuplexSpeed.AUTO,					
					EthernetPortDuplexSpeed.HALF_10,
					EthernetPortDuplexSpeed.FULL_10,
					EthernetPortDuplexSpeed.HALF_100,
					EthernetPortDuplexSpeed.FULL_100
				};
		}		
		return options;
	}

	/**
	 * Applies the combo's selected item to every channel through setSelectedPort; only events from
	 * portComboModel are expected.
	 */
	private void onPortSelected( ListDataEvent e )
	{
		Object source;
		if (( source = e.getSource() ) == portComboModel )
			setSelectedPort( ( PriorityMode )portComboModel.getSelectedItem() );
		else
			assert false;
	}

	/** True once the switch and port models have been read. */
	public final boolean isReady()
	{
		return isValid();
	}

	/**
	 * Returns true once any channel equals PORT_DEFAULT, stopping at the first match; an empty
	 * array gives false.
	 */
	public final boolean hasPriority()
	{
		PriorityMode[] ports = portController.getChannelArray();
		boolean result = false;
		for ( int i = 0; i < ports.length && !result; ++i )
			result = result || ( ports[ i ] == PriorityMode.PORT_DEFAULT );
		return result;
	}

	public final TransportChannelMode getLinkConfig()
	{
		return portController.getSecurityMode();
	}
	
	public final void setLinkConfig( TransportChannelMode mode )
	{
		portController.setSecurityMode( mode );
	}

	/**
	 * Read from whichever table portTable holds at the call, so a model fetched before buildTable
	 * belongs to the empty initial table.
	 */
	public final TableModel getTableModel()
	{
		return portTable.getTableModel();
	}

	public final ListSelectionModel getSelectionModel()
	{
		return portTable.getSelectionModel();
	}

	/**
	 * Both delegate by row to the current table.
	 */
	public final boolean isPortEnabled( int row )
	{
		return portTable.isPortEnabled( row );
	}

	public final CellKind getPort( int row )
	{
		return portTable.getPort( row );
	}
}
