/*
 * Reads a node's modulation power capability rows and stores each row as a range in a
 * RangeTracker. start clears the tracker and queues requests for four attributes at the current
 * index: modulation, minimum power, maximum power and capacity. applyValues takes one returned
 * row, indexed by the address number of its first item, and processRow parses it. A row whose
 * modulation and capacity both come out unknown ends the read through finish. Any other row is
 * stored. Parse failures fall back to defaults and are reported.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class ModulationPowerCheck extends AbstractMessage {
	public ModulationPowerCheck(String name, Bus bus, NodeSource source, RangeTracker tracker) {
		super(name, bus, source);
		Checks.requireNonNull(tracker);
		controller = tracker;
	}

	public final void start(MessageSink sink) {
		setState(2);
		expectedCount = 64;
		capacityIndex = 0;
		controller.clearRanges();
		addCapabilityValues(sink);
	}

	private void addCapabilityValues(MessageSink sink) {
		sink.add(new CircuitDetails(getAddress(), Attributes.MOD_POWER_MODULATION, capacityIndex));
		sink.add(new CircuitDetails(getAddress(), Attributes.MOD_POWER_MINIMUM, capacityIndex));
		sink.add(new CircuitDetails(getAddress(), Attributes.MOD_POWER_MAXIMUM, capacityIndex));
		sink.add(new CircuitDetails(getAddress(), Attributes.MOD_POWER_CAPACITY, capacityIndex));
	}

	public final void applyValues(Object[] values) {
		// The row index comes from the first value's address number, not from capacityIndex.
		int index = indexOf((DataItem) values[0]);
		processRow(index, values);
	}

	private static int indexOf(DataItem attr) {
		return attr.address.getNumber();
	}

	private void processRow(int index, Object values[]) {
		Modulation mod = parseModulation(values[0], index);
		BigDecimal power = parsePower(values[1], index, true);
		BigDecimal highPower = parsePower(values[2], index, false);
		ModemCapacity capacity = ModemCapacity.UNKNOWN;
		// Capacity is parsed only while the tracker reports locked; otherwise it stays UNKNOWN, so
		// in that state any row with modulation NONE ends the read.
		if (controller.isLocked()) {
			capacity = parseMode(values[3], index);
		}
		if (capacity == ModemCapacity.UNKNOWN && mod == Modulation.NONE) {
			finish();
			return;
		} else {
			controller.putRange(mod, capacity, power, highPower);
			return;
		}
	}

	private ModemCapacity parseMode(Object value, int index) {
		CircuitDetails num = (CircuitDetails) value;
		ModemCapacity capacity;
		try {
			// Any exception from the lookup maps the capacity to UNKNOWN and reports both the raw
			// value and the fallback's name.
			capacity = ModemCapacity.forValue(num.value);
		} catch (Exception e) {
			capacity = ModemCapacity.UNKNOWN;
			reportError(new StringBuffer().append("Modulation Power Capabilites ").append(index).append(" Capacity ").toString(), new StringBuffer().append("Unknown (").append(num.value).append(")").toString(), new StringBuffer().append("").append(capacity.name).toString());
		}
		return capacity;
	}

	private BigDecimal parsePower(Object value, int index, boolean lowPower) {
		CircuitDetails num = (CircuitDetails) value;
		BigDecimal power = null;
		try {
			// The raw value is in tenths: 125 becomes 12.5, with scale 1.
			power = new BigDecimal(BigInteger.valueOf(num.value), 1);
		} catch (Exception e) {
			String name;
			// If the value fails to convert, the minimum falls back to Limits.MIN and the maximum
			// to Limits.MAX. The report shows the integer part of that fallback.
			if (lowPower) {
				power = Limits.MIN;
				name = " Minimum Power";
			} else {
				power = Limits.MAX;
				name = " Maximum Power";
			}
			reportError(new StringBuffer().append("Modulation Power Capabilites ").append(index).append(name).toString(), new StringBuffer().append("Unknown (").append(num.value).append(")").toString(), new StringBuffer().append("").append(power.intValue()).toString());
		}
		return power;
	}

	private Modulation parseModulation(Object value, int index) {
		CircuitDetails num = (CircuitDetails) value;
		Modulation mod;
		try {
			mod = Modulation.fromIndex(num.value);
		} catch (Exception e) {
			// An unknown modulation becomes NONE. Together with an UNKNOWN capacity, this ends the
			// read in processRow.
			mod = Modulation.NONE;
			reportError(new StringBuffer().append("Modulation Power Capabilites ").append(index).append(" Modulation").toString(), new StringBuffer().append("Unknown (").append(num.value).append(")").toString(), new StringBuffer().append("").append(mod.name).toString());
		}
		return mod;
	}

	private RangeTracker controller = null;

	private int capacityIndex;
}
