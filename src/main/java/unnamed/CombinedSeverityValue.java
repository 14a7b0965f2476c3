/*
 * Binds to and registers as listener on the left source and, when present, the right one;
 * onSourceChanged answers any change with notifyChanged, and reset does nothing. A null right
 * makes the left source's severity and validity the result.
 */
package unnamed;

import wmt.common.sensormodels.SeverityValueInterface;

/**
 * SeverityValue combining two other SeverityValues: it reports the higher of
 * the two severities and is valid only when both are valid.
 */
public final class CombinedSeverityValue extends ViewLifecycleAdapter implements SeverityValueInterface, Choice {
	private final SeverityValueInterface left;
	private final SeverityValueInterface right;

	public CombinedSeverityValue(Described owner, SeverityValueInterface left, SeverityValueInterface right) {
		super(owner);
		this.left = left;
		this.right = right;

		// left must be non-null and be both a DataBinder and a ChangeListener4, as must a non-null
		// right, or these casts throw.
		bind((DataBinder) left, true);
		registerListener((ChangeListener4) left);
		if (right != null) {
			bind((DataBinder) right, true);
			registerListener((ChangeListener4) right);
		}
	}

	@Override
	public final AlarmSeverity getSeverity() {
		AlarmSeverity l = left.getSeverity();
		if (right == null)
			return l;
		AlarmSeverity r = right.getSeverity();
		return l.compareTo(r) <= 0 ? r : l;
	}

	@Override
	public final boolean isValid() {
		if (right == null)
			return left.isValid();
		return left.isValid() && right.isValid();
	}

	@Override
	public final void onSourceChanged(ChangeEvent3 event) {
		notifyChanged();
	}

	@Override
	public final void reset() {
	}

	/**
	 * The visitor passed in must be a SeverityVisitor, and an invalid combination is reported as
	 * indeterminate.
	 */
	@Override
	public final void applyTo(ConnectionPairVisitor visitor) {
		((SeverityVisitor) visitor).applyStatus(isValid() ? getSeverity() : AlarmSeverity.indeterminate);
	}
}
