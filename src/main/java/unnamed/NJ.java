/*
 * Exchanges six STM settings of one node as CircuitDetails at index 0. start queues a request for
 * each of the six categories. fillDirtyParameter queues the stored values of five of them and does
 * not send the transceiver type. applyValues then reads six replies back into StmSettings in the
 * same fixed order and ends with complete(). Each apply step converts the raw integer with the
 * matching type's lookup. If the lookup throws, it reports the bad value next to the kept setting,
 * and only the transceiver type is then overwritten, with ReachType.NONE.
 */
package unnamed;

import java.math.BigDecimal;

public class NJ extends AbstractMessage {

	public NJ(String name, Bus bus, NodeSource node, StmSettings metadata) {

		super(name, bus, node);
		Checks.requireNonNull(metadata);

		this.node = metadata;

	}

	public final void start(MessageSink sink) {

		sink.add(new CircuitDetails(getAddress(), Category.STM_OPERATION_MODE, 0));
		sink.add(new CircuitDetails(getAddress(), Category.STM_MEDIA_TYPE, 0));
		sink.add(new CircuitDetails(getAddress(), Category.STM_FRAME_TYPE, 0));
		sink.add(new CircuitDetails(getAddress(), Category.NMS_TRANSPORT_MODE, 0));
		sink.add(new CircuitDetails(getAddress(), Category.SIGNAL_DEGRADE_THRESHOLD, 0));
		sink.add(new CircuitDetails(getAddress(), Category.OPTICAL_TRANSCEIVER_TYPE, 0));

	}

	public final void fillDirtyParameter(MessageSink sink) {

		CircuitDetails p;
		p = new CircuitDetails(getAddress(), Category.STM_OPERATION_MODE, 0);
		// The operation mode is sent as _value rather than code, matching ClockMode.fromValue in
		// applyOperationMode.
		p.value = node.getOperationMode()._value;
		sink.add(p);
		p = new CircuitDetails(getAddress(), Category.STM_MEDIA_TYPE, 0);
		p.value = node.getMediaType().code;
		sink.add(p);
		p = new CircuitDetails(getAddress(), Category.STM_FRAME_TYPE, 0);
		p.value = node.getFrameType().code;
		sink.add(p);
		p = new CircuitDetails(getAddress(), Category.NMS_TRANSPORT_MODE, 0);
		p.value = node.getTransportMode().code;
		sink.add(p);
		p = new CircuitDetails(getAddress(), Category.SIGNAL_DEGRADE_THRESHOLD, 0);
		// The threshold is encoded as a count of 1e-8 steps; see thresholdToCode.
		p.value = thresholdToCode(node.getDegradeThreshold());
		sink.add(p);

	}

	public final void applyValues(Object[] data) {

		// data must hold at least six CircuitDetails in the order start queued them; a shorter
		// array throws before complete() is reached.
		applyOperationMode((CircuitDetails)data[0]);
		applyMediaType((CircuitDetails)data[1]);
		applyFrameType((CircuitDetails)data[2]);
		applyTransportMode((CircuitDetails)data[3]);
		applyDegradeThreshold((CircuitDetails)data[4]);
		applyTransceiverType((CircuitDetails)data[5]);		
		complete();  

	}

	private void applyOperationMode(CircuitDetails p) {

		try {

			ClockMode mode = ClockMode.fromValue(p.value);
			node.setOperationMode(mode);

		} catch (Exception e) {

			reportError("STM operation mode",
					"Unknown (" + p.value + ")",
					node.getOperationMode().toString());

		}

	}

	private void applyMediaType(CircuitDetails p) {

		try {

			SonetSdhMode mode = SonetSdhMode.fromCode(p.value);
			node.setMediaType(mode);

		} catch (Exception e) {

			reportError("STM media type",
					"Unknown (" + p.value + ")",
					node.getMediaType().toString());

		}

	}

