package unnamed;

/**
 * Reads the ODU band and stores it into the given BandAccess.
 */
public final class OduBandSetting extends AbstractMessage {
	private final BandAccess settings;

	public OduBandSetting(String name, Bus bus, NodeSource source, BandAccess settings) {
		super(name, bus, source);
		Checks.requireNonNull(settings);
		this.settings = settings;
	}

	public final void addValue(MessageSink sink) {
		sink.send(new CircuitDetails(getName(), Attributes.ODU_BAND, 0));
	}

	public final void addDetail(MessageSink sink) {
		CircuitDetails details;
		(details = new CircuitDetails(getTitle(), Attributes.ODU_BAND, 0)).value = this.settings.getBand().code;
		sink.send(details);
	}

	public final void applyValue(Object[] values) {
		CircuitDetails details = (CircuitDetails) values[0];
		try {
			TxPriority priority;
			priority = TxPriority.fromValue(details.value);
			settings.setBand(priority);
		} catch(IllegalStateException e) {
			showLines(describeError(e));
			finish();
			return;
		} catch(Exception e) {
			// Any other failure shows the unknown reply value beside the band currently held.
			// finish still runs after it.
			CodedEnum band = settings.getBand();
			showField("ODU band", new StringBuffer().append("Unknown (").append(details.value).append(")").toString(), band.name);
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
