package unnamed;

import wmt.common.framework.EventOID;

/**
 * Answers alarm checks from a set of alarm definitions and the primary alarm states.
 */
public abstract class NN extends ModelBase {

	public NN(String id, 
			ProductCatalog definitions, 
			SettingsVisitor settings,
			Described source) {

		super(source);
		Checks.requireNonNull(definitions, settings);

		// Binds the alarm states and the definitions to this model.
		initialize();
		this.primaryAlarms = settings;
		this.alarmDefinitions = definitions;
		bind(primaryAlarms, true);
		bind(alarmDefinitions, true);

		register(primaryAlarms);

	}

	/** Creates a gate that tests the alarm state for the given event.
	 * @param oid the alarm event identifier to test for.
	 * @param negation if set, the logical negation of the test result is returned.
	 */

	public final Gate createAlarmCheck(final EventOID oid, final boolean negation) {

		// The test runs only when isMonitoringActive is true and a definition exists for oid.
		// Otherwise the raw result is false, which becomes true when negation is set.
		return new Gate() {

			public final boolean isReady() {

				boolean pass;

				if (isMonitoringActiveFor(NN.this)) {

					pass = hasDefinitionFor(NN.this, oid) ?
							evaluateFor(NN.this, oid) :
								false;

				} else pass = false;

				return Checks.conditionalNot(pass, negation);

			}

		};

	}

	/**
	 * Returns true at the first oid whose result is true after inversion. Where the test cannot
	 * run for an oid, invert alone decides. An empty array gives false.
	 */
	public final Gate createAnyAlarmCheck(final EventOID[] oids, final boolean invert) {

		return new Gate() {

			public final boolean isReady() {

				for (int index = 0; index < oids.length; index++) {

					EventOID classifier = oids[index];

					if (isMonitoringActiveFor(NN.this) && hasDefinitionFor(NN.this, classifier)) {

						boolean result = Checks.conditionalNot(evaluateFor(NN.this, classifier), invert);
						if (result) return true;

					} else {

						if (invert) return true;

					}

				}

				return false;

			}

		};

	}

	/** Returns false only when there are no alarm definitions and the alarm states are not read. */

	private boolean isMonitoringActive() {

		if (alarmDefinitions.getAll().length == 0 && primaryAlarms.isDirty()) return false;
		return true;

	}

	/** Indicates whether an alarm definition exists for a given event classification. */

	private boolean hasAlarmDefinition(EventOID classifier) {
		return alarmDefinitions.findByEventId(classifier) != null;
	}

	/**
	 * Evaluates the state of a monitored alarm; returns false if no alarm definition
	 * could be found for the given event identifier.
	 */

	private boolean evaluateAlarm(EventOID classifier) {

		// Retrieve the alarm definition.
		AlarmDefinition alarmAlias = alarmDefinitions.findByEventId(classifier);
		if (alarmAlias == null) {
			// With assertions enabled a missing definition fails here. Without them, false is
			// returned.
			assert false : "An alarm definition cannot be found for " + "event OID " + classifier;
			return false;
		}

		// Instantiate a temporary tracked alarm entry for the alias.
		TrackedEntry alarmState = new TrackedEntry(alarmAlias);
		// The temporary entry is handed to primaryAlarms, and its flag afterwards is the alarm
		// state.
		primaryAlarms.handle(alarmState);

		// Apply the current status flag to the tracked state.
		return alarmState.hasFlag();

	}

	public final void onStatusChange(ChangeEvent3 change) {
		refreshAlarms();
	}

	public final void decorate(ConnectionPairVisitor pane) {

		Labeled title = (Labeled)pane;

		// Enabled is set true when primaryAlarms is not dirty. shouldDecorate can then overwrite
		// it with isEnabledAt(0).
		if (!primaryAlarms.isDirty()) {
			title.handleToggle(true);
		}

		if (shouldDecorate()) {

			title.handleToggle(isEnabledAt(0));
			title.handleEvent(getStateAt(0));

		}

	}

	private final SettingsVisitor primaryAlarms;
	private final ProductCatalog alarmDefinitions;

	/**
	 * These static accessors let the anonymous gates reach the private checks.
	 */
	public static boolean isMonitoringActiveFor(NN m) {
		return m.isMonitoringActive();
	}

	public static boolean hasDefinitionFor(NN m, EventOID classifier) {
		return m.hasAlarmDefinition(classifier);
	}

	public static boolean evaluateFor(NN m, EventOID classifier) {
		return m.evaluateAlarm(classifier);
	}

	public static final boolean assertionsDisabled = !(NN.classCache == null ? (NN.classCache = classForName("unnamed.NN")) : NN.classCache).desiredAssertionStatus();

	public static Class classCache;

	public static Class classForName(String name) {

		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}

	}

}
