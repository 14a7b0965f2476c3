/*
 * Builds a Swing panel for choosing one of five bridge modes with radio buttons, and keeps the
 * radio selection, which radios are shown, and the aggregation edit button in step with the mode
 * held by the model's mode state. A radio click runs onModeSelected, which maps the selected radio
 * to a BridgeMode, stores it in the mode state and then calls refreshVisibility. The constructor
 * also ends with refreshVisibility, so the initial selection comes from the stored mode rather
 * than the transparent default. The edit dialog and the settings panel controller are built from
 * the same mode state that the radios write to.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class EthModePanel {
    private final EthernetEditDialog modeCommand;

    private final JButton editAggButton = new JButton(Messages.getString("ETH_EDIT_AGG")
        + "...");

    private final JLabel modeLabel = new JLabel(Messages.getString("ETH_MODE")
        + ":");

    /** panel on the left that holds the mode switch */
    private final BasePanel topPanel = new BasePanel();

    private final BasePanel bottomPanel = new BasePanel();

    public final BasePanel mainPanel = new BasePanel(new FormLayout());

    private final JRadioButton transparentModeRadio = new JRadioButton();

    private final JRadioButton mixedModeRadio = new JRadioButton();

    private final JRadioButton bridgeMixVlanRadio = new JRadioButton();

    private final JRadioButton bridgedVlanRadio = new JRadioButton();

    private final JRadioButton vlanModeRadio = new JRadioButton();

    private final ButtonGroup modeGroup = new ButtonGroup();

    private final PanelController vlanSettingsPanel;

    private final RstpBridgeModel model;

    /**
     * Create a new Ethernet mode panel
     */
    public EthModePanel(ButtonSizer buttonGroup, RstpBridgeModel model) {
        this.model = model;
        // The dialog and the settings controller get the mode state object returned at
        // construction, so a mode stored by onModeSelected is seen through that object.
        this.modeCommand = new EthernetEditDialog(AppContext
            .getInstance(), getModeState());
        this.vlanSettingsPanel = new PanelController(
            getModeState(), this.model, false);
        buttonGroup.setMnemonic(editAggButton,
            KeyEvent.VK_G);
        // This first visibility only checks the model; refreshVisibility later also requires
        // transparent mode.
        editAggButton.setVisible(model.canEditAggregation());
        editAggButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                modeCommand.showDialog();
            }
        });

        Border radioBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);

        // One listener is shared by all five radios; it ignores the event source and reads
        // whichever radio is selected.
        ActionListener modeListener = new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                onModeSelected();
            }
        };

        transparentModeRadio.setText(Messages.getString("ETH_TRANS"));
        transparentModeRadio.setBorder(radioBorder);
        buttonGroup.setMnemonic(transparentModeRadio,
            KeyEvent.VK_T);
        transparentModeRadio
            .setName("transparentModeRadio");
        transparentModeRadio.addActionListener(modeListener);

        // configureRadio derives the component name from the localized label, while the
        // transparent and vlan radios get fixed names set by hand.
        configureRadio(mixedModeRadio, Messages.getString("ETH_MIXED"),
            'x', radioBorder, buttonGroup, modeListener);
        configureRadio(bridgeMixVlanRadio,
            Messages.getString("ETH_BRIDGE_MIX_VLAN"), 'M', radioBorder,
            buttonGroup, modeListener);
        configureRadio(bridgedVlanRadio,
            Messages.getString("ETH_BRIDGED_VLAN"), 'A', radioBorder,
            buttonGroup, modeListener);

        vlanModeRadio.setText(Messages.getString("ETH_VLAN"));
        vlanModeRadio.setBorder(radioBorder);
        buttonGroup.setMnemonic(vlanModeRadio,
            'v');
        vlanModeRadio.setName("vlanModeRadio");
        vlanModeRadio.addActionListener(modeListener);

        // mode button group
        modeGroup.add(transparentModeRadio);
        modeGroup.add(mixedModeRadio);
        modeGroup.add(vlanModeRadio);
        modeGroup.add(bridgeMixVlanRadio);
        modeGroup.add(bridgedVlanRadio);

        // default to transparent mode
        transparentModeRadio.setSelected(true);

        topPanel.setLayout(new FormLayout());

        // Display order follows the row index, not the order radios were added to the group, so
        // the vlan radio at row 6 sits above the two bridged radios at rows 7 and 8.
        topPanel.add(modeLabel, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, 0, new Insets(0, 0, 6, 0), 0, 0));
        topPanel.add(transparentModeRadio, new GridBagSpec(0, 1, 1, 1, 0.0,
            0.0, GridBagConstraints.WEST, 0, new Insets(0, 12, 0, 0), 0, 0));
        topPanel.add(mixedModeRadio, new GridBagSpec(0, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, 0, new Insets(0, 12, 0, 0), 0, 0));
        topPanel.add(vlanModeRadio, new GridBagSpec(0, 6, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, 0, new Insets(0, 12, 0, 0), 0, 0));
        topPanel.add(bridgeMixVlanRadio, new GridBagSpec(0, 7,
            1, 1, 0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(0, 12, 0, 0),
            0, 0));
        topPanel.add(bridgedVlanRadio, new GridBagSpec(0, 8,
            1, 1, 0.0, 0.0, GridBagConstraints.WEST, 0, new Insets(0, 12, 0, 0),
            0, 0));

        topPanel.add(editAggButton, new GridBagBuilder(0,
            10)
            .setInsets(new Insets(12, 0, 0, 0)).constraints);

        bottomPanel.add(vlanSettingsPanel.panel,
            new GridBagSpec(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, 0,
                new Insets(0, 0, 0, 0), 0, 0));
        // The spacer at column 10 has weight 1 and horizontal fill, so it takes the spare width
        // and keeps the settings panel to the left.
        bottomPanel.add(new Spacer(), new GridBagSpec(10, 0, 1, 1, 1, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
                0, 0, 0, 0), 0, 0));

        mainPanel.add(topPanel, new GridBagBuilder(0, 0).setInsets(
            new Insets(0, 0, 0, 12)).constraints);
        mainPanel.add(bottomPanel, new GridBagBuilder(1, 0)
            .fillHorizontalWeighted().constraints);

        // Runs after the default selection above, so the radio matching the stored mode replaces
        // it.
        refreshVisibility(); // sets the correct radio button selected
    }

    /** builds a mode radio */
    private static void configureRadio(JRadioButton radio, String label,
            char mnemonic, Border radioBorder, ButtonSizer buttonGroup,
            ActionListener listener) {
        radio.setText(label);
        radio.setBorder(radioBorder);
        buttonGroup.setMnemonic(radio, mnemonic);
        // For example, a label of "Mixed" gives the name "mixedModeRadio"; the name changes with
        // the message text.
        radio.setName(label.toLowerCase() + "ModeRadio");
        radio.addActionListener(listener);
    }

    /**
     * Called when the user selects a mode radio button
     */
    private void onModeSelected() {
        // Radios are tested in a fixed order, and when none of the first four is selected the mode
        // falls through to VLAN.
        BridgeMode mode = transparentModeRadio.isSelected() ? BridgeMode.TRANSPARENT
                : mixedModeRadio.isSelected() ? BridgeMode.MIXED
                        : bridgeMixVlanRadio.isSelected() ? BridgeMode.BRIDGED_MIXED
                                : bridgedVlanRadio.isSelected() ? BridgeMode.BRIDGED_VLAN
                                        : BridgeMode.VLAN;

        // update the bridge mode in the bridge model
        getModeState().setMode(mode);
        // Re-reads the mode from the mode state, so the selection and button visibility follow
        // what setMode stored.
        refreshVisibility();
    }

    /**
     * Get the mode model.
     * 
     * @return the mode model
     */
    private SlotManager getModeState() {
        // Fetched from the model on every call rather than kept in a field.
        return this.model.getModeModel();
    }

    private void refreshVisibility() {
        BridgeMode bridgeMode = this.getModeState().getMode();
        bridgeMixVlanRadio.setVisible(model
            .supportsMode(BridgeMode.BRIDGED_MIXED));
        bridgedVlanRadio.setVisible(model
            .supportsMode(BridgeMode.BRIDGED_VLAN));
        mixedModeRadio.setVisible(model
            .supportsMode(BridgeMode.MIXED));
        vlanModeRadio.setVisible(model
            .supportsMode(BridgeMode.VLAN));
        transparentModeRadio.setVisible(model
            .supportsMode(BridgeMode.TRANSPARENT));
        // For example, switching from TRANSPARENT to MIXED hides the edit button even when the
        // model allows aggregation editing.
        topPanel.setComponentVisible(editAggButton,
            model.canEditAggregation() && bridgeMode == BridgeMode.TRANSPARENT);
        // The settings panel is refreshed on every call, including from the constructor.
        vlanSettingsPanel.update();
        if (bridgeMode == BridgeMode.TRANSPARENT) {
            transparentModeRadio.setSelected(true);
        } else if (bridgeMode == BridgeMode.MIXED) {
            mixedModeRadio.setSelected(true);
        } else if (bridgeMode == BridgeMode.VLAN) {
            vlanModeRadio.setSelected(true);
        } else if (bridgeMode == BridgeMode.BRIDGED_MIXED) {
            bridgeMixVlanRadio.setSelected(true);
        } else if (bridgeMode == BridgeMode.BRIDGED_VLAN) {
            bridgedVlanRadio.setSelected(true);
        } else {
            // Reached only when the stored mode is none of the five checked values; the selection
            // is then left unchanged, and with assertions enabled an AssertionError is thrown.
            assert false;
        }
    }
}
