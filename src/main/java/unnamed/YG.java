/*
 * Modal dialog for choosing a license file from a FileSelectionModel. It shows an HTML agreement
 * with the selected serial inserted and enables Select only when a valid file is selected and the
 * agreement box is ticked. A source must be set before show, which subscribes to it and refreshes.
 * hide unsubscribes and clears acceptance. Each change in the source runs refreshState to resync
 * the chooser filter, the table models, the directory field and the agreement text. The buttons
 * and the checkbox share one listener that routes to handleAction.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.html.HTMLEditorKit;

public class YG extends CloseableDialog {

    /**
     * Original agreement HTML, loaded once. Each serial change substitutes into this text rather
     * than into the pane's current text, so the placeholder is still there after earlier
     * substitutions.
     */
    private final String licenseText;
    /**
     * Enables and disables the table, its label and scroll pane, and the Select and Browse buttons
     * together. Select's own enablement is also set through this group.
     */
    private final ValidityGroup acceptance = new ValidityGroup();
    private final JPanel directoryPanel = new JPanel();
    private final JLabel tableLabel = new JLabel();
    private final SizingTable licenseTable = new SizingTable(true);
    private final JScrollPane tableScroll = new JScrollPane();
    private final JButton selectButton = new JButton();
    private final JButton cancelButton = new JButton();
    private final JButton browseButton = new JButton();
    private final JPanel buttonPanel = new JPanel();
    private final JPanel buttonSpacer = new JPanel();
    private final JLabel directoryCaption = new JLabel();
    private final JTextField directoryField = new JTextField();
    private final JFileChooser fileChooser = new JFileChooser();
    /**
     * Stays null until setLicenseSource is called. show throws IllegalStateException while it is
     * null, and the refresh and action paths use it without checking.
     */
    private FileSelectionModel licenseSource = null;
    /**
     * Last serial written into the agreement. Starting with "???" means the first refresh that
     * produces a different name, or "---", rewrites the agreement text.
     */
    private String serialNumber = "???";
    /**
     * Forwards every change in the source to refreshState through refresh. It is subscribed only
     * while the dialog is showing.
     */
    private final ValueChangeListener2 licenseListener;
    private final JPanel contentPanel = new JPanel();
    private final JTextPane agreementPane = new JTextPane();
    private final JScrollPane agreementScroll = new JScrollPane();
    private final JCheckBox acceptBox = new JCheckBox();
    private final JLabel agreementCaption = new JLabel();

    public YG(Frame frame) {
        super(frame, "Select License", true);
        // Loaded before buildComponents because that method puts the text into the agreement pane.
        licenseText = loadLicenseText();
        buildComponents();
        setSize(540, 460);
        setLocationRelativeTo(getOwner());
        // 1 is WindowConstants.HIDE_ON_CLOSE, so closing the window hides the dialog instead of
        // disposing it, and it can be shown again.
        setDefaultCloseOperation(1);
        licenseListener = new ValueChangeListener2() {
            public final void onValueChanged(ChangeEvent3 event) {
                YG.refresh(YG.this);
            }
        };
    }

    /**
     * On a read failure it prints the path to stderr and returns a plain message. That message has
     * no serial placeholder, so later substitutions leave it as it is.
     */
    private String loadLicenseText() {
        String s = licenseDirectory();
        try {
            return FileUtils.readText(this, s);
        } catch (IOException e) {
            System.err.println(new StringBuffer().append("Failed to load license agreement: ").append(s).toString());
            return "Failed to load license agreement.";
        }
    }

    /**
     * Returns the configured path of the agreement file that loadLicenseText reads.
     */
    private static String licenseDirectory() {
        return BrandingConfig.getLicenseFile();
    }

    /**
     * Rejects null. Call this before show, or show throws.
     */
    public final void setLicenseSource(FileSelectionModel source) {
        Checks.requireNonNull(source);
        licenseSource = source;
    }

    /**
     * Acceptance is cleared even when show then throws for a missing source. The dialog subscribes
     * and refreshes before it becomes visible. Because the dialog is modal, super.show blocks
     * until the dialog is hidden.
     */
    public void show() {
        resetAcceptance();
        if (licenseSource == null) {
            throw new IllegalStateException();
        }
        licenseSource.addListener(licenseListener);
        refreshState();
        super.show();
    }

    /**
     * Unlike show, hide checks for null, so it does not fail when no source was ever set.
     */
    public void hide() {
        resetAcceptance();
        if (licenseSource != null) {
            licenseSource.removeListener(licenseListener);
        }
        super.hide();
    }

    /**
     * Unticks the agreement box, so Select stays disabled on each new showing until the user
     * accepts again.
     */
    private void resetAcceptance() {
        acceptance.setEnabled(false);
        acceptBox.setSelected(false);
    }

    /**
     * Group enablement is updated first. The detailed sync runs only when licenses exist, so with
     * none the table, the directory and the agreement keep their previous contents.
     */
    private void refreshState() {
        updateFromSource();
        updateDirectory();
    }

    private void updateDirectory() {
        if (licenseSource.hasLicenses()) {
            fileChooser.resetChoosableFileFilters();
            // The filter is rebuilt on each refresh so the chooser uses the source's current
            // filter. Directories always pass so the user can still navigate between folders.
            final java.io.FileFilter filter = licenseSource.getFilter();
            fileChooser.addChoosableFileFilter(new FileFilter() {
                public final boolean accept(File file) {
                    if (!file.isDirectory() && !filter.accept(file)) {
                        return false;
                    }
                    return true;
                }

                public final String getDescription() {
                    return "License Files";
                }
            });
            // Models are replaced only when the source returns different instances, which avoids
            // resetting the table on every refresh.
            if (licenseTable.getModel() != licenseSource.getTableModel()) {
                licenseTable.setModel(licenseSource.getTableModel());
            }
            if (licenseTable.getSelectionModel() != licenseSource.getSelectionModel()) {
                licenseTable.setSelectionModel(licenseSource.getSelectionModel());
            }
            directoryField.setText(licenseSource.getDirectory().getAbsolutePath());
            // Uses "---" when no valid selection exists. The assertion catches a null name coming
            // from the source.
            String s = licenseSource.hasValidSelection() ? licenseSource.getSelectedFileName() : "---";
            if (!assertionsDisabled && s == null) {
                throw new AssertionError();
            }
            // The text is rewritten only when the serial changes, because setText replaces the
            // whole document. select(0, 0) then moves the caret back to the top. The first match
            // of the HTML comment marker is replaced by a line that names the serial.
            if (s != null && !serialNumber.equals(s)) {
                serialNumber = s;
                agreementPane.setText(licenseText.replaceFirst("<!-- Serial Number -->", new StringBuffer().append("<br>&nbsp;FOR SOFTWARE LICENSE <i>").append(serialNumber).append("</i>").toString()));
                agreementPane.select(0, 0);
            }
            updateSelectEnabled();
        }
    }

    /**
     * All three conditions are read again on each call. The method runs on every refresh and every
     * time the agreement box is clicked.
     */
    private void updateSelectEnabled() {
        boolean enabled = false;
        if (licenseSource.hasLicenses() && licenseSource.hasValidSelection() && acceptBox.isSelected()) {
            enabled = true;
        }
        acceptance.setComponentEnabled(selectButton, enabled);
    }

    private void updateFromSource() {
        boolean hasLicenses = licenseSource.hasLicenses();
        // With no licenses, the whole group, including Select and Browse, is disabled.
        acceptance.setEnabled(hasLicenses);
    }

    private void buildComponents() {
        acceptance.addComponent(tableLabel);
        acceptance.addComponent(licenseTable);
        acceptance.addComponent(tableScroll);
        acceptance.addComponent(selectButton);
        acceptance.addComponent(browseButton);
        acceptance.setEnabled(false);
        // One shared listener serves Select, Cancel, Browse and the agreement box. handleAction
        // tells them apart by event source.
        ActionListener listener = new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                YG.dispatch(YG.this, event);
            }
        };

        // Enter activates Select whenever it is enabled.
        getRootPane().setDefaultButton(selectButton);
        tableLabel.setText("License files found in license directory:");
        tableLabel.setLabelFor(licenseTable);
        tableLabel.setDisplayedMnemonic('L');
        licenseTable.setPreferredScrollableViewportSize(new Dimension(50, 50));
        licenseTable.getTableHeader().setReorderingAllowed(false);
        licenseTable.setName("NewLicensesTable");
        tableScroll.getViewport().add(licenseTable);
        tableScroll.setMinimumSize(new Dimension(100, 100));
        selectButton.setText("Select License");
        selectButton.addActionListener(listener);
        // The buttons never take keyboard focus. Select and Browse can still be reached by their
        // mnemonics or the mouse.
        selectButton.setFocusable(false);
        selectButton.setMnemonic('s');
        selectButton.setName("SelectButton");
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(listener);
        cancelButton.setFocusable(false);
        cancelButton.setName("CancelButton");
        browseButton.setText("Browse");
        browseButton.addActionListener(listener);
        browseButton.setFocusable(false);
        browseButton.setMnemonic('o');
        browseButton.setName("BrowseButton");
        browseButton.setToolTipText("Browse for a license certificate file.");
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setName("FileChooserDialog");
        directoryCaption.setText("Directory:");
        // Read-only. Its text changes only in updateDirectory, from the source's directory.
        directoryField.setEditable(false);
        directoryField.setName("LicenseDirectoryText");
        agreementCaption.setText("License Agreement:");
        // The HTML kit is set before the text, so the agreement is rendered as HTML rather than
        // shown as raw markup.
        agreementPane.setEditorKit(new HTMLEditorKit());
        agreementPane.setText(licenseText);
        agreementPane.setName("AgreementText");
        agreementPane.setEditable(false);
        agreementScroll.getViewport().add(agreementPane);
        acceptBox.setText("I Accept the License Agreement");
        acceptBox.setMnemonic('A');
        acceptBox.setName("AcceptCheckBox");
        acceptBox.addActionListener(listener);
        directoryPanel.setLayout(new FormLayout());
        directoryPanel.add(directoryCaption, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 17, 3, new Insets(0, 0, 0, 12), 0, 0));
        directoryPanel.add(directoryField, new GridBagSpec(1, 0, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 6), 0, 0));
        directoryPanel.add(browseButton, new GridBagSpec(2, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.setLayout(new FormLayout());
        buttonPanel.add(buttonSpacer, new GridBagSpec(0, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(selectButton, new GridBagSpec(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(cancelButton, new GridBagSpec(2, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        contentPanel.setLayout(new FormLayout());
        contentPanel.add(tableLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(tableScroll, new GridBagSpec(0, 1, 1, 1, 1.0D, 0.2D, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(directoryPanel, new GridBagSpec(0, 2, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 18, 0), 0, 0));
        contentPanel.add(agreementCaption, new GridBagSpec(0, 3, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(agreementScroll, new GridBagSpec(0, 4, 1, 1, 1.0D, 0.8D, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        contentPanel.add(acceptBox, new GridBagSpec(0, 5, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 18, 0), 0, 0));
        contentPanel.add(buttonPanel, new GridBagSpec(0, 6, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        Container contentPane;
        (contentPane = getContentPane()).setLayout(new BorderLayout());
        contentPane.add(contentPanel, "Center");
    }

    private void handleAction(ActionEvent event) {
        Object source;
        // Opens the chooser at the source's current directory. A return of 0 is
        // JFileChooser.APPROVE_OPTION, meaning the user confirmed a file.
        if ((source = event.getSource()) == browseButton) {
            fileChooser.setCurrentDirectory(licenseSource.getDirectory());
            if (fileChooser.showOpenDialog(this) == 0) {
                File selectedFile = fileChooser.getSelectedFile();
                try {
                    licenseSource.selectFile(selectedFile);
                    return;
                } catch (Exception exception) {
                    return;
                }
            }
            return;
        }
        if (source == selectButton) {
            // Hiding first clears acceptance and unsubscribes, so the source change caused by
            // removeSelected does not refresh the hidden dialog.
            hide();
            if (!assertionsDisabled && !licenseSource.hasValidSelection()) {
                throw new AssertionError();
            }
            licenseSource.removeSelected();
            return;
        }
        if (source == cancelButton) {
            hide();
            return;
        }
        if (source == acceptBox) {
            // Ticking or unticking the box only recomputes whether Select is enabled.
            updateSelectEnabled();
        }
    }

    /**
     * Static entry point the source listener uses to run refreshState on the given dialog.
     */
    public static void refresh(YG dialog) {
        dialog.refreshState();
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError with the
     * original exception as its cause. rethrow$ lets the Throwable returned by initCause be thrown
     * without being declared.
     */
    public static Class class$(String s) {
        try {
            try {
                return Class.forName(s);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static entry point the shared action listener uses to reach handleAction.
     */
    public static void dispatch(YG dialog, ActionEvent event) {
        dialog.handleAction(event);
    }

    /**
     * Throws the given Throwable unchanged through an unchecked generic cast. The declared
     * RuntimeException return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the Class object for YG, filled on first use by the static initializer below.
     */
    public static Class ownClass;
    public static final boolean assertionsDisabled;

    static {
        // Reads once, at class load, whether assertions are enabled for YG. The checks in
        // updateDirectory and handleAction run only when this flag is false.
        assertionsDisabled = !(YG.ownClass == null ? (YG.ownClass = class$("unnamed.YG")) : YG.ownClass).desiredAssertionStatus();
    }
}
