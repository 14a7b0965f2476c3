/*
 * Builds a Swing filter bar for a MacAddressTable: a checkbox turns filtering on, a combo picks
 * one of four filter kinds, and only the input for that kind is shown. The checkbox, type combo,
 * status combo, ports field and MAC field report to actionPerformed, and the MAC and VLAN fields
 * also submit through a change listener, so edits reach the table through addRows at once. A
 * submit sends the selected kind with its values when that input has a value; otherwise, or when
 * filtering is turned off, it sends FilterType.NONE with no values.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public final class VlanFilterPanel implements ActionListener {
	private final JLabel vlanLabel = new JLabel("VLAN ID");

	private final JLabel macLabel = new JLabel("MAC ADDRESS-HEX");

	private final JLabel statusLabel = new JLabel("STATUS");

	private final JLabel portsLabel = new JLabel("PORT MEMBERS");

	private final JCheckBox filterCheck = new JCheckBox("Filter Snapshot By:", false);

	private VlanIdField vlanField;

	private MacAddressField macField;

	private PortsField portsField;

	private StatusComboBox statusCombo;

	private JComboBox typeSelector;

	public JPanel panel;

	private MacAddressTable listener = null;

	private BasePanel contentPanel;

	public VlanFilterPanel(MacAddressTable listener) {
		typeSelector = new JComboBox();
		vlanField = new VlanIdField();
		macField = new MacAddressField();
		portsField = new PortsField();
		this.listener = listener;
		buildUi();
	}

	private void buildUi() {
		this.statusCombo = new StatusComboBox(OperatingMode.values2());
		this.statusCombo.addActionListener(this);
		this.statusCombo.setEnabled(false);

		typeSelector.addActionListener(this);
		typeSelector.setEnabled(false);

		this.portsField.addListener(this);

		this.macField.addActionListener(this);
		macField.setMinimumSize(new Dimension(150, 5));
		macField.setSize(new Dimension(150, 5));
		macField.setPreferredSize(new Dimension(150, 5));
		// One listener instance serves both text fields, and each change submits the filter at
		// once.
		ChangeListener5 changeListener = new ChangeListener5() {
			@Override
			public final void onChange(ChangeEvent4 event) {
				submit(VlanFilterPanel.this);
			}
		};
		macField.addChangeListener(changeListener);

		this.vlanField.setMinimumSize(new Dimension(150, 5));
		this.vlanField.setSize(new Dimension(150, 5));
		this.vlanField.setPreferredSize(new Dimension(150, 5));
		this.vlanField.addChangeListener(changeListener);
		panel = new JPanel(new FormLayout());
		Border emptyBorder = BorderFactory.createEmptyBorder(6, 0, 0, 0);
		Border titleBorder = BorderFactory.createTitledBorder("                                             ");
		Border compound = BorderFactory.createCompoundBorder(emptyBorder, titleBorder);
		panel.setBorder(compound);
		// The type combo is filled here; populateTypes adds the four kinds only if the combo is
		// empty, so a repeat call changes nothing.
		populateTypes();
		filterCheck.setFocusPainted(true);
		filterCheck.addActionListener(this);
		filterCheck.setMnemonic('l');
		filterCheck.setContentAreaFilled(false);
		this.contentPanel = new BasePanel(new FormLayout());
		contentPanel.add(typeSelector, new GridBagBuilder(1, 1).setInsets(new Insets(4, 12, 6, 6)).fillHorizontal()
				.constraints);
		contentPanel.add(vlanField, new GridBagBuilder(2, 1).setInsets(new Insets(4, 6, 6, 6)).fillHorizontal().constraints);
		contentPanel.add(macField, new GridBagBuilder(2, 1).setInsets(new Insets(3, 6, 6, 6)).fillHorizontal().constraints);
		contentPanel.add(portsField.component,
				new GridBagBuilder(2, 1).setInsets(new Insets(0, 6, 6, 6)).fillHorizontal().constraints);
		contentPanel.add(statusCombo, new GridBagBuilder(2, 1).setInsets(new Insets(4, 6, 6, 6)).fillHorizontal().constraints);
		contentPanel.add(new Spacer(), new GridBagBuilder(4, 1).fillHorizontalWeighted().constraints);
		panel.add(filterCheck, new GridBagBuilder(1, 0).setInsets(new Insets(-24, 2, 0, 6)).anchorNorthEast().constraints);
		panel.add(new Spacer(), new GridBagBuilder(2, 0).setGridPosition(2, 1).weightX().constraints);
		panel.add(new Spacer(), new GridBagBuilder(1, 0).setGridPosition(2, 1).weightY().constraints);
		panel.add(contentPanel,
				new GridBagBuilder(1, 2).setGridPosition(2, 1).anchorNorthEast().constraints);
		panel.add(new Spacer(), new GridBagBuilder(3, 2).weightX().constraints);
		Dimension filterSize = new Dimension(480, 72);
		panel.setMinimumSize(filterSize);
		panel.setPreferredSize(filterSize);

		this.panel.validate();
		// The inputs' panel starts disabled; applyFilterState enables it when the checkbox is
		// ticked and disables it when cleared.
		this.contentPanel.setEnabled(false);

	}

	/**
	 * Kinds are listed MAC, PORTS, STATUS, VLAN and index 0 is selected, so MAC is the starting
	 * kind.
	 */
	private void populateTypes() {
		FilterType[] types = { FilterType.MAC, FilterType.PORTS, FilterType.STATUS, FilterType.VLAN };
		if (typeSelector.getItemCount() == 0) {
			for (int i = 0; i < types.length; i++) {
				typeSelector.addItem(types[i]);
			}
			typeSelector.setSelectedIndex(0);
		}
	}

	/**
	 * Shows the field and label of the given kind and hides the other three pairs; for any kind
	 * outside those four, such as NONE, all are hidden.
	 */
	private void updateVisibility(FilterType type) {
		vlanLabel.setVisible(type.equals(FilterType.VLAN));
		vlanField.setVisible(type.equals(FilterType.VLAN));
		macField.setVisible(type.equals(FilterType.MAC));
		macLabel.setVisible(type.equals(FilterType.MAC));
		portsField.setVisible(type.equals(FilterType.PORTS));
		portsLabel.setVisible(type.equals(FilterType.PORTS));
		statusCombo.setVisible(type.equals(FilterType.STATUS));
		statusLabel.setVisible(type.equals(FilterType.STATUS));
		panel.updateUI();
	}

	/**
	 * Moves focus to the selected kind's input, then shows only that input and repaints. Example:
	 * with STATUS selected, the status combo gets focus and is the only input left visible.
	 */
	private void focusSelected() {
		FilterType type = (FilterType) typeSelector.getSelectedItem();
		if (type.equals(FilterType.VLAN))
			vlanField.grabFocus();
		else if (type.equals(FilterType.MAC))
			macField.grabFocus();
		else if (type.equals(FilterType.PORTS))
			portsField.requestFocus();
		else if (type.equals(FilterType.STATUS))
			statusCombo.grabFocus();
		else
			statusCombo.setVisible(true);
		updateVisibility(type);
		panel.repaint();
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// A checkbox click re-evaluates the whole filter state; any other control submits the
		// current filter.
		if (e.getSource() == filterCheck) {
			focusSelected();
			applyFilterState();
		} else {
			focusSelected();
			submitFilter();
		}
	}

	private boolean isFilterSelected() {
		return filterCheck.isSelected();
	}

	/**
	 * Turning the filter off clears it by sending NONE with null values and false.
	 */
	private void applyFilterState() {
		boolean filterOn = isFilterSelected();
		contentPanel.setEnabled(filterOn);
		if (filterOn)
			submitFilter();
		else
			this.listener.addRows(FilterType.NONE, null, false);
	}

	/**
	 * doEmptyFilter stays true when the selected input has nothing, so NONE is sent instead, and a
	 * null type sends nothing. Example: MAC selected with an empty address field sends NONE, null,
	 * false. A kind outside the four sends that kind and then NONE, both with null.
	 */
	private void submitFilter() {
		FilterType type = (FilterType) typeSelector.getSelectedItem();
		boolean isFilterOn = isFilterSelected();
		boolean doEmptyFilter = true;
		if (type != null) {
			if (type.equals(FilterType.VLAN)) {
				if (vlanField.hasValue()) {
					doEmptyFilter = false;
					listener.addRows(type, vlanField.getVlanIds(), isFilterOn);
				}
			} else if (type.equals(FilterType.MAC)) {
				if (macField.hasValue()) {
					doEmptyFilter = false;
					listener.addRows(type, macField.getAddresses(), isFilterOn);
				}
			} else if (type.equals(FilterType.PORTS)) {
				if (PortsField.isSelected()) {
					doEmptyFilter = false;
					listener.addRows(type, portsField.getValues(), isFilterOn);
				}
			} else if (type.equals(FilterType.STATUS)) {
				if (StatusComboBox.isSelected()) {
					doEmptyFilter = false;
					listener.addRows(type, statusCombo.getValues(), isFilterOn);
				}
			} else {
				listener.addRows(type, null, false);
			}

			if (doEmptyFilter) {
				listener.addRows(FilterType.NONE, null, false);
			}
		}
	}

	/**
	 * Static entry used by the change listener to reach the private submitFilter.
	 */
	public static void submit(VlanFilterPanel vlanFilterPanel) {
		vlanFilterPanel.submitFilter();
	}
}
