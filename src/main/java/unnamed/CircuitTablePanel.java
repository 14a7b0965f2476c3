package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * The Circuits screen (and the Auxiliary Circuits screen): the terminal's circuit ends of one
 * family as a table (ConnectionPanel: type, name, id, ports, traffic, description, problems) with
 * the picture of the ends and the circuit bundles between them beside it, and the circuits of the
 * end chosen as a tree (HI in a TreeTable): its free ports, then its circuits grouped by the end at
 * their other side, each with its name and both ports (editable). Ring ends show their free ports
 * as ring circuits passed through, their circuits as circuits dropped and inserted, and the number
 * of ring circuits below the table. A circuit that is mismatched or cannot be carried (an end or
 * port the terminal lacks, ends carrying different traffic, a port used twice) is shown in red
 * with what is wrong, and its end is marked in the table and the picture. Add puts a new circuit
 * between the first free port of the chosen end and the first free port of another end carrying
 * the same traffic; Remove takes the circuit chosen in the tree away. The changes are sent with the
 * terminal model's other changes.
 */
public final class CircuitTablePanel extends ConfigPanelBase
{
    private static final ModelIdentifier CIRCUITS = new ModelIdentifier(Keys.CIRCUITS, NetworkRole.TERMINAL);
    private static final ModelIdentifier MODEL = new ModelIdentifier(Keys.COMPONENT_MODEL, NetworkRole.TERMINAL);
    private static final ModelIdentifier NODES = new ModelIdentifier(Keys.CHILDREN, NetworkRole.TERMINAL);

    private final CircuitKind kind;
    private ConnectionRegistry circuits;
    private ConnectionPanel view;
    private SeverityGroupTableModel bundles;
    private boolean started;

    private final SizingTable endTable = new SizingTable();
    private final JScrollPane endScroll = new JScrollPane(endTable);
    private final JPanel diagramHolder = new JPanel(new BorderLayout());
    private final JPanel detailHolder = new JPanel(new BorderLayout());
    private final JPanel treeHolder = new JPanel(new BorderLayout());
    private final JLabel problemsText = new JLabel(" ");
    private final JButton addButton = new JButton("Add");
    private final JButton removeButton = new JButton("Remove");
    private TreeTable tree;
    private ItemView shown;

    /** Told of every change of the view (rows read, a row chosen): the tree follows. */
    private final ValueChangeListener2 viewChanged = new ValueChangeListener2()
    {
        public void onValueChanged(ChangeEvent3 evt)
        {
            showTree();
        }
    };

    public CircuitTablePanel(CircuitKind kind)
    {
        Checks.requireNonNull(kind);
        this.kind = kind;
        buildUi();
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { CIRCUITS, MODEL, NODES };
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        ConnectionRegistry found = (ConnectionRegistry) registry.findView(CIRCUITS);
        Checks.requireNonNull(found);
        if (found != circuits)
            buildView(found, (ComponentModel) registry.findView(MODEL), (NodeList) registry.findView(NODES));
        bind(registry);
    }

    /** The circuits view over the terminal's circuits, its picture and its detail panel. */
    private void buildView(ConnectionRegistry found, ComponentModel model, NodeList nodes)
    {
        if (view != null && started)
            stopView();
        circuits = found;
        NamedContext context = new NamedContext(kind.title);
        bundles = new SeverityGroupTableModel(context, circuits,
                new DataItemSet(nodes != null ? (NodeRootSource) nodes : new NodeRootSource()
                {
                    public Selectable[] getNodes()
                    {
                        return new Selectable[0];
                    }
                }), model);
        view = new ConnectionPanel(new SiteModel(context, circuits, model), circuits, circuits, circuits,
                new RowModel(context, circuits), new CircuitOwner(context), model, kind.kind, bundles, context);
        view.onItemAdded(viewChanged);
        endTable.setModel(view.getTableModel());
        endTable.setSelectionModel(view.getSelectionModel());
        diagramHolder.removeAll();
        diagramHolder.add(new JScrollPane(view.getView()), BorderLayout.CENTER);
        detailHolder.removeAll();
        detailHolder.add(view.getDetailPanel(), BorderLayout.WEST);
        if (started)
            startView();
    }

