/*
 * Checks that the two ends of a protected radio link are set up alike. Where a value differs, it
 * mostly copies the local (PRIMARY) value onto the peer (SECONDARY) end and records a message.
 * prepare builds a settings holder for each end from its card type: FullEndpoint, SingleEndpoint
 * or ThreeSlotSet. computeReport compares only the pair whose two ends share a card type, under
 * the protection type the source currently reports. It turns the messages into a report, or
 * returns null. reportMismatches shows that report, and onCheck calls fireStop when there is one.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PathMatchChecker extends ViewLifecycleAdapter implements Checkable {

	public PathMatchChecker(Described desc, Partner source) {
		super(desc);
		Checks.requireNonNull(source);
		this.source = source;
	}

	public final void prepare() {
		// Nothing is built until the source is ready. Each needs* check returns false once its
		// holder exists, so repeated calls build each holder at most once.
		if (!source.isReady()) {
			return;
		}
		if (needsLocalEnd()) {
			localEnd = new FullEndpoint(this, NetworkRole.PRIMARY);
		}
		if (needsPeerEnd()) {
			peerEnd = new FullEndpoint(this, NetworkRole.SECONDARY);
		}
		if (needsLocalSingle()) {
			localSingle = new SingleEndpoint(this, NetworkRole.PRIMARY);
		}
		if (needsPeerSingle()) {
			peerSingle = new SingleEndpoint(this, NetworkRole.SECONDARY);
		}
		if (needsLocalTriple()) {
			localTriple = new ThreeSlotSet(this, NetworkRole.PRIMARY);
		}
		if (needsPeerTriple()) {
			peerTriple = new ThreeSlotSet(this, NetworkRole.SECONDARY);
		}
	}

	public final void reportMismatches() {
		String err[] = computeReport();
		if (err != null) {
			showWarnings(err);
		}
	}

	public final void onCheck(ChangeEvent3 s) {
		String err[] = computeReport();
		// A non-null report means at least one message was recorded in this pass.
		if (err != null) {
			fireStop();
		}
	}

	private boolean needsLocalEnd() {
		if (localEnd != null) {
			return false;
		}
		return hasPrimaryLink();
	}

	private boolean hasPrimaryLink() {
		return source.hasPrimary() && isTypeB(source.getPrimaryNode());
	}

	private boolean needsPeerEnd() {
		if (peerEnd != null) {
			return false;
		}
		return hasSecondaryLink();
	}

	private boolean hasSecondaryLink() {
		return source.hasSecondary() && isTypeB(source.getSecondaryNode());
	}

	/**
	 * Radio access cards get a FullEndpoint, data access cards get a SingleEndpoint, and SDH
	 * multiplex data access cards get a ThreeSlotSet.
	 */
	private static boolean isTypeB(Selectable node) {
		return node.getCardType() == CardType.RADIO_ACCESS_CARD;
	}

	private boolean needsLocalSingle() {
		if (localSingle != null) {
			return false;
		}
		return hasPrimarySingle();
	}

	private boolean needsLocalTriple() {
		if (localTriple != null) {
			return false;
		}
		return hasPrimaryTriple();
	}

	private boolean needsPeerTriple() {
		if (peerTriple != null) {
			return false;
		}
		return hasSecondaryTriple();
	}

	private boolean hasPrimaryTriple() {
		return source.hasPrimary() && isTypeF(source.getPrimaryNode());
	}

	private boolean hasSecondaryTriple() {
		return source.hasSecondary() && isTypeF(source.getSecondaryNode());
	}

	private boolean hasPrimarySingle() {
		return source.hasPrimary() && isTypeC(source.getPrimaryNode());
	}

	private boolean needsPeerSingle() {
		if (peerSingle != null) {
			return false;
		}
		return hasSecondarySingle();
	}

	private boolean hasSecondarySingle() {
		return source.hasSecondary() && isTypeC(source.getSecondaryNode());
	}

	private static boolean isTypeF(Selectable node) {
		return node.getCardType() == CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD;
	}

	private static boolean isTypeC(Selectable node) {
		return node.getCardType() == CardType.DATA_ACCESS_CARD;
	}

	/**
	 * synchronized does not block a nested call on the same thread, so the running flag makes such
	 * a call return null instead of starting a second comparison.
	 */
	public final synchronized String[] computeReport() {
		if (running || !source.isReady()) {
			return null;
		}
		running = true;
		try {
		// Messages are cleared on each pass, so the report holds only what this pass found.
		clearMessages();
		
		if (hasPrimaryLink() && hasSecondaryLink()) {
			// prepare must have run after the source became ready. Otherwise a holder is null, and
			// the compare steps throw NullPointerException when assertions are off.
			assert localEnd != null && peerEnd != null;
			// Hot standby and space diversity get every check, while other protection types get
			// only the path-state check and the polarity check (when they use frequency change).
			ProtectionType method = getLocalPath();
			compareTxSettings(method);
			compareBase(method);
			compareTxLevels(method);
			compareAtpc(method);
			comparePolarity(method);
		} else if (hasPrimarySingle() && hasSecondarySingle()) {
			assert localSingle != null && peerSingle != null;
			compareSingle();
		} else if (hasPrimaryTriple() && hasSecondaryTriple()) {
			assert localTriple != null && peerTriple != null;
			compareTriple();
		}
		
		String report[] = buildReport();
		return report;
		} finally {
			running = false;
		}
	}

	private void compareSingle() {
		compareEndpoints(localSingle.pathState, peerSingle.pathState);
	}

	private void compareTriple() {
		// Slots are compared only under tributary always-on or Y-cable protection; with any other
		// type, nothing is recorded for a triple pair.
		if (isEndpointType(getLocalPath())) {
			compareEndpoints(localTriple.first, peerTriple.first);
			compareEndpoints(localTriple.second, peerTriple.second);
			compareEndpoints(localTriple.third, peerTriple.third);
		}
	}

	private void compareEndpoints(NameResolver localId, NameResolver peerName) {
		try {
			// resolve returns message lines, each recorded as a mismatch, while a
			// MismatchException's message is recorded as a failure.
			String report[] = localId.resolve(peerName, getLocalPath());
			if (report != null && report.length > 0) {
				addMessages(report);
			}
		} catch (MismatchException ex) {
			addFailure(ex.message);
		}
	}

	private static boolean isEndpointType(ProtectionType method) {
		return method == ProtectionType.TRIBUTARY_ALWAYS_ON || method == ProtectionType.TRIBUTARY_Y_CABLE;
	}

	private void comparePolarity(ProtectionType type) {
		assert type != null;
		// Polarity is compared only for protection types that use frequency change, and only when
		// both ends have it enabled.
		if (!type.usesFrequencyChange()) {
			return;
		}
		if (localEnd.polarity.isEnabled() && peerEnd.polarity.isEnabled()) {
			checkPolarity();
		}
	}

	private void checkPolarity() {
		PeerPolarity pol = localEnd.polarity.getSelection();
		if (!pol.equals(peerEnd.polarity.getSelection())) {
			try {
				// The peer takes the local selection. If that setter throws, a failure line is
				// recorded in place of the mismatch line.
				peerEnd.polarity.setSelection(pol);
				addMismatch("Peer Polarity");
			} catch (Exception e) {
				addFailure("Peer Polarity");
			}
		}
	}

	private void compareTxSettings(ProtectionType type) {
		assert type != null;
		if (!isCheckable(type))
			return;
		if (localEnd.radio.isEnabled() && peerEnd.radio.isEnabled()) {
			compareSpacing();
			compareFrequency();
		}
	}

	/**
	 * Transmit settings, transmit levels and ATPC are compared only under hot standby or space
	 * diversity.
	 */
	private static boolean isCheckable(ProtectionType type) {
		return type.equals(ProtectionType.HOT_STANDBY) || type.equals(ProtectionType.SPACE_DIVERSITY);
	}

	private void compareSpacing() {
		BigDecimal val = localEnd.radio.getSpacing();
		ConnectionSettings cfg = peerEnd.radio;
		// BigDecimal.equals also compares scale, so 7.0 and 7.00 count as a mismatch and are
		// copied.
		if (!val.equals(cfg.getSpacing())) {
			try {
				cfg.setSpacing(val);
				addMismatch("Tx/Rx spacing");
			} catch (Exception e) {
				addFailure("Tx/Rx spacing");
			}
		}
	}

	private void compareFrequency() {
		BigDecimal freq = localEnd.radio.getFrequency();
		ConnectionSettings cfg = peerEnd.radio;
		if (!freq.equals(cfg.getFrequency())) {
			try {
				cfg.setFrequency(freq);
				addMismatch("Tx frequency");
			} catch (Exception e) {
				addFailure("Tx frequency");
			}
		}
	}

	private void compareBase(ProtectionType type) {
		assert type != null;
		compareEndpoints(localEnd.pathState, peerEnd.pathState);
	}

	private void compareTxLevels(ProtectionType type) {
		assert type != null;
		if (!isCheckable(type))
			return;
		// Power and mute are compared only when both ends' power settings are active.
		if (localEnd.power.isActive() && peerEnd.power.isActive()) {
			compareTxPower();
			compareTxMute();
		}
	}

	private void compareTxPower() {
		BigDecimal local = localEnd.power.getLimit();
		ThresholdSettings2 rem = peerEnd.power;
		BigDecimal remote = rem.getLimit();
		if (!remote.equals(local)) {
			try {
				rem.setLimit(local);
				addMismatch("Tx power");
			} catch (Exception e) {
				addFailure("Tx power");
			}
		}
	}

	private void compareTxMute() {
		ThresholdSettings2 ls = localEnd.power;
		boolean locked = ls.isLocked();
		ThresholdSettings2 rs = peerEnd.power;
		boolean isLocked = rs.isLocked();
		// Nothing is copied here: whichever end is not locked gets setEnabled(true). Example: with
		// the local end locked and the peer not, only the peer is changed.
		if (isLocked != locked) {
			try {
				if (!locked)
					ls.setEnabled(true);
				if (!isLocked)
					rs.setEnabled(true);
				addMismatch("Factory Tx Mute");
			} catch (Exception e) {
				addFailure("Factory Tx Mute");
			}
		}
	}

	private void compareAtpc(ProtectionType type) {
		assert type != null;
		AtpcSettings local = localEnd.atpc;
		AtpcSettings remote = peerEnd.atpc;
		if (!isCheckable(type))
			return;
		// ATPC is skipped entirely unless both ends support it.
		if (!local.isSupported() || !remote.isSupported()) {
			return;
		}
		if (local.isUsable() && remote.isUsable()) {
			compareAtpcEnabled();
			// The limits are compared only when local ATPC is enabled, after compareAtpcEnabled
			// has copied that state to the peer.
			if (local.isEnabled()) {
				compareAtpcMax();
				compareAtpcMin();
				compareAtpcTarget();
			}
		}
	}

	private void compareAtpcEnabled() {
		boolean localEnabled = localEnd.atpc.isEnabled();
		AtpcSettings atpc = peerEnd.atpc;
		if (atpc.isEnabled() != localEnabled) {
			try {
				atpc.setEnabled(localEnabled);
				addMismatch("ATPC enabled state");
			} catch (Exception e) {
				addFailure("ATPC enabled state");
			}
		}
	}

	private void compareAtpcMax() {
		BigDecimal val = localEnd.atpc.getMaxPower();
		AtpcSettings ah = peerEnd.atpc;
		if (!ah.getMaxPower().equals(val)) {
			try {
				ah.setMaxPower(val);
				addMismatch("ATPC maximum power");
			} catch (Exception e) {
				addFailure("ATPC maximum power");
			}
		}
	}

	private void compareAtpcMin() {
		BigDecimal val = localEnd.atpc.getMinPower();
		AtpcSettings ah = peerEnd.atpc;
		if (!ah.getMinPower().equals(val)) {
			try {
				ah.setMinPower(val);
				addMismatch("ATPC minimum power");
			} catch (Exception e) {
				addFailure("ATPC minimum power");
			}
		}
	}

	private void compareAtpcTarget() {
		BigDecimal val = localEnd.atpc.getFadeMargin();
		AtpcSettings ah = peerEnd.atpc;
		if (!ah.getFadeMargin().equals(val)) {
			try {
				ah.setFadeMargin(val);
				addMismatch("ATPC target fade margin");
			} catch (Exception e) {
				addFailure("ATPC target fade margin");
			}
		}
	}

	private void clearMessages() {
		messages.clear();
	}

	private void addMessages(String[] msgs) {
		for (int i = 0; i < msgs.length; i++) {
			addMismatch(msgs[i]);
		}
	}

	/**
	 * Example line: "Set <primary label> path and <secondary label> path Tx power to match for
	 * protected configuration".
	 */
	private void addMismatch(String what) {
		Checks.requireNonNull((Object) what);
		ProtectionType type = getLocalPath();
		StringBuffer buf;
		(buf = new StringBuffer()).append("Set ");
		buf.append(pathNameA(type));
		buf.append(" and ");
		buf.append(pathNameB(type));
		buf.append(" ");
		buf.append(what);
		buf.append(" to match for ");
		buf.append(describeConfig(type));
		messages.add(buf.toString());
	}

	/**
	 * The item name appears twice: "Failed to match <secondary label> path Tx power to <primary
	 * label> path Tx power for ...".
	 */
	private void addFailure(String what) {
		Checks.requireNonNull((Object) what);
		ProtectionType type = getLocalPath();
		StringBuffer buf;
		(buf = new StringBuffer()).append("Failed to match ");
		buf.append(pathNameB(type));
		buf.append(" ");
		buf.append(what);
		buf.append(" to ");
		buf.append(pathNameA(type));
		buf.append(" ");
		buf.append(what);
		buf.append(" for ");
		buf.append(describeConfig(type));
		messages.add(buf.toString());
	}

	private static String pathNameA(ProtectionType type) {
		// A null type is not expected; with assertions off, the plain word "path" is used.
		if (type == null) {
			assert false;
			return "path";
		} else {
			return new StringBuffer().append(type.getPrimaryLabel()).append(" path").toString();
		}
	}

	private static String pathNameB(ProtectionType type) {
		if (type == null) {
			assert false;
			return "path";
		} else {
			return new StringBuffer().append(type.getSecondaryLabel()).append(" path").toString();
		}
	}

	private static String describeConfig(ProtectionType which) {
		return which.isRingProtection() ? "ring configuration" : "protected configuration";
	}

	private String[] buildReport() {
		String list[] = null;
		// With no messages the report is null, which callers treat as "all matched".
		if (!messages.isEmpty()) {
			list = LineBuffer.inconsistencyReport(source.getIdentifier(), messages);
		}
		return list;
	}

	private ProtectionType getLocalPath() {
		return source.currentState();
	}

	public static Partner getSource(PathMatchChecker checker) {
		return checker.source;
	}

	/** True once the settings of both ends are there to be compared (see prepare). */
	public final boolean isChecked() {
		return (localEnd != null && peerEnd != null) || (localSingle != null && peerSingle != null)
			|| (localTriple != null && peerTriple != null);
	}

	/** Binds a setting of an end when it is a DataBinder (owned: edited through the checker). */
	public final void attachSource(Object setting, boolean owned) {
		if (setting instanceof DataBinder) {
			bind((DataBinder) setting, owned);
		}
	}

	/** Follows a setting of an end when it tells of its changes. */
	public final void addChangeListener(Object setting) {
		if (setting instanceof ItemChangeListener) {
			addListener((ItemChangeListener) setting);
		}
	}

	/**
	 * Message lines collected during the current pass, in the order they were found.
	 */
	private final List messages = new ArrayList();

	private final Partner source;

	private FullEndpoint localEnd;

	private FullEndpoint peerEnd;

	private SingleEndpoint localSingle;

	private SingleEndpoint peerSingle;

	private ThreeSlotSet localTriple;

	private ThreeSlotSet peerTriple;

	/**
	 * Set only while computeReport runs; it is reset in a finally block, so an exception does not
	 * leave it set.
	 */
	private boolean running = false;
}
