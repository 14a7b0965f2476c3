/*
 * Detail panel with a labelled spinner that edits the ring connection count of the ring circuit
 * selected in its owning ConnectionPanel. setRow shows the panel only for RING rows. It aligns the
 * spinner's minimum, maximum and value with the default count and the ring model while the change
 * listener is detached. A spinner change made while the listener is attached writes the new count
 * back through ConnectionPanel.ringConnectionsOf.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class RingConnectionsPanel extends BasePanel {

	private final JLabel label;
	private final RateSpinnerModel spinnerModel;
	private Circuit selectedRow;
	/**
	 * Truncates the spinner value to an int. A rejected count is printed and is not rethrown.
	 */
	private ChangeListener modelListener = new ChangeListener() {

		public final void stateChanged(ChangeEvent event) {

			BigDecimal value = (BigDecimal) spinnerModel.getValue();
			try {
				ConnectionPanel.ringConnectionsOf(owner, selectedRow).setConnectionCount(value.intValue());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	};
	private final ConnectionPanel owner;

	public RingConnectionsPanel(ConnectionPanel panel) {

		super();
		owner = panel;
		setLayout(new FormLayout());
		label = new JLabel(Messages.get("CIRC_RING_CONNECTIONS"));

		spinnerModel = new RateSpinnerModel();
		NumberSpinner spinner = new NumberSpinner();
		Dimension dimension = new Dimension(50, 20);
		spinner.setMinimumSize(dimension);
		spinner.setPreferredSize(dimension);
		add(label, new GridBagBuilder(0, 0).setInsetsValues(6, 0, 6, 0).anchorNorthWest().constraints);
		add(spinner, new GridBagBuilder(1, 0, 1.0D, 1.0D).anchorWest().setInsetsValues(6, 12, 6, 0).fillVertical().constraints);
		spinnerModel.setMinimumValue(new BigDecimal(1.0), 1);
		spinner.setModel(spinnerModel);
		spinnerModel.addChangeListener(modelListener);
		// The R mnemonic moves focus to the spinner's editor field, which is component 0 of its
		// editor.
		label.setDisplayedMnemonic(KeyEvent.VK_R);
		label.setLabelFor(spinner.getEditor().getComponent(0));
	}

	public final void setRow(Circuit circuit) {

		selectedRow = circuit;
		boolean flag;

		if ((flag = (selectedRow != null && selectedRow.getType().equals(Column.RING))) == true) {
			try {

				// Detached so that the minimum, maximum and value updates below are not written
				// back as a user change. The finally block reattaches it even if a step throws.
				spinnerModel.removeChangeListener(modelListener);
				setVisible(true);
				BigDecimal decimal = new BigDecimal((double) ConnectionPanel.defaultCountOf(owner));
				// Each setting is changed only when its integer part differs from the current one,
				// so an unchanged value triggers no update.
				if (differs((BigDecimal) spinnerModel.getMinimum(), decimal)) {
					spinnerModel.setMinimum(decimal);
				}
				// The maximum is the ring model's connection count, while the value shown is its
				// port count.
				BigDecimal decimal1 = new BigDecimal((double) ConnectionPanel.ringConnectionsOf(owner, selectedRow).getConnectionCount());
				if (differs((BigDecimal) spinnerModel.getMaximum(), decimal1)) {
					spinnerModel.setMaximum(decimal1);
				}
				BigDecimal decimal2 = new BigDecimal((double) ConnectionPanel.ringConnectionsOf(owner, selectedRow).getPortCount());
				if (differs((BigDecimal) spinnerModel.getValue(), decimal2)) {
					spinnerModel.setValue(decimal2);
				}
			} finally {
				spinnerModel.addChangeListener(modelListener);
			}
		} else {
			// The row is still stored, but the panel is hidden.
			setVisible(false);
		}
	}

	/**
	 * Compares integer parts only: 2.7 against 2 gives false, and 3 against 2 gives true.
	 */
	private static boolean differs(BigDecimal decimal, BigDecimal decimal1) {

		if (decimal.intValue() != decimal1.intValue()) {
			return true;
		} else {
			return false;
		}
	}


}
