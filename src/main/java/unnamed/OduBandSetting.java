/*
 * Reads and writes the ODU band attribute at this message's address. It translates between the
 * attribute's numeric code and the band held in the BandAccess settings.
 */
package unnamed;

public final class OduBandSetting extends AbstractMessage {
	private final BandAccess settings;

	public OduBandSetting(String name, Bus bus, NodeSource source, BandAccess settings) {
		super(name, bus, source);
		Checks.requireNonNull(settings);
		this.settings = settings;
	}

	public final void start(MessageSink sink) {
		sink.add(new CircuitDetails(getAddress(), Attributes.ODU_BAND, 0));
	}

	/**
	 * Sends the current band's code as the value to write.
	 */
	public final void fillDirtyParameter(MessageSink sink) {
		CircuitDetails details;
		(details = new CircuitDetails(getAddress(), Attributes.ODU_BAND, 0)).value = this.settings.getBand().code;
		sink.add(details);
	}

	/**
	 * An IllegalStateException reports a calibration error and finishes. Any other failure reports
	 * the unreadable code against the current band name, then still finishes.
	 */
	public final void applyValues(Object[] values) {
		CircuitDetails details = (CircuitDetails) values[0];
		try {
			TxPriority priority;
			priority = TxPriority.fromValue(details.value);
			settings.setBand(priority);
		} catch(IllegalStateException e) {
			reportError(describeError(e));
			finish();
			return;
		} catch(Exception e) {
			CodedEnum band = settings.getBand();
			reportError("ODU band", new StringBuffer().append("Unknown (").append(details.value).append(")").toString(), band.name);
		}

		finish();
	}

	private static String[] describeError(IllegalStateException e) {
		return new String[] {
			"Software failure:",
			new StringBuffer().append("Invalid frequency calibration - ").append(e.getMessage()).append("").toString(),
			"Cannot interpret the settings."
		};
	}
}
