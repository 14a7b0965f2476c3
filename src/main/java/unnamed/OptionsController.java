package unnamed;

/**
 * The OptionsController contains the job logic for applying
 * and resetting the settings changes.
 */
public final class OptionsController extends StatefulControl implements TaskOptions {

	private final ChannelGroup group;


	/**
	 * @param context the context.
	 * @param model the model.
	 * @param tables the table registry.
	 * @param nodes the nodes the tables are accessed from.
	 */
	public OptionsController(
		final Described context, final ProtectionModel model, final TableRegistry tables, final NodeSource nodes) {

		super(context, model);

		// The group reads these attributes and calls applySettings through the callback below.
		group = new ChannelGroup(
			tables, nodes,
			new NamedItem2[] {
				Attributes.SECONDARY_STATE,
				Attributes.PRIMARY_STATE,
				Attributes.TERTIARY_STATE,
				Attributes.SECOND_COUNT,
				Attributes.FIRST_COUNT,
				Attributes.SECOND_COUNT,
				Attributes.TERTIARY_ENABLED
			},
			new Callback() {
					public final void run() {
						applySettings();
					}
				}
		);
	}


	public final void onTrigger(int newValue) {
		group.setInterval(interval);
	}

	public final void onStart() {
		// do nothing
	}

	public final void setSuppressed(boolean flag) {
		group.batched = flag;
	}

	public final void onAttach() {
		if (enabled) {
			group.startAll();
		}
		else {
			commitDirty();
			notifyChanged();
		}
	}

	public final void onDetach() {
		group.stopAll();
	}

	/**
	 * Store the values read by the channel group to the model.
	 */
	public final void applySettings() {

		// Nothing is applied until every attribute has been read.
		if (!group.allReady()) {
			return;
		}

		// Cleared first, so the commit at the end runs only if dirty was set again during this
		// method.
		dirty = false;
		// Each state block fails on its own. A missing or non-numeric value leaves that state
		// unchanged, and the method continues.
		try {
			int protectionMode = ((Number) group.getValue(Attributes.SECONDARY_STATE)).intValue();
			setSecondaryState(ProtectionMode.fromValue(protectionMode));
		}
		catch (final Exception e) {
			// ignore
		}

		try {
			int protection = ((Number) group.getValue(Attributes.PRIMARY_STATE)).intValue();
			setPrimaryState(ProtectionMode.fromValue(protection));
		}
		catch (final Exception e) {
			// ignore
		}

		try {
			final ProtectionMode lockMode = (ProtectionMode)
			ProtectionMode.lockingPath.lookup(((Number) group.getValue(Attributes.TERTIARY_STATE)).intValue());

			// OFF means unlocked with PRIMARY_AND_SECONDARY. Any other mode locks, and the lock
			// mode is used only when TERTIARY_ENABLED is non-zero.
			final boolean locked = lockMode != ProtectionMode.OFF;

			if (locked) {
				 setTertiaryState(
					isNonZero(((Number) group.getValue(Attributes.TERTIARY_ENABLED)).intValue())
				 ?   lockMode
				 :   ProtectionMode.PRIMARY_AND_SECONDARY
				);
			}
			else {
				setTertiaryState(ProtectionMode.PRIMARY_AND_SECONDARY);
			}
			setLocked(locked);
		}
		catch (final InvalidCodeException e) {
			// ignore
		}

		// Unlike the blocks above, these reads are unguarded. A null or non-numeric value throws
		// out of the method and skips notifyChanged.
		setSecondCount(((Number) group.getValue(Attributes.SECOND_COUNT)).intValue());
		setFirstCount(((Number) group.getValue(Attributes.FIRST_COUNT)).intValue());
		setThirdCount(((Number) group.getValue(Attributes.SECOND_COUNT)).intValue());

		notifyChanged();
		if (dirty) commitDirty();

	}

	private static boolean isNonZero(int nr) {
		if (nr != 0) return true;
		else return false;
	}
}
