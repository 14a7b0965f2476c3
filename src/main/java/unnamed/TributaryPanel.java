/*
 * Shows two tabs, one for line tributaries and one for bus ports; each tab has a table and a
 * detail area filled from a TributarySource. setSources has to come before onSourceChanged,
 * because every event reads the line source, and each event is sent to the tab whose source
 * matches it by identity. A refresh swaps the table model, column setup and selection model only
 * when the source's differ, then rebuilds the detail area from the source's component. All content
 * components sit in one validity group, whose enabled state follows the line source's
 * availability.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public final class TributaryPanel extends JPanel {
    /**
     * Both sources are null until setSources is called, and the refresh methods and updateEnabled
     * dereference them without a check.
     */
    private TributarySource lineSource = null;
    private TributarySource busSource = null;
    /**
     * Collects every content component, so that updateEnabled and setEnabled act on all of them at
     * once.
     */
    private final ValidityGroup bindingGroup = new ValidityGroup();
    private final SizingTable lineTable = new SizingTable(true);
    private final JScrollPane lineScroll = new JScrollPane();
    private final SizingTable busTable = new SizingTable(true);
    private final JScrollPane busScroll = new JScrollPane();
    private final ColumnRenderers columnBinder = new ColumnRenderers();
    private final JLabel lineLabel = new JLabel();
    private final JLabel lineControlsLabel = new JLabel();
    private final JLabel busLabel = new JLabel();
    private final JLabel busControlsLabel = new JLabel();
    private final JPanel lineControlsPanel = new JPanel();
    private final JPanel busControlsPanel = new JPanel();
    /**
     * Each holder keeps a single center child, which is replaced on every refresh of its side.
     */
    private final JPanel lineDetailHolder = new BasePanel(new BorderLayout());
    private final JPanel busDetailHolder = new BasePanel(new BorderLayout());

    public TributaryPanel() {
        buildLayout();
    }

    ///
     // Sets the sources of line and bus tributary data.
     ///
    public final void setSources(TributarySource lineSource,
            TributarySource busSource) {
        // Only the references are stored here; nothing is shown until a change event arrives.
        this.lineSource = lineSource;
        this.busSource = busSource;
    }

    public final void onSourceChanged(ChangeEvent3 changeEvent3) {
        Object source = changeEvent3.getSource();
        // Enablement is recomputed on every event, even one from neither source, and it reads only
        // the line source.
        updateEnabled();

        // Sources are matched by reference, so if both are the same object, only the line side
        // refreshes.
        if (source == TributaryPanel.this.lineSource) {
            refreshLine();
        } else if (source == TributaryPanel.this.busSource) {
            refreshBus();
        }
    }

    private void refreshLine() {
        // An unavailable source leaves the table and the detail area showing what they last held.
        if (lineSource.isAvailable()) {
            // The reference comparison skips column setup and sizing while the same model is
            // installed. A new model first gets its columns configured by the binder, and then the
            // sizing calls run.
            if (lineTable.getModel() != lineSource.getModel()) {
                lineTable.setModel(lineSource.getModel());
                columnBinder.configureColumns(lineSource, lineTable);
                lineTable.fitRowHeight(0, true);
                lineTable.fitColumn(0, 0, 0, true);
            }

            // Installing the source's own selection model makes selections in the table visible to
            // the source through the shared Swing object.
            if (lineTable.getSelectionModel() != lineSource
                    .getSelectionModel()) {
                lineTable.setSelectionModel(lineSource.getSelectionModel());
            }

            // The detail area is rebuilt on every available refresh, even when the model did not
            // change.
            showDetail(lineDetailHolder, lineSource);
        }
    }

    private static void showDetail(JPanel jPanel,
            TributarySource tributarySource) {
        // Removing all children first leaves exactly one component in the holder. Revalidate and
        // repaint then make Swing lay out and draw the new child.
        jPanel.invalidate();
        jPanel.removeAll();
        jPanel.add(tributarySource.component(), "Center");
        jPanel.repaint();
        jPanel.revalidate();
    }

    /**
     * Same steps as refreshLine, applied to the bus table and the bus detail holder.
     */
    private void refreshBus() {
        if (busSource.isAvailable()) {
            if (busTable.getModel() != busSource.getModel()) {
                busTable.setModel(busSource.getModel());
                columnBinder.configureColumns(busSource, busTable);
                busTable.fitRowHeight(0, true);
                busTable.fitColumn(0, 0, 0, true);
            }

            if (busTable.getSelectionModel() != busSource
                    .getSelectionModel()) {
                busTable.setSelectionModel(busSource.getSelectionModel());
            }

            showDetail(busDetailHolder, busSource);
        }
    }

    private void updateEnabled() {
        // Only the line source counts here, so the bus components are disabled whenever the line
        // source is unavailable, even if the bus source is available.
        bindingGroup.setEnabled(lineSource.isAvailable());
    }

    /**
     * Overrides JComponent.setEnabled: the flag sets the group's visibility, and super.setEnabled
     * is not called, so the panel's own enabled state stays as it was.
     */
    public final void setEnabled(boolean z) {
        bindingGroup.setVisible(z);
    }

    ///
     // Creates and initializes the components and the general layout and
     // organization of the tributary panel.
     ///
    private void buildLayout() {
        JPanel jPanel;
        JPanel jPanel1;
        JTabbedPane jTabbedPane = new JTabbedPane();
        bindingGroup.addComponent(jTabbedPane);
        bindingGroup.addComponent(lineTable);
        bindingGroup.addComponent(lineScroll);
        bindingGroup.addComponent(busTable);
        bindingGroup.addComponent(busScroll);
        bindingGroup.addComponent(busDetailHolder);
        bindingGroup.addComponent(lineDetailHolder);
        bindingGroup.addComponent(lineLabel);
        bindingGroup.addComponent(lineControlsLabel);
        bindingGroup.addComponent(busLabel);
        bindingGroup.addComponent(busControlsLabel);
        // Everything starts disabled until an event finds the line source available.
        bindingGroup.setEnabled(false);
        // The small preferred viewport keeps the table's starting size modest, and column
        // reordering by header drag is switched off.
        lineTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        lineTable.getTableHeader().setReorderingAllowed(false);
        lineTable.setName("TributaryTable");
        lineScroll.getViewport().add(lineTable);
        lineLabel.setText("Select a tributary line to view controls:");
        // Both tabs use S as the label mnemonic, and each label points at its own table through
        // setLabelFor.
        lineLabel.setDisplayedMnemonic('S');
        lineLabel.setLabelFor(lineTable);
        lineLabel.setName("TributaryLineConfigLabel");
        lineControlsLabel.setText("Controls for the selected line:");
        lineControlsPanel.setLayout(new FormLayout());
        // The detail holder gets a 6-pixel bottom inset and zero weight, while the spacer below is
        // the only component in this panel with weight 1.0 in both directions.
        lineControlsPanel.add(lineDetailHolder,
                new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 6, 0), 0, 0));
        lineControlsPanel.add(new Spacer(),
                new GridBagSpec(1, 3, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
        busTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        busTable.getTableHeader().setReorderingAllowed(false);
        busTable.setName("BusTributaryTable");
        busScroll.getViewport().add(busTable);
        busLabel.setText("Select a bus port to view controls:");
        busLabel.setDisplayedMnemonic('S');
        busLabel.setLabelFor(busTable);
        busLabel.setName("BusTributaryLineConfigLabel");
        busControlsLabel.setText("Controls for the selected port:");
        busControlsPanel.setLayout(new FormLayout());
        busControlsPanel.add(busDetailHolder,
                new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 6, 0), 0, 0));
        busControlsPanel.add(new Spacer(),
                new GridBagSpec(1, 3, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
        (jPanel = new JPanel()).setLayout(new FormLayout());
        // Gives a 12-pixel empty margin on every side of the tab content.
        jPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // The label and the table share the first column, and the controls label and panel share
        // the second. The 18-pixel left inset separates the two columns, and the 6-pixel top inset
        // separates each label from what sits under it.
        jPanel.add(lineLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The table's scroll pane is the only weighted component in this tab, so it takes the
        // extra space when the tab is resized.
        jPanel.add(lineScroll,
                new GridBagSpec(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(6, 0, 0, 0), 0, 0));
        jPanel.add(lineControlsLabel,
                new GridBagSpec(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 18, 0, 0), 0, 0));
        jPanel.add(lineControlsPanel,
                new GridBagSpec(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(6, 18, 0, 0), 0, 0));
        (jPanel1 = new JPanel()).setLayout(new FormLayout());
        jPanel1.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // The bus tab repeats the line tab's grid, with the same insets and weights.
        jPanel1.add(busLabel,
                new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(busScroll,
                new GridBagSpec(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(6, 0, 0, 0), 0, 0));
        jPanel1.add(busControlsLabel,
                new GridBagSpec(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 18, 0, 0), 0, 0));
        jPanel1.add(busControlsPanel,
                new GridBagSpec(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(6, 18, 0, 0), 0, 0));
        // layout
        jTabbedPane.add(jPanel, "Line Interface");
        // setMnemonicAt takes a KeyEvent code; 76 is VK_L for the line tab, and 66 is VK_B for the
        // bus tab.
        jTabbedPane.setMnemonicAt(0, 76);
        jTabbedPane.add(jPanel1, "Bus Ports");
        jTabbedPane.setMnemonicAt(1, 66);
        jTabbedPane.setName("TributaryTabbedPane");
        setLayout(new FormLayout());
        // The tabbed pane has weight 1.0 in both directions with fill BOTH, so it fills the whole
        // panel.
        add(jTabbedPane, new GridBagSpec(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }
}
