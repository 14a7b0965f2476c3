package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The Static Routing tab of Configuration / Networking: the terminal's static routes
 * (RouteList) in a table a RouteTableController drives (destination, subnet mask, interface,
 * next hop and whether the route is valid), with buttons to add, delete, cut, copy and paste
 * routes. The interfaces offered are the terminal's (NetworkModel); changes are edits until sent.
 */
public final class StaticRoutingPanel extends ConfigPanelBase
{
    private final ModelIdentifier routesKey = new ModelIdentifier(Keys.STATIC_ROUTES, NetworkRole.TERMINAL);
    private final ModelIdentifier settingsKey = new ModelIdentifier(Keys.MODULE_SETTINGS, NetworkRole.TERMINAL);

    private final NetworkModel network;
    private final SizingTable table = new SizingTable(false);
    private final ColumnRenderers renderers = new ColumnRenderers();
    private final JButton addButton = new JButton("Add");
    private final JButton deleteButton = new JButton("Delete");
    private final JButton cutButton = new JButton("Cut");
    private final JButton copyButton = new JButton("Copy");
    private final JButton pasteButton = new JButton("Paste");
    private final ButtonSizer sizer = new ButtonSizer();
    private RouteList routes;
    private RouteTableController controller;

    /** The interfaces' changes change the interfaces the table offers. */
    private final ValueChangeListener2 interfacesChanged = new ValueChangeListener2()
    {
        public void onValueChanged(ChangeEvent3 event)
        {
            javax.swing.SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    configureColumns();
                }
            });
        }
    };

    public StaticRoutingPanel(NetworkModel network)
    {
        Checks.requireNonNull(network);
        this.network = network;
        setName("StaticRoutingPanel");
        table.setName("routes");
        addButton.setName("add");
        deleteButton.setName("delete");
        cutButton.setName("cut");
        copyButton.setName("copy");
        pasteButton.setName("paste");
        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                commitEditing();
                controller.onDelete();
                updateButtons();
            }
        });
        deleteButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                commitEditing();
                controller.onMoveUp();
                updateButtons();
            }
        });
        cutButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                commitEditing();
                controller.onCut();
                updateButtons();
            }
        });
        copyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                commitEditing();
                controller.onCopy();
                updateButtons();
            }
        });
        pasteButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                commitEditing();
                controller.onPaste();
                updateButtons();
            }
        });
        sizer.add(addButton);
        sizer.add(deleteButton);
        sizer.add(cutButton);
        sizer.add(copyButton);
        sizer.add(pasteButton);

        BasePanel buttons = new BasePanel(new FormLayout());
        buttons.add(addButton, new GridBagBuilder(0, 0).fillHorizontal().constraints);
        buttons.add(deleteButton, new GridBagBuilder(0, 1).setInsets(new Insets(6, 0, 0, 0)).fillHorizontal().constraints);
        buttons.add(cutButton, new GridBagBuilder(0, 2).setInsets(new Insets(18, 0, 0, 0)).fillHorizontal().constraints);
        buttons.add(copyButton, new GridBagBuilder(0, 3).setInsets(new Insets(6, 0, 0, 0)).fillHorizontal().constraints);
        buttons.add(pasteButton, new GridBagBuilder(0, 4).setInsets(new Insets(6, 0, 0, 0)).fillHorizontal().constraints);

        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new FormLayout());
        add(new JScrollPane(table), new GridBagBuilder(0, 0).fillBoth().weightBoth().constraints);
        add(buttons, new GridBagBuilder(1, 0).setInsets(new Insets(0, 12, 0, 0)).anchorNorthWest().constraints);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { routesKey, settingsKey };
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        RouteList found = (RouteList) registry.findView(routesKey);
        ModuleSettings settings = (ModuleSettings) registry.findView(settingsKey);
        Checks.requireNonNull(found, settings);
        if (found != routes)
        {
            routes = found;
            controller = new RouteTableController(new NamedContext("Static Routes"), routes, settings);
            table.setModel(controller.getTableModel());
            table.setSelectionModel(controller.getSelectionModel());
            controller.getSelectionModel().addListSelectionListener(new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent e)
                {
                    updateButtons();
                }
            });
        }
        bind(registry);
    }

    public final void onStart()
    {
        super.onStart();
        controller.onStart();
        network.addListener(interfacesChanged);
        configureColumns();
    }

    public final void onStop()
    {
        network.removeListener(interfacesChanged);
        if (controller != null)
            controller.onStop();
        super.onStop();
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        if (model == routes)
            configureColumns();
        updateButtons();
    }

    public final void setActive(boolean active)
    {
        super.setActive(active);
        table.setEnabled(active);
        updateButtons();
    }

    public final void onReset()
    {
        if (table.getCellEditor() != null)
            table.getCellEditor().cancelCellEditing();
    }

    private void configureColumns()
    {
        if (controller != null && table.getColumnCount() == controller.getTableModel().getColumnCount())
            renderers.configureColumns(controller, table);
    }

    private void updateButtons()
    {
        boolean on = isActive() && controller != null;
        boolean selected = on && controller.getSelectionModel().getMinSelectionIndex() >= 0;
        addButton.setEnabled(on);
        deleteButton.setEnabled(selected);
        cutButton.setEnabled(selected);
        copyButton.setEnabled(selected);
        pasteButton.setEnabled(on && controller.canPaste());
    }
}
