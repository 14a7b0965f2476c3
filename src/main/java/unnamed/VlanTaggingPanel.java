/*
 * Shows VLAN tagging port assignments from a VlanConfigTable, found under one fixed model
 * identifier, along with a description of the selected mode's incoming and outgoing frame
 * handling. onStatusEvent looks up and stores the table model, then binds to the registry. Each
 * later model change enables or disables the grouped components by model visibility and, for the
 * stored model, rebuilds the table and the labels. The table is swapped only when the model hands
 * out a different TableModel object, and a table with no columns is replaced by a message.
 * buildLayout runs once from the constructor and creates the description panel that refreshLabels
 * relies on.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VlanTaggingPanel extends BasePanel2
{
    /** VLAN configuration model */
    private VlanConfigTable model = null;

    /**
     * The one identifier both advertised by getModelIdentifiers and used to look up the model in
     * onStatusEvent.
     */
    private static final ModelIdentifier vlanColumn = new ModelIdentifier(Keys.CHANNEL_STATUS, NetworkRole.PRIMARY);

    private static final ModelIdentifier[] columns = new ModelIdentifier[]{vlanColumn};

    /** Shows or hides components */
    private final ValidityGroup visibilityManager = new ValidityGroup();

    /** Configures the table columns */
    private final ColumnRenderers columnAdjuster = new ColumnRenderers();

    /** Table displaying VLAN port assignments */
    private SizingTable table = new SizingTable();

    /** Scrollpane on which to draw port assignment table */
    private JScrollPane tableScroll = new JScrollPane(table);

    /** Label of the port assignment table */
    private JLabel tableLabel = new JLabel("Ethernet VLAN Tagging Ports/Channels:");

    /** Message when no VLAN support is available */
    private JLabel noVlanLabel = new JLabel("This module does not support VLAN tagging.");

    /**
     * Icon slot for incoming frames, filled by refreshLabels with the selected icon.
     */
    private JLabel incomingLabel = new JLabel();

    /**
     * Icon slot for outgoing frames, filled by refreshLabels with the selected inactive icon.
     */
    private JLabel outgoingLabel = new JLabel();

    /**
     * Receives the selected alternate name from refreshLabels.
     */
    private DescriptionView outgoingField = new DescriptionView();

    /**
     * Receives the selected name from refreshLabels.
     */
    private DescriptionView incomingField = new DescriptionView();

    /**
     * Heading built from the selected mode's title.
     */
    private JLabel modeLabel = new JLabel();

    /**
     * Created in buildLayout; refreshLabels hides it whenever the model has no selected title.
     */
    private BasePanel descriptionPanel;

    public VlanTaggingPanel()
    {
        this.buildLayout();
    }


    public final ModelIdentifier[] getModelIdentifiers()
    {
        return columns;
    }


    public final void onStatusEvent(final ViewRegistry source)
    {
        // The view found for vlanColumn is cast to VlanConfigTable and stored before bind runs.
        this.setModel((VlanConfigTable) source.findView(vlanColumn));

        bind(source);
    }


    private void setModel(final VlanConfigTable vlanTagSource)
    {
        Checks.requireNonNull(vlanTagSource);

        this.model = vlanTagSource;
    }


    public final void onReset()
    {
        this.visibilityManager.commitEditing();

        super.onReset();
    }


    public final void setActive(final boolean active)
    {
        super.setActive(active);

        // The grouped table scroll, table label and description panel follow the panel's active
        // state.
        this.visibilityManager.setVisible(active);
    }


    private void refreshVlanFlag()
    {
        final boolean supportsVlanFlag;

        // Runs for every model event, even one from an unexpected source, so the grouped
        // components always follow the model's visibility.
        supportsVlanFlag = this.model.isVisible();

        this.visibilityManager.setEnabled(supportsVlanFlag);
    }


    public final void onModelChanged(final ItemChangeListener source, final ChangeEvent3 changes)
    {
        this.refreshVlanFlag();

        // Only the stored model is expected; any other source fails the assertion, or is ignored
        // after the enable refresh when assertions are off.
        if (source == this.model)
        {
            // Both refreshes read this.model, so setModel must already have run.
            this.refreshTable();
            this.refreshLabels();
        }
        else
            assert false : "Unknown model";
    }


    private void refreshLabels()
    {
        this.incomingLabel.setIcon(this.model.getSelectedIcon());
        this.incomingField.setDescription(this.model.getSelectedName());
        this.outgoingLabel.setIcon(this.model.getSelectedInactiveIcon());
        this.outgoingField.setDescription(this.model.getSelectedAltName());
        // A null title is appended as the text null, but refreshLabels hides the panel holding
        // this label in that case.
        this.modeLabel.setText(new StringBuffer().append("VLAN Mode '").append(this.model.getSelectedTitle()).append("' Description:").toString());
        this.descriptionPanel.setVisible(this.model.getSelectedTitle() != null);
    }


    private void refreshTable()
    {
        // Identity check: the table is reconfigured only when the model returns a different
        // TableModel object, so repeated events with the same one leave the table as it is.
        if (this.table.getModel() != this.model.getTableModel())
        {
            this.table.setModel(this.model.getTableModel());
            this.table.setSelectionModel(this.model.getSelectionModel());

            // Zero columns counts as no VLAN support. JViewport holds a single view, so adding the
            // message here replaces the table, and adding the table replaces the message.
            if (this.table.getModel().getColumnCount() > 0)
            {
                this.visibilityManager.setComponentEnabled(this.tableLabel, true);
                this.tableScroll.getViewport().add(this.table);
                this.columnAdjuster.configureColumns(this.model, this.table);
                // Columns 0 and 2 to 5 are fitted, so this path expects at least six columns;
                // column 1 is left as configured.
                this.table.fitRowHeight(4, false);
                this.table.fitColumn(0, 20, 10, true);
                this.table.fitColumn(2, 155, 10, true);
                this.table.fitColumn(3, 20, 10, true);
                this.table.fitColumn(4, 20, 10, true);
                this.table.fitColumn(5, 20, 10, true);
                this.table.getCellRenderer(4, 2);
            }
            else
            {
                this.visibilityManager.setComponentEnabled(this.tableLabel, false);
                this.tableScroll.getViewport().add(this.noVlanLabel);
            }
        }
    }


    private void buildLayout()
    {
        final JPanel panel;

        this.tableLabel.setLabelFor(this.table);
        this.tableLabel.setDisplayedMnemonic(86);
        this.noVlanLabel.setIcon(IconLoader.MESSAGE_ICON.getIcon(this));
        this.noVlanLabel.setFont(Bootstrap.getControlFont());
        this.noVlanLabel.setVerticalAlignment(1);
        this.noVlanLabel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        // Gives the table an initial visible area of 500 by 100 pixels inside the scroll pane.
        this.table.setPreferredScrollableViewportSize(new Dimension(500, 100));

        (panel = new JPanel()).setLayout(new FormLayout());
        panel.add(this.tableLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(6, 6, 6, 6), 0, 0));
        panel.add(this.tableScroll, new GridConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(6, 6, 6, 6), 0, 0));
        // Stored in the field because refreshLabels later toggles its visibility.
        this.descriptionPanel = this.createDescriptionPanel();
        panel.add(this.descriptionPanel, new GridConstraints(0, 2, 1, 1, 1.0, 0.0, 18, 1, new Insets(12, 0, 0, 0), 0, 0));

        // These three components form the group that setActive shows or hides and refreshVlanFlag
        // enables or disables.
        this.visibilityManager.addComponent(this.tableScroll);
        this.visibilityManager.addComponent(this.tableLabel);
        this.visibilityManager.addComponent(this.descriptionPanel);

        this.setLayout(new FormLayout());
        this.add(panel, new GridConstraints(0, 0, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
    }


    private BasePanel createDescriptionPanel()
    {
        final BasePanel descriptionPanel;
        final BasePanel incomingPanel;
        final BasePanel outgoingPanel;

        // Combines the mode heading with the incoming and outgoing rows, whose icons and text
        // refreshLabels fills in later.
        descriptionPanel = new BasePanel(new FormLayout());
        incomingPanel = createFieldRow(this.incomingLabel, this.incomingField, "Incoming Frames:");
        outgoingPanel = createFieldRow(this.outgoingLabel, this.outgoingField, "Outgoing Frames:");
        descriptionPanel.add(this.modeLabel, new GridConstraints(0, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(6, 6, 6, 0), 0, 0));
        descriptionPanel.add(incomingPanel, new GridConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 2, new Insets(0, 6, 12, 0), 0, 0));
        descriptionPanel.add(outgoingPanel, new GridConstraints(1, 1, 1, 1, 1.0, 1.0, 18, 2, new Insets(0, 24, 12, 6), 0, 0));

        return descriptionPanel;
    }


    private static BasePanel createFieldRow(final JLabel field, final DescriptionView portComboBox, final String string)
    {
        final BasePanel fieldRow;

        // The description view gets a small 50 by 10 preferred size and is boxed with its icon
        // label inside a titled border with 6-pixel inner padding.
        portComboBox.setPreferredSize(new Dimension(50, 10));
        (fieldRow = new BasePanel(new FormLayout())).setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(string), BorderFactory.createEmptyBorder(6, 6, 6, 6)));
        fieldRow.add(field, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        fieldRow.add(portComboBox, new GridConstraints(1, 0, 1, 1, 1.0, 0.0, 18, 1, new Insets(12, 12, 0, 0), 0, 0));

        return fieldRow;
    }
}
