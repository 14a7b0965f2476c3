/*
 * Shows a table of tributary lines from a CardsConfig and, beside it, the line configuration and
 * controls for the selected line. setModel must be called before a change event arrives, because
 * refresh reads the model with no null check. Each change event whose source is the model triggers
 * refresh. refresh installs the model's table and selection models when they differ, rebuilds the
 * table container, and fills or hides the two side panels depending on whether a line is selected.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class TributaryPanel2 extends BasePanel
{
    /**
     * Null until setModel is called; refresh dereferences it.
     */
    private CardsConfig model = null;
    private final ValidityGroup componentGroup = new ValidityGroup();
    private final SizingTable tributaryTable = new SizingTable(true);
    private final JScrollPane tableScroll = new JScrollPane();
    private final ColumnRenderers tableController = new ColumnRenderers();
    private final JLabel configLabel = new JLabel();
    private final JLabel controlsLabel = new JLabel();
    private final BasePanel lineConfigPanel = new BasePanel();
    private final BasePanel controlsPanel = new BasePanel();
    private final BasePanel contentPanel = new BasePanel();
    private final BasePanel tableContainer = new BasePanel();

    public TributaryPanel2()
    {
        buildLayout();
    }

    public final void setModel(CardsConfig nsbgcardsconfig)
    {
        Checks.requireNonNull(nsbgcardsconfig);
        model = nsbgcardsconfig;
    }

    /**
     * The two side panels are shown or hidden with the enabled state; buildLayout calls this with
     * false, so they start hidden.
     */
    public final void setEnabled(boolean flag)
    {
        lineConfigPanel.setVisible(flag);
        controlsPanel.setVisible(flag);
        super.setEnabled(flag);
    }

    /**
     * Events from any other source are ignored, so only the installed model triggers refresh.
     */
    public final void onModelChanged(ChangeEvent3 changeevent3)
    {
        Object obj;
        if ((obj = changeevent3.getSource()) == model)
        {
            refresh();
        }
    }

    private void refresh()
    {
        // Does nothing while the model is unavailable, leaving the components shown last in place.
        if (model.isAvailable())
        {
            // Compares by identity, so column setup and fitting run only when the model hands out
            // a different table model, not on every event.
            if (tributaryTable.getModel() != model.getTableModel())
            {
                tributaryTable.setModel(model.getTableModel());
                tableController.configureColumns(model, tributaryTable);
                tributaryTable.fitRowHeight(0, true);
                tributaryTable.fitColumn(0, 0, 0, true);
            }
            if (tributaryTable.getSelectionModel() != model.getSelectionModel())
            {
                tributaryTable.setSelectionModel(model.getSelectionModel());
            }
            // The model's main component is re-added on every refresh, even when it has not
            // changed.
            rebuildTableContainer();
            boolean flag;
            // With no selection, the side panels keep their old children but are hidden below.
            if (flag = model.hasSelection())
            {
                // The order is invalidate, swap the single child, then repaint and revalidate, so
                // the layout picks up the new component.
                lineConfigPanel.invalidate();
                lineConfigPanel.removeAll();
                lineConfigPanel.add(model.getLineConfigComponent(), new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
                lineConfigPanel.repaint();
                lineConfigPanel.revalidate();
                controlsPanel.invalidate();
                controlsPanel.removeAll();
                controlsPanel.add(model.getControlsComponent(), new GridBagSpec(0, 0, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
                controlsPanel.repaint();
                controlsPanel.revalidate();
            }
            setPanelVisible(lineConfigPanel, flag);
            setPanelVisible(controlsPanel, flag);
        }
    }

    private void rebuildTableContainer()
    {
        tableContainer.invalidate();
        tableContainer.removeAll();
        tableContainer.add(model.getMainComponent(), "Center");
        tableContainer.repaint();
        tableContainer.revalidate();
    }

    /**
     * WindowUtils.refreshComponent runs only when the panel is about to be shown.
     */
    private static void setPanelVisible(JPanel panel, boolean flag)
    {
        if (flag)
        {
            WindowUtils.refreshComponent(panel);
        }
        panel.setVisible(flag);
    }

    /**
     * Builds two columns. The left one holds the prompt label over the scrolled table. The right
     * one holds the controls label over contentPanel, 18 pixels further right by its Insets.
     * contentPanel stacks the table container above the line config and controls panels, and a
     * Spacer sits after them.
     */
    private void buildLayout()
    {
        componentGroup.addComponent(tributaryTable);
        componentGroup.addComponent(tableScroll);
        componentGroup.addComponent(configLabel);
        componentGroup.addComponent(controlsLabel);
        componentGroup.addComponent(tableContainer);
        tributaryTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        tributaryTable.getTableHeader().setReorderingAllowed(false);
        tributaryTable.setName("TributaryTable");
        tableScroll.getViewport().add(tributaryTable);
        configLabel.setText("Select a tributary line to view controls:");
        // The mnemonic moves focus to the table, because setLabelFor links this label to it.
        configLabel.setDisplayedMnemonic('S');
        configLabel.setLabelFor(tributaryTable);
        configLabel.setName("TributaryLineConfigLabel");
        controlsLabel.setText("Controls for the selected line:");
        lineConfigPanel.setLayout(new FormLayout());
        controlsPanel.setLayout(new FormLayout());
        tableContainer.setLayout(new BorderLayout());
        BasePanel jpanel;
        (jpanel = new BasePanel()).setLayout(new FormLayout());
        jpanel.add(lineConfigPanel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        jpanel.add(controlsPanel, new GridBagSpec(0, 1, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.setLayout(new FormLayout());
        contentPanel.add(tableContainer, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        contentPanel.add(jpanel, new GridBagSpec(0, 4, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(new Spacer(), new GridBagSpec(10, 10, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        setLayout(new FormLayout());
        add(configLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(tableScroll, new GridBagSpec(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(6, 0, 0, 0), 0, 0));
        add(controlsLabel, new GridBagSpec(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 18, 0, 0), 0, 0));
        add(contentPanel, new GridBagSpec(1, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(6, 18, 0, 0), 0, 0));
        setEnabled(false);
    }
}
