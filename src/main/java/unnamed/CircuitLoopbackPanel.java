package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Diagnostics › Circuit Loopbacks: the terminal's circuits, narrowed by a search, and the circuit
 * looped back at the terminal (LoopbackPanel3). A circuit chosen and applied becomes the loopback
 * and is turned off again with Turn Off; the change goes to the terminal when the changes are
 * sent.
 */
public final class CircuitLoopbackPanel extends ConfigPanelBase
{
    private static final ModelIdentifier CIRCUITS = new ModelIdentifier(Keys.CIRCUITS, NetworkRole.TERMINAL);
    private static final ModelIdentifier LOOPBACK = new ModelIdentifier(Keys.CIRCUIT_LOOPBACK, NetworkRole.TERMINAL);

    private final SizingTable table = new SizingTable(true);
    private final JButton applyButton = new JButton("Apply Loopback");
    private LoopbackPanel3 loopbacks;

    public CircuitLoopbackPanel()
    {
        setName("CircuitLoopbackPanel");
        setLayout(new FormLayout());
        table.setName("CircuitLoopbackTable");
        table.getTableHeader().setReorderingAllowed(false);
        table.setPreferredScrollableViewportSize(new java.awt.Dimension(520, 160));
        applyButton.setName("applyLoopbackButton");
        applyButton.setMnemonic('A');
        applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (loopbacks != null)
                    loopbacks.applySelection();
            }
        });
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { CIRCUITS, LOOPBACK };
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        ConnectionRegistry circuits = (ConnectionRegistry) registry.findView(CIRCUITS);
        BoundTextField loopback = (BoundTextField) registry.findView(LOOPBACK);
        loopbacks = new LoopbackPanel3(loopback, circuits, new NamedContext("circuitLoopbacks"));
        table.setModel(loopbacks.getTableModel());
        table.setSelectionModel(loopbacks.getSelectionModel());
        removeAll();
        add(loopbacks.getSearchComponent(), new GridBagSpec(0, 0, 2, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        add(new JScrollPane(table), new GridBagSpec(0, 1, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        add(loopbacks.getStatusComponent(), new GridBagSpec(0, 2, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 12, 6), 0, 0));
        add(applyButton, new GridBagSpec(1, 2, 1, 1, 0.0D, 0.0D, 13, 0, new Insets(0, 0, 12, 0), 0, 0));
        add(new JLabel(), new GridBagSpec(0, 3, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(loopbacks.getPanel(), new GridBagSpec(0, 4, 2, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        revalidate();
        bind(registry);
    }

    public final void onStart()
    {
        super.onStart();
        if (loopbacks != null)
            loopbacks.onStart();
    }

    public final void onStop()
    {
        if (loopbacks != null)
            loopbacks.onPause();
        super.onStop();
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
    }

    public final void setActive(boolean active)
    {
        super.setActive(active);
        applyButton.setEnabled(active);
    }
}
