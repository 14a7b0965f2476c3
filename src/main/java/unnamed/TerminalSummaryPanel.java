package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * The System Summary screen: the terminal's name, site and IP address as the terminal reports
 * them, and one row per module of the terminal (and per module inside it) with its position, card
 * type, details and whether it is fitted.
 */
public final class TerminalSummaryPanel extends ConfigPanelBase
{
    private static final ModelIdentifier NODES = new ModelIdentifier(Keys.CHILDREN, NetworkRole.TERMINAL);

    private static final String[] COLUMNS = {"Module", "Type", "Details", "Status"};

    private final ComponentModel terminal;
    private final JLabel nameText = new JLabel();
    private final JLabel siteText = new JLabel();
    private final JLabel addressText = new JLabel();
    private final ValueFilter terminalName;
    private final ValueFilter siteName;
    private final ValueFilter address;
    private final Callback identityChanged = new Callback()
    {
        public void run()
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    showIdentity();
                }
            });
        }
    };
    private final ModuleRows rows = new ModuleRows();
    private final JTable table = new JTable(rows);
    private final JPanel content = new JPanel(new BorderLayout(0, 12));
    private NodeList nodes;

    public TerminalSummaryPanel(ComponentModel terminal)
    {
        Checks.requireNonNull(terminal);
        this.terminal = terminal;
        TableRegistry values = terminal.getTreeModel();
        terminalName = values.getCachedModel(PortKey.of(ProtectionContext.TERMINAL, Attributes.TERMINAL_NAME, EntryController.DEFAULT_INTERVAL));
        siteName = values.getCachedModel(PortKey.of(ProtectionContext.TERMINAL, Attributes.SITE_NAME, EntryController.DEFAULT_INTERVAL));
        address = values.getCachedModel(PortKey.createNumberedIndexed(ProtectionContext.TERMINAL, Attributes.IP_ADDRESS, 1, EntryController.DEFAULT_INTERVAL));
        buildUi();
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] {NODES};
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        nodes = (NodeList) registry.findView(NODES);
        Checks.requireNonNull(nodes);
        bind(registry);
    }

    /** Every change of the node list shows the modules again. */
    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        rows.setNodes(nodes.getNodes());
    }

    /** While shown, the names and the address are read from the terminal every few seconds. */
    public final void onStart()
    {
        super.onStart();
        terminalName.itemAdded(identityChanged);
        siteName.itemAdded(identityChanged);
        address.itemAdded(identityChanged);
        showIdentity();
    }

    public final void onStop()
    {
        terminalName.itemChanged(identityChanged);
        siteName.itemChanged(identityChanged);
        address.itemChanged(identityChanged);
        super.onStop();
    }

    /**
     * A read that fails (null) leaves what was shown; the address connected to shows until the
     * terminal's is read.
     */
    private void showIdentity()
    {
        show(nameText, terminalName.getValue());
        show(siteText, siteName.getValue());
        String ip = new AddressFormatter().format(address.getValue());
        if (ip.length() > 0)
            addressText.setText(ip);
        else if (addressText.getText().length() == 0 && terminal.getAddress() != null)
            addressText.setText(terminal.getAddress().asString());
    }

    private static void show(JLabel label, Object value)
    {
        if (value != null)
            label.setText(value.toString());
    }

    /** The details show only while the modules are known. */
    public final void setActive(boolean active)
    {
        super.setActive(active);
        content.setVisible(active);
    }

    private void buildUi()
    {
        JLabel nameLabel = new JLabel("Terminal name:");
        JLabel siteLabel = new JLabel("Site name:");
        JLabel addressLabel = new JLabel("IP address:");
        nameLabel.setFont(AppStyles.getControlFont());
        siteLabel.setFont(AppStyles.getControlFont());
        addressLabel.setFont(AppStyles.getControlFont());
        nameText.setFont(AppStyles.getBoldControlFont());
        siteText.setFont(AppStyles.getBoldControlFont());
        addressText.setFont(AppStyles.getBoldControlFont());

        JPanel identity = new JPanel(new FormLayout());
        identity.add(nameLabel, new GridBagSpec(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        identity.add(nameText, new GridBagSpec(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        identity.add(siteLabel, new GridBagSpec(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        identity.add(siteText, new GridBagSpec(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        identity.add(addressLabel, new GridBagSpec(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        identity.add(addressText, new GridBagSpec(1, 2, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        table.setFont(AppStyles.getControlFont());
        table.setRowSelectionAllowed(false);
        JScrollPane scroller = new JScrollPane(table);
        AppStyles.applyTitledBorder(scroller, "Modules");

        content.add(identity, BorderLayout.NORTH);
        content.add(scroller, BorderLayout.CENTER);
        content.setVisible(false);

        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(content, BorderLayout.CENTER);
    }

    /** The rows of the module table: each node, a radio card's ODU, then the modules inside it, depth first. */
    private static final class ModuleRows extends AbstractTableModel
    {
        private final List rows = new ArrayList();

        final void setNodes(Badge[] nodes)
        {
            rows.clear();
            for (int i = 0; i < nodes.length; i++)
                add(nodes[i], 0);
            fireTableDataChanged();
        }

        private void add(Badge node, int depth)
        {
            if (node.isHidden())
                return;
            StringBuffer indent = new StringBuffer();
            for (int i = 0; i < depth; i++)
                indent.append("    ");
            CardType type = node.getCardType();
            rows.add(new String[] {
                indent + node.getLabel(),
                type == null ? "" : type.getTooltip(),
                node.getDetail() == null ? "" : node.getDetail(),
                node.isMissing() ? "Missing" : "Fitted"});
            if (node instanceof RacOduLink)
                rows.add(new String[] {
                    indent + "    " + ((RacOduLink) node).createOduTag().getValue(),
                    CardType.OUTDOOR_UNIT.getTooltip(),
                    ((RacOduLink) node).getLocations()[1].label,
                    ((RacOduLink) node).getOduNode().isActive() ? "Fitted" : "Missing"});
            Badge[] children = node.getChildren();
            for (int i = 0; i < children.length; i++)
                add(children[i], depth + 1);
        }

        public int getRowCount()
        {
            return rows.size();
        }

        public int getColumnCount()
        {
            return COLUMNS.length;
        }

        public String getColumnName(int column)
        {
            return COLUMNS[column];
        }

        public Object getValueAt(int row, int column)
        {
            return ((String[]) rows.get(row))[column];
        }
    }
}
