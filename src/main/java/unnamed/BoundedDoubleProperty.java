/*
 * Holds one double in an ObservableValue and converts it to and from a scaled long device payload,
 * keeping it within an inclusive [minValue, maxValue] range. setValue and setObject range-check
 * and stage a pending value. registerHandler decodes an incoming LongIntType by dividing by scale
 * and commits it, or rejects it with a ValueField error. findHandler encodes the current value by
 * multiplying by scale and rounding. Listener registration and the frozen (active) flag go
 * straight through to the shared ObservableValue.
 */
package unnamed;

/**
 * A double-valued property restricted to a range and scaled when encoded.
 */
public class BoundedDoubleProperty implements RadioTransport {

	private final ObservableValue value;

	private final String label;
	private final NamedItem2 key;
	private final ObjectInstance format;
	private final double minValue;
	private final double maxValue;
	private final double scale;

	public final void setValue( double value) throws IllegalArgumentException {
		if (!this.inRange( value)) {
			throw new IllegalArgumentException( "Expected range: " + this.minValue + "-" + this.maxValue + " got: " + value);
		}

		// Only stages a pending value; within this class registerHandler is the one path that
		// commits.
		this.value.setPendingValue( new Double( value));
	}

	public final String toText() {
		return Double.toString( this.getValue());
	}

	public final Object toObject() {
		return new Double( this.getValue());
	}

	public final void registerHandler( DataItem payload) throws ConfigurationException {
		assert payload.item.equals( this.key);
		// Decoding divides by scale, e.g. a raw 1234 with scale 100 becomes 12.34; the cast
		// expects a LongIntType payload.
		double deviceValue = ((LongIntType)payload).value / this.scale;

		if (!this.inRange( deviceValue)) {
			// An out-of-range reading leaves the held value unchanged, fires the current value
			// again, and reports the label with the rejected value beside the current one.
			this.value.fireCurrent();
			final LineBuffer descriptor = LineBuffer.changeReport(
					this.label, "Unknown" + " (" + deviceValue + ")", Double.toString( this.getValue()));
			throw new ValueField( "Decode error", descriptor);
		}
		this.value.commit( new Double( deviceValue));
	}

	private boolean inRange( double deviceValue) {
		return deviceValue >= this.minValue && deviceValue <= this.maxValue;
	}

	public final void setObject( Object value) {
		this.setValue( ((Double) value).doubleValue());
	}

	@Override
	public final void start() {
		this.value.acknowledge();
	}

	public final DataItem findHandler( ContextSpec envelope) {
		LongIntType payload = new LongIntType( envelope, key, format);
		// Encoding multiplies and rounds, e.g. 12.345 with scale 100 gives 1234.5, sent as 1235.
		payload.value = Math.round( this.getValue() * this.scale);
		return payload;
	}

	public BoundedDoubleProperty(String label, NamedItem2 key, ObjectInstance format, double initialValue, double scale) {
		// With these bounds any finite value passes inRange; NaN still fails, as every comparison
		// with it is false.
		this( label, key, format, initialValue, -Double.MAX_VALUE, Double.MAX_VALUE, scale);
	}

	public BoundedDoubleProperty(String label, NamedItem2 key, ObjectInstance format, double initialValue, double minValue, double maxValue, double scale) {
		this.label = label;
		this.key = key;
		this.format = format;

		this.minValue = minValue;
		this.maxValue = maxValue;
		this.scale = scale;

		// The initial value is stored without a range check.
		this.value = new ObservableValue( this, java.lang.Double.class, new Double( initialValue));
	}

	@Override
	public final String getName() {
		return this.label;
	}

	@Override
	public final void addListener( ChangeListener2 listener) {
		this.value.addListener( listener);
	}

	@Override
	public final void removeListener( ChangeListener2 listener) {
		this.value.removeListener( listener);
	}

	public final double getValue() {
		return ((Double) this.value.getValue()).doubleValue();
	}

	@Override
	public final void setActive( boolean state) {
		this.value.frozen = state;
	}

	@Override
	public final boolean isActive() {
		return this.value.frozen;
	}

	@Override
	public String toString() {
		return this.getName() + "[" + this.format + "]=" + this.value.getValue();
	}

}
