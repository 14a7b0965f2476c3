/*
 * Builds a modal dialog that asks the user to confirm a restore from backup, and reports whether
 * OK was chosen. The constructor stacks a general notice, then an optional version warning from
 * versionWarning, then an optional configuration warning from the current snapshot's
 * describeChanges, each on its own grid row. When either warning appears, the dialog gets the
 * warning decoration and Cancel becomes the default button; otherwise OK is the default. Both
 * buttons share one listener that goes through handleAction to closeDialog, which records the
 * answer that showDialog returns once the modal window closes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;

public final class RestoreConfirmDialog
{
    private final JDialog dialog;
    /**
     * Stays false unless OK is pressed, so closing the window any other way makes showDialog
     * report no confirmation.
     */
    private       boolean confirmed                          = false;
    private final JButton  okButton                          = new JButton("OK");
    private final JButton  cancelButton                      = new JButton("Cancel");
    /**
     * One listener serves both buttons; handleAction tells them apart by comparing the event
     * source with each button.
     */
    private final ActionListener actionListener = new ActionListener()
    {
        public final void actionPerformed (ActionEvent e)
        {
            handleAction (e.getSource());
        }
    };

    public RestoreConfirmDialog (Dialog owner,
                                 DottedVersion terminalVersion,
                                 DottedVersion backupVersion,
                                 IpConfigSnapshot current,
                                 IpConfigSnapshot original)
    {
        okButton.addActionListener (actionListener);
        cancelButton.addActionListener (actionListener);

        final JPanel panel = new JPanel (new FormLayout());
        AppStyles.applyPanelBorder (panel);

        // Next free grid row, advanced after each message so optional warnings stack without gaps;
        // with only the configuration warning present it goes to row 1, the spacer lands on row 2
        // and the buttons on row 3.
        int row = 0;

        final JLabel warning1 = createMessageLabel (
            "Restoring from a backup will replace the entire configuration of the terminal " +
            "and will cause the terminal to perform a software reset.", false);
        panel.add (warning1, new GridBagBuilder (0, 0).setGridPosition (1, 1).setInsets (new Insets (0, 0, 12, 0)).fillHorizontal().constraints);
        row++;

        // Any warning switches the decoration to the warning style and makes Cancel the default
        // button, so pressing Enter cancels rather than confirms.
        boolean hasWarnings = false;
        final String versionMessage = versionWarning (backupVersion, terminalVersion);

        if (versionMessage != null)
        {
            hasWarnings = true;
            final JLabel warning2 = createMessageLabel (versionMessage, true);
            panel.add (warning2, new GridBagBuilder (0, row).setGridPosition (1, 1).setInsets (new Insets (0, 0, 12, 0)).fillHorizontal().constraints);
            row++;
        }

        // A null result means there is no configuration change to report, and no third label is
        // added.
        final String configMessage = current.describeChanges (original);

        if (configMessage != null)
        {
            hasWarnings = true;
            final JLabel warning3 = createMessageLabel (configMessage, true);
            panel.add (warning3, new GridBagBuilder (0, row).setGridPosition (1, 1).setInsets (new Insets (0, 0, 12, 0)).fillHorizontal().constraints);
            row++;
        }

        final JPanel buttonPanel = new JPanel (new FormLayout());
        // The spacer in column 0 has horizontal weight 1.0 and takes the spare width, pushing OK
        // and Cancel to the right.
        final GridBagSpec spacerCs = GridBagBuilder.create (0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets (0, 0, 0, 6));
        buttonPanel.add (new Spacer(),     spacerCs);
        buttonPanel.add (okButton,     new GridBagBuilder (1, 0).setInsets (new Insets (0, 0, 0, 6)).constraints);
        buttonPanel.add (cancelButton, new GridBagBuilder (2, 0).setInsets (new Insets (0, 0, 0, 0)).constraints);

        panel.add (new Spacer(),           new GridBagBuilder (1, row++).fillHorizontalWeighted().constraints);
        panel.add (buttonPanel, new GridBagBuilder (0, row).setGridPosition (2, 1).setInsets (new Insets (6, 0, 0, 0)).fillHorizontal().constraints);

        dialog = new JDialog (owner, "Confirm Restore", true);
        AppStyles.clearDecorationStyle (dialog, hasWarnings ? JRootPane.WARNING_DIALOG : JRootPane.QUESTION_DIALOG);
        dialog.getRootPane().setDefaultButton (hasWarnings ? cancelButton : okButton);
        dialog.getContentPane().setLayout (new BorderLayout());
        dialog.getContentPane().add (panel, BorderLayout.CENTER);

        dialog.pack();
        WindowUtils.centerOnOwner (dialog);
        WindowUtils.packAndCenter (dialog);
    }

    /**
     * Blocks while the modal dialog is open, then returns the flag set by closeDialog, or false if
     * no button closed it.
     */
    public final boolean showDialog()
    {
        dialog.show();
        return confirmed;
    }

    private JLabel createMessageLabel (String msg, boolean warning)
    {
        final JLabel label = new JLabel();
        label.setIconTextGap (6);
        label.setVerticalAlignment (SwingConstants.TOP);
        label.setVerticalTextPosition (SwingConstants.TOP);
        label.setFont (AppStyles.getControlFont());
        // The text sits in an HTML table 460 pixels wide so long messages wrap inside the label
        // instead of widening the dialog; msg is inserted as HTML, which is why the warnings' <b>
        // and <br> tags render.
        label.setText ("<html><table width=460><tr><td>" + msg + "</td></tr></table>");
        label.setIcon (warning ? IconLoader.warningIcon.load (this) : IconLoader.infoIcon.load (this));
        return label;
    }

    private void handleAction (Object source)
    {
        if (source == okButton)
            closeDialog (true);

        else if (source == cancelButton)
            closeDialog (false);
    }

    /**
     * The answer is stored before hiding, because hiding the modal dialog lets showDialog return
     * and read it.
     */
    private void closeDialog (boolean confirmed)
    {
        this.confirmed = confirmed;
        dialog.hide();
        dialog.dispose();
    }

    /**
     * Returns an HTML warning or null, checked in order: an unknown terminal version first, then a
     * backup with no version, then a backup that compares greater than the terminal version. When
     * both versions are EMPTY, only the first message is produced, and a backup equal to or below
     * the terminal version gives null.
     */
    private static String versionWarning (DottedVersion backupVersion, DottedVersion terminalVersion)
    {
        if (terminalVersion.equals (DottedVersion.EMPTY))
        {
            final StringBuffer buf = new StringBuffer();
            buf.append ("<b>Warning: The terminal software version is unknown.</b>")
               .append ("<br><br>Backup software version: ").append (backupVersion)
               .append ("<br><br>Restoring to an earlier version of software is not supported.");

            return buf.toString();
        }
        else if (backupVersion.equals (DottedVersion.EMPTY))
        {
            final StringBuffer buf = new StringBuffer();
            buf.append ("<b>Warning: The backup does not contain a software version.</b>")
               .append ("<br><br>Terminal software version: ").append (terminalVersion)
               .append ("<br><br>Restoring to an earlier version of software is not supported.");

            return buf.toString();
        }
        else if (backupVersion.compareTo (terminalVersion) > 0)
        {
            final StringBuffer buf = new StringBuffer();
            buf.append ("<b>Warning: The backup is from a later version of software.</b>")
               .append ("<br><br>Backup software version: ").append (backupVersion)
               .append ("<br>Terminal software version:  ").append (terminalVersion)
               .append ("<br><br>Restoring to an earlier version of software is not supported. It is recommended that you upgrade the terminal before restoring from this backup.");

            return buf.toString();
        }
        else
            return null;
    }
}
