package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Diagnostics > Parts: the terminal's modules with their part numbers, serial numbers and
 * hardware revisions, as the terminal reports them.
 */
public final class PartsPanel extends ConfigPanelBase
{
    private static final ModelIdentifier PARTS_KEY = new ModelIdentifier(Keys.PARTS, NetworkRole.TERMINAL);

    private final SizingTable table = new SizingTable(true);
    private final JLabel versionLabel = new JLabel(" ");
    private PartsList parts;

    public PartsPanel()
    {
        setLayout(new BorderLayout(0, 12));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        table.setName("partsTable");
        table.getTableHeader().setReorderingAllowed(false);
        table.setPreferredScrollableViewportSize(new Dimension(520, 160));
        versionLabel.setName("versionLabel");
        add(versionLabel, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { PARTS_KEY };
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        parts = (PartsList) registry.findView(PARTS_KEY);
        bind(registry);
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        if (model != parts || !parts.isLoaded())
            return;
        if (table.getModel() != parts.getTableModel())
        {
            table.setModel(parts.getTableModel());
            table.setSelectionModel(parts.getSelectionModel());
        }
        versionLabel.setText("Terminal software version: " + parts.getVersion());
    }
}
