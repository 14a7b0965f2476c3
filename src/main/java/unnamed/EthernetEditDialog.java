/*
 * Lets the user edit a SlotManager in a modal dialog that works on a separate copy, so the
 * caller's model changes only when OK is pressed. showDialog copies the model into the working
 * copy, sets the OK button's state and shows the dialog. The switch-port panel and the weights
 * panel both edit that working copy, and each selection change on it re-checks whether OK may be
 * enabled. OK hides the dialog and copies the working copy back into the model. Cancel only hides
 * the dialog, and the next showDialog overwrites any leftover edits.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class EthernetEditDialog {
    private final JDialog dialog;
    private final SlotManager model;
    private final SlotManager workingModel;
    private final JButton applyButton;
    private final ButtonSizer mnemonics;

    public EthernetEditDialog(JFrame parentFrame, SlotManager model) {
        this.mnemonics = new ButtonSizer();
        this.model = model;
        // The working copy shares the model's host but holds none of its data until showDialog
        // calls copyFrom.
        this.workingModel = new SlotManager(model.host);
        CustomWeightsPanel weightsPanel = new CustomWeightsPanel(workingModel, this.mnemonics);

        PanelController panelController = new PanelController(workingModel, null, true);
        // Every selection change in the working copy re-evaluates the OK button through
        // refreshButtonState.
        workingModel.onSelect(new ChangeListener2() {
            public final void onChange(FlagEvent e) {
                refreshButtonState(EthernetEditDialog.this);
            }
        });

        this.dialog = new JDialog(parentFrame, Messages.get("ETH_EDIT_AGG"), true);
        JButton resetButton = new JButton(Messages.get("COMMON_RESET"));

        this.mnemonics.assignMnemonic(resetButton, /*VK_R*/'R');

        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                resetPressed(EthernetEditDialog.this);
            }
        });

        ButtonBar buttons = new ButtonBar(dialog);
        buttons.panel.setBorder(BorderFactory.createEmptyBorder(18, 0, 0, 0));
        buttons.addComponent(resetButton);
        buttons.addSpacer();

        // The OK button is kept in a field so updateApplyEnabled can toggle it later; the Cancel
        // button needs no reference.
        this.applyButton = buttons.createOkButton(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                applyPressed(EthernetEditDialog.this);
            }
        });
        buttons.createCancelButton(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                cancelPressed(EthernetEditDialog.this);
            }
        });
        JPanel dialogPanel = new JPanel(new BorderLayout());
        AppStyles.applyPanelBorder(dialogPanel);

        dialogPanel.add(wrapInPanel(panelController.panel, Messages.get("ETH_SWITCH_PORTS")), BorderLayout.NORTH);
        dialogPanel.add(wrapInPanel(weightsPanel.panel, Messages.get("ETH_WEIGHTS")), BorderLayout.CENTER);
        dialogPanel.add(buttons.panel, BorderLayout.SOUTH);

        Container dialogContent = dialog.getContentPane();
        dialogContent.setLayout(new BorderLayout());
        dialogContent.add(dialogPanel, BorderLayout.CENTER);
        WindowUtils.bindEscapeKey(dialog);
        dialog.setResizable(false);
    }

    /**
     * Reset clears only the working copy; the caller's model changes only if OK is pressed
     * afterwards.
     */
    private void resetModel() {
        workingModel.clearSlots();
    }

    /**
     * The titled border goes on the inner component, which is then placed alone in the centre of a
     * fresh BorderLayout panel.
     */
    private static Component wrapInPanel(JComponent container, String title) {
        JPanel panel = new JPanel(new BorderLayout());
        AppStyles.applyTitledBorder(container, title);
        panel.add(container, BorderLayout.CENTER);
        return panel;
    }

    public void showDialog() {
        // Copying first throws away edits left over from a cancelled session, and the OK state is
        // then recomputed from that fresh copy.
        workingModel.copyFrom(model);
        updateApplyEnabled();
        WindowUtils.packAndCenter((Window) dialog);
        // The dialog is modal, so this call does not return until OK or Cancel hides it.
        dialog.setVisible(true);
    }

    private void applyAndClose() {
        dialog.setVisible(false);
        saveToModel();
    }

    private void hideDialog() {
        dialog.setVisible(false);
    }

    private void saveToModel() {
        model.copyFrom(workingModel);
    }

    private void updateApplyEnabled() {
        // OK is enabled only while the working copy reports that it is balanced.
        applyButton.setEnabled(workingModel.isBalanced());
    }

    /**
     * These static entry points are what the anonymous listeners in the constructor call.
     */
    public static void refreshButtonState(EthernetEditDialog editor) {
        editor.updateApplyEnabled();
    }

    public static void resetPressed(EthernetEditDialog editor) {
        editor.resetModel();
    }

    public static void applyPressed(EthernetEditDialog editor) {
        editor.applyAndClose();
    }

    public static void cancelPressed(EthernetEditDialog editor) {
        editor.hideDialog();
    }
}
