/*
 * A task that builds a NodeFacade helper from the local route table when it is constructed. Its
 * statistics, channel views, definitions and associations are all read through that helper.
 * getCircuits makes one Circuit for each channel the helper reports. Each Circuit is backed by a
 * ViewData that queries the helper again on every call. Starting and stopping the task connect and
 * disconnect the helper before passing on to the base class, and any value change calls fireStop.
 */
package unnamed;

import java.util.Set;

public class ChannelTask extends TaskBase implements Displayable2, ValueChangeListener2 {

	public ChannelTask(String name, Bus bus, PhysicalComponent component, ProcessFactory proc, Coupling chain) {
		this(name, bus, new PhysicalComponent[] { component }, proc, chain);
	}

	public ChannelTask(String name, Bus bus, PhysicalComponent[] objs, ProcessFactory action, Coupling parent) {
		super(name, bus, objs, action, parent);
		
		// The table is looked up for the LOCAL_ONLY role and must exist; the assert checks this
		// only when assertions are enabled.
		RouteTableModel attr = (RouteTableModel) lookup(Keys.ROUTE_TABLE, NetworkRole.LOCAL_ONLY, true);
		assert attr != null;
		attachTable(attr, true);
		helper = new NodeFacade(this, attr);
	}

	public final StatSource getStatSource() {
		return helper.getType();
	}

	public final Circuit getCircuit(final ConnectionType iface) {
		// The ViewData keeps only the connection type, so every query reflects the helper's
		// current state rather than a snapshot.
		return new Circuit(iface, this, new ViewData() {

			public final int index() {
				return getHelper(ChannelTask.this).indexOf(type);
			}

			public final String describe(int index) {
				return getHelper(ChannelTask.this).describe(type, index);
			}

			public final boolean isReady() {
				return getHelper(ChannelTask.this).isReady();
			}

			public final long getTimestamp() {
				return getHelper(ChannelTask.this).getTimestamp();
			}

			public final int getCount() {
				return getHelper(ChannelTask.this).getCount();
			}

			private final ConnectionType type = iface;
		});
	}

	public final Circuit[] getCircuits() {
		// The result is parallel to the helper's channel array: an empty channel array gives an
		// empty Circuit array.
		ConnectionType[] chan = helper.getChannels();
		Circuit[] ob = new Circuit[chan.length];
		for (int i = 0; i < ob.length; i++) {
			ob[i] = getCircuit(chan[i]);
		}
		return ob;
	}

	public String describe(ConnectionType iface) {
		// helper is final, but it is still null if this runs during the superclass constructor, so
		// the base description is used then.
		if (helper == null) {
			return super.describe(iface);
		}
		return helper.getLabel();
	}

	public final ProtectionType[] getDefinitions() {
		return helper.getPortArray();
	}

	public final Set getAssociations() {
		return helper.getItems();
	}

	public void onStart() {
		// The helper is connected before the base start runs; on stop it is disconnected before
		// the base stop runs.
		helper.connect();
		super.onStart();
	}

	public void onStop() {
		helper.disconnect();
		super.onStop();
	}

	public void onValueChanged(ChangeEvent3 s) {
		fireStop();
	}

	public final void accept(ConfigVisitor visitor) {
		StatSource stat = getStatSource();
		// A view over the STANDARD connection type is started before the visitor is handed to the
		// base class.
		Circuit view = getCircuit(ConnectionType.STANDARD);
		view.start();
		super.accept(visitor);
	}

	public static NodeFacade getHelper(ChannelTask task) {
		return task.helper;
	}

	private final NodeFacade helper;
}
