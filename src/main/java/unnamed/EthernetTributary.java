/*
 * Presents a two-channel Ethernet tributary as a route table with a single STANDARD column. It
 * reads port counts, circuit type and bit rates from a capacity source. The constructor binds the
 * source and subscribes it as a listener, and any source change fires a stop event. Title, layout,
 * port count and port labels check isValid first and fall back to Unknown, NOT_AVAILABLE or zero.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class EthernetTributary extends ViewLifecycleAdapter implements RouteTableModel {
	private final CapacitySource source;

	public EthernetTributary(Described described, CapacitySource source) {
		super(described);
		Checks.requireNonNull(source);
		this.source = source;
		bind((DataBinder) this.source);
		addListener((ChangeListener4) this.source);
	}

	/**
	 * Port counts 4 and 2 build 4x<type>,2x<type> Ethernet Tributary; an invalid state gives
	 * Unknown Ethernet Tributary.
	 */
	public final String getTitle2() {
		StringBuffer buffer = new StringBuffer();
		if(!isValid()) {
			buffer.append("Unknown");
		} else {
			buffer.append(source.getPortCount(0));
			buffer.append("x");
			buffer.append(getLayout());
			buffer.append(",");
			buffer.append(source.getPortCount(1));
			buffer.append("x");
			buffer.append(getLayout());
		}
		buffer.append(" Ethernet Tributary");
		return buffer.toString();
	}

	public final StatSource getLayout() {
		if(!isValid()) {
			return StatSource.NOT_AVAILABLE;
		} else {
			return source.getCircuitType();
		}
	}

	public final ConnectionType[] getColumns() {
		return (new ConnectionType[] {
			ConnectionType.STANDARD
		});
	}

	private static boolean isSupportedType(ConnectionType type) {
		Checks.requireNonNull(type);
		if(type == ConnectionType.STANDARD) {
			return true;
		}

		return false;
	}

	/**
	 * For STANDARD with 3 and 0 ports, dual-channel mode gives 1 and single mode gives 3; an
	 * invalid state or any other type gives 0.
	 */
	public final int indexOfColumn(ConnectionType type) {
		Checks.requireNonNull(type);
		if(!isValid() || type != ConnectionType.STANDARD) {
			return 0;
		}

		int first = source.getPortCount(0);
		int second = source.getPortCount(1);
		if(source.isDualChannel()) {
			return asCount(first) + asCount(second);
		} else {
			return first + second;
		}
	}

	// in dual-channel mode each populated channel counts as a single port
	private static int asCount(int i) {
		if(i == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	public final String formatColumn(ConnectionType type, int i) {
		Checks.requireNonNull(type);
		checkType(type);
		// checkType has already thrown for any type other than STANDARD. Here, numbers outside 1
		// to the combined port count of both channels yield an Unknown Port label instead of an
		// exception.
		if(!isValid() || i <= 0 || i > totalPorts()) {
			return new StringBuffer().append("Unknown Port ").append(i).toString();
		}

		if(i <= source.getPortCount(0)) {
			return new StringBuffer().append("C1 Port ").append(i).toString();
		} else {
			// Channel-two ports are renumbered from 1: with 4 ports on channel one, port 6 reads
			// C2 Port 2.
			return new StringBuffer().append("C2 Port ").append(i - source.getPortCount(0)).toString();
		}
	}

	private int totalPorts() {
		return source.getPortCount(0) + source.getPortCount(1);
	}

	public final ProtectionType[] getEntries() {
		return new ProtectionType[0];
	}

	public final Set getKeys() {
		return new HashSet();
	}

	public final boolean isEditable2() {
		return true;
	}

	/**
	 * Sums both channels' bit rates; getCount divides by 1,000,000, so 150,000,000 plus 50,000,000
	 * gives 200.
	 */
	public final long getTimestamp() {
		return source.getBitRate(0) + source.getBitRate(1);
	}

	public final int getCount() {
		return (int) (getTimestamp() / 1000000L);
	}

	public final void onSourceChanged(ChangeEvent3 event) {
		fireStop();
	}

	private void checkType(ConnectionType type) {
		if(!isSupportedType(type)) {
			throw new IllegalArgumentException();
		} else {
			return;
		}
	}
}