    /** Every change of the circuits shows the ends, the picture and the chosen end's circuits again. */
    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        if (view != null && model == circuits)
            view.handleChange(new ChangeEvent3(circuits, null));
        showTree();
    }

    public final void onStart()
    {
        super.onStart();
        started = true;
        if (view != null)
            startView();
    }

    public final void onStop()
    {
        started = false;
        if (view != null)
            stopView();
        super.onStop();
    }

    private void startView()
    {
        bundles.attach();
        view.onStart();
        new ColumnRenderers().configureColumns(view, endTable);
        view.handleChange(new ChangeEvent3(circuits, null));
        showTree();
    }

    private void stopView()
    {
        view.onStop();
        bundles.detach();
    }

    public final void setActive(boolean active)
    {
        super.setActive(active);
        updateButtons();
    }

    /** The circuits family shown. */
    public final CircuitKind getKind()
    {
        return kind;
    }

    /** The circuit ends shown in the table, in row order. */
    public final Circuit[] getEnds()
    {
        if (view == null)
            return new Circuit[0];
        Circuit[] ends = new Circuit[endTable.getModel().getRowCount()];
        for (int i = 0; i < ends.length; i++)
            ends[i] = view.getRow(i);
        return ends;
    }

    /** The text of a cell of the circuit ends table. */
    public final String getText(int row, int column)
    {
        Object value = endTable.getModel().getValueAt(row, column);
        return value == null ? "" : value.toString();
    }

    /** Chooses the circuit end of a row: its circuits are shown in the tree. */
    public final void selectEnd(int row)
    {
        endTable.getSelectionModel().setSelectionInterval(row, row);
        showTree();
    }

    /** The circuit end chosen, or null. */
    public final Circuit getSelectedEnd()
    {
        return view == null || endTable.getModel().getRowCount() == 0 ? null : view.getSelectedRow();
    }

    /** The tree of the chosen end's circuits, or null when no end is chosen. */
    public final TreeTable getCircuitTree()
    {
        return tree;
    }

    /** The problems of the chosen end, as the screen shows them below the tree. */
    public final String getProblemsText()
    {
        return problemsText.getText();
    }

    /**
     * Adds a circuit from the first free port of the chosen end to the first free port of another
     * end carrying the same traffic.
     *
     * @return the circuit added, or null when there is no such pair of ports or no free entry
     */
    public final Segment addCircuit()
    {
        Circuit from = getSelectedEnd();
        if (circuits == null || from == null)
            return null;
        int fromPort = firstFreePort(from);
        if (fromPort < 0)
            return null;
        Circuit[] ends = circuits.circuitsOf(kind.kind);
        for (int i = 0; i < ends.length; i++)
        {
            int toPort = firstFreePort(ends[i]);
            if (toPort > 0 && circuits.canConnectPorts(from, fromPort, ends[i], toPort))
                return circuits.addCircuit(newName(), from, fromPort, ends[i], toPort);
        }
        return null;
    }

    /** Removes the circuit chosen in the tree; false when no circuit is chosen. */
    public final boolean removeCircuit()
    {
        if (circuits == null || tree == null)
            return false;
        TreePath path = tree.tree.getSelectionPath();
        Object node = path == null ? null : path.getLastPathComponent();
        if (!(node instanceof ResourceNode))
            return false;
        ResourceNode circuit = (ResourceNode) node;
        view.setItemValue(circuit.getKey(), new CircuitPort(circuit.rank(), null));
        return true;
    }

    private String newName()
    {
        for (int n = 1;; n++)
            if (!circuits.contains("Circuit " + n))
                return "Circuit " + n;
    }

    private int firstFreePort(Circuit end)
    {
        CircuitPort[] ports = circuits.getPortStates(end);
        for (int i = 0; i < ports.length; i++)
            if (ports[i].isUnassigned())
                return ports[i].index;
        return -1;
    }

    // ---- showing ------------------------------------------------------------------------------

    /** Shows the circuits of the chosen end (when it or its circuits changed) and its problems. */
    private void showTree()
    {
        Circuit end = getSelectedEnd();
        ItemView detail = end == null ? null : view.getSelectedDetail();
        if (detail != shown)
        {
            shown = detail;
            treeHolder.removeAll();
            tree = null;
            if (detail != null)
            {
                tree = new TreeTable(detail.getModel(), detail.getGuard());
                tree.tree.setCellRenderer(new CircuitTreeRenderer());
                tree.tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener()
                {
                    public void valueChanged(TreeSelectionEvent e)
                    {
                        updateButtons();
                    }
                });
                treeHolder.add(new JScrollPane(tree), BorderLayout.CENTER);
            }
            treeHolder.revalidate();
            treeHolder.repaint();
        }
        SortedItemSet problems = end == null ? new SortedItemSet() : circuits.getItems(end);
        problemsText.setText(problems.isEmpty() ? " "
                : "<html>" + problems.toText().replaceAll("\n", "<br>") + "</html>");
        updateButtons();
    }

    private void updateButtons()
    {
        boolean ready = isActive() && circuits != null;
        addButton.setEnabled(ready && getSelectedEnd() != null);
        removeButton.setEnabled(ready && tree != null && tree.tree.getSelectionPath() != null
                && tree.tree.getSelectionPath().getLastPathComponent() instanceof ResourceNode);
    }

    private void buildUi()
    {
        setLayout(new BorderLayout(0, 8));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JLabel title = new JLabel(kind.title);
        title.setFont(AppStyles.getMediumFont());
        add(title, BorderLayout.NORTH);

        endScroll.setPreferredSize(new Dimension(520, 150));
        JPanel upper = new JPanel(new BorderLayout(0, 4));
        JSplitPane ends = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, endScroll, diagramHolder);
        ends.setResizeWeight(0.6);
        upper.add(ends, BorderLayout.CENTER);
        upper.add(detailHolder, BorderLayout.SOUTH);

        problemsText.setForeground(Color.RED);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
        buttons.add(addButton);
        buttons.add(removeButton);
        addButton.setMnemonic('A');
        removeButton.setMnemonic('R');
        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                addCircuit();
            }
        });
        removeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                removeCircuit();
            }
        });
        JPanel lower = new JPanel(new BorderLayout(0, 6));
        lower.add(treeHolder, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout(0, 4));
        south.add(problemsText, BorderLayout.NORTH);
        south.add(buttons, BorderLayout.SOUTH);
        lower.add(south, BorderLayout.SOUTH);

        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, upper, lower);
        split.setResizeWeight(0.4);
        add(split, BorderLayout.CENTER);
        updateButtons();
    }
}
