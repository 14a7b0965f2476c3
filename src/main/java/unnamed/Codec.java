/*
 * Holds one Direction record in an ObservableValue and moves it to and from octet-string data
 * items. registerHandler decodes incoming bytes into a new Direction and commits it, and
 * findHandler encodes the current record back into an OctetStringValue. Local edits enter through
 * setRecord as a pending value, and start acknowledges them. The active flag is the connection's
 * frozen field.
 */
package unnamed;

/** Транспортное значение одной записи, хранимое в {@link ObservableValue}. */
public class Codec implements RadioTransport {
	
	private final ObservableValue connection;
	private final String label;
	private final NamedItem2 address;
	private final ObjectInstance config;
	
	/** Создает новый компонент для изменения записи. */
	public Codec(String aLabel, NamedItem2 aAddress, ObjectInstance aConfig,
			Direction anAddress) {
		label = aLabel;
		address = aAddress;
		config = aConfig;
		// The fourth constructor argument, despite its name, is the initial Direction value held
		// by the connection.
		connection = new ObservableValue(this, Direction.class, anAddress);
	}
	

	@Override public final void setActive(boolean anActive) {connection.frozen = anActive;}
	
	@Override public final boolean isActive() {return connection.frozen;}
	
	@Override public final void registerHandler(DataItem anData) throws ConfigurationException {
		// Checked only when assertions are enabled.
		assert anData.item.equals(address);
		try {
			// When the bytes cannot be decoded, fireCurrent re-notifies listeners with the
			// unchanged value. A ValueField is then thrown, carrying a change report from label to
			// "Unknown" together with the current record's text.
			connection.commit(new Direction(((OctetStringValue)anData).data));
		} catch (IllegalArgumentException e) {
			connection.fireCurrent();
			LineBuffer notification = LineBuffer.changeReport(label, "Unknown",
					describeRecord());
			throw new ValueField("Decode error", notification);
		}
	}

	@Override public final DataItem findHandler(ContextSpec aWorld) {
		OctetStringValue data = new OctetStringValue(aWorld, address, config);
		// Encodes the current value, which may still be a pending one set through setRecord.
		data.data = getRecord().toBytes();
		return data;
	}

	@Override public final String getName() {return label;}

	@Override public final void addListener(ChangeListener2 aListener) {connection.addListener(aListener);}

	@Override public final void removeListener(ChangeListener2 aListener) {connection.removeListener(aListener);}

	public final String describeRecord() {return getRecord().toString();}
	
	/** Возвращает текущее значение записи. */
	public final Direction getRecord() {return (Direction)connection.getValue();}
	
	/** Синхронизирует значение записи из указанной. */
	public final void setRecord(Direction anRecord) {connection.setPendingValue(anRecord);}
	
	public final Object getValue() {return getRecord();}
	
	public final void setValue(Object anValue) {setRecord((Direction)anValue);}
	
	/** Подтверждает текущее значение записи. */
	public final void start() {connection.acknowledge();}

}