	private void applyFrameType(CircuitDetails p) {

		try {

			VirtualContainer type = VirtualContainer.fromCode(p.value);
			node.setFrameType(type);

		} catch (IllegalStateException e) {

			// An IllegalStateException from the lookup is reported as an invalid setting, not as
			// an unknown code. This catch must stay ahead of the general one.
			reportError("STM frame type",
					"Invalid setting",
					node.getFrameType().toString());

		} catch (Exception e) {

			reportError("STM frame type",
					"Unknown (" + p.value + ")",
					node.getFrameType().toString());

		}

	}

	private void applyTransportMode(CircuitDetails p) {

		try {

			NmsTransportMode mode = NmsTransportMode.fromCode(p.value);
			node.setTransportMode(mode);

		} catch (Exception e) {

			reportError("NMS transport mode",
					"Unknown (" + p.value + ")",
					node.getTransportMode().toString());

		}

	}

	private void applyDegradeThreshold(CircuitDetails p) {

		try {

			BigDecimal b = thresholdFromCode(p.value);
			node.setDegradeThreshold(b);

		} catch (Exception e) {

			reportError("Signal degrade threshold",
					"Unknown (" + p.value + ")",
					node.getThresholdFormat().format(node.getDegradeThreshold()));

		}

	}

	private void applyTransceiverType(CircuitDetails p) {

		try {

			ReachType type = ReachType.fromCode(p.value);
			node.setTransceiverType(type);

		} catch (Exception e) {

			reportError("Optical Transceiver Type",
					"Unknown (" + p.value + ")",
					ReachType.NONE.toString());
			// Unlike the other settings, an unreadable transceiver type replaces the stored value
			// with NONE, which is the value the report shows.
			node.setTransceiverType(ReachType.NONE);

		}
	}

	

	/**
	 * Maps 1 to 1e-8, 10 to 1e-7 and 100 to 1e-6. Any other code throws IllegalArgumentException,
	 * and applyDegradeThreshold turns that into a report.
	 */
	private static BigDecimal thresholdFromCode(int code) {

		switch (code) {

		case 100: return THRESHOLD_1E_6;
		case 10: return THRESHOLD_1E_7;
		case 1: return THRESHOLD_1E_8;

		}

		throw new IllegalArgumentException();

	}

	private static int thresholdToCode(BigDecimal threshold) {

		assert threshold != null;

		// The three known constants map back to 1, 10 and 100. Any other threshold is divided by
		// the 1e-8 constant using rounding mode 0 (ROUND_UP) at the threshold's own scale, and the
		// quotient is truncated to an int.
		if (threshold.equals(THRESHOLD_1E_8)) return 1;
		else if (threshold.equals(THRESHOLD_1E_7)) return 10;
		else if (threshold.equals(THRESHOLD_1E_6)) return 100;
		else return threshold.divide(THRESHOLD_1E_8, 0).intValue();

	}

	private final StmSettings node;
	/**
	 * new BigDecimal(double) holds the exact binary value of the double, so equals in
	 * thresholdToCode matches a value only if it equals these constants in both value and scale.
	 */
	private static final BigDecimal THRESHOLD_1E_8 = new BigDecimal(1.0E-8d);
	private static final BigDecimal THRESHOLD_1E_7 = new BigDecimal(1.0E-7d);
	private static final BigDecimal THRESHOLD_1E_6 = new BigDecimal(1.0E-6d);

	/**
	 * Set once when the class loads: true when assertions are off for this class. classCache holds
	 * the Class object used for the query.
	 */
	public static final boolean assertionsDisabled = !(NJ.classCache == null ? (NJ.classCache = classForName("unnamed.NJ")) : NJ.classCache).desiredAssertionStatus();

	public static Class classCache;

	/**
	 * A ClassNotFoundException is rethrown as NoClassDefFoundError, with the original exception as
	 * its cause.
	 */
	public static Class classForName(String name) {

		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}

	}

}
