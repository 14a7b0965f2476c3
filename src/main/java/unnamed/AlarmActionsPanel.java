package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The terminal's alarm actions: for the relay output chosen in the list of outputs, the tree of
 * the alarms that may drive outputs, each checked when it drives the output (and shown active
 * when it is raised now). Checking or unchecking an alarm changes the output's alarms; the
 * change is an edit until the terminal model's changes are sent.
 */
public final class AlarmActionsPanel extends ConfigPanelBase
{
    private static final ModelIdentifier ACTIONS = new ModelIdentifier(Keys.ALARM_REGISTRY, NetworkRole.TERMINAL);
    private static final ModelIdentifier ALARMS = new ModelIdentifier(Keys.AP_SETTINGS, NetworkRole.TERMINAL);
    private static final ModelIdentifier STATES = new ModelIdentifier(Keys.ALARM_CONTROLLER, NetworkRole.TERMINAL);

    private AlarmRegistry actions;
    private ApSettingsModel alarms;
    private AlarmController states;

    private final DefaultListModel outputs = new DefaultListModel();
    private final JList outputList = new JList(outputs);
    private final JTree tree = new JTree(new Toggles());
    private final JLabel note = new JLabel();
    private boolean updating;

    /** Applies a toggle to the chosen output's alarms. */
    private final ActionListener toggled = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            if (!updating)
                apply((SelectionToggle) e.getSource());
        }
    };

    public AlarmActionsPanel()
    {
        super.setLayout(new BorderLayout(0, 6));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        outputList.setName("AlarmOutputs");
        outputList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        outputList.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                if (!e.getValueIsAdjusting())
                    showChecks();
            }
        });
        tree.setName("AlarmActionTree");
        tree.setRootVisible(true);
        tree.setCellRenderer(new AlarmTreeCellRenderer2(true));
        ToolTipManager.sharedInstance().registerComponent(tree);
        tree.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (path != null && path.getLastPathComponent() instanceof SelectionToggle)
                {
                    SelectionToggle toggle = (SelectionToggle) path.getLastPathComponent();
                    toggle.setSelected(!toggle.selected);
                }
            }
        });
        note.setFont(AppStyles.getControlFont());
        note.setText("Choose a relay output, then check the alarms that drive it.");

        JPanel left = new JPanel(new BorderLayout());
        left.setBorder(BorderFactory.createTitledBorder("Relay outputs"));
        left.add(new JScrollPane(outputList), BorderLayout.CENTER);
        JPanel right = new JPanel(new BorderLayout());
        right.setBorder(BorderFactory.createTitledBorder("Alarms"));
        right.add(new JScrollPane(tree), BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
        split.setResizeWeight(0.3);
        split.setBorder(null);
        add(note, BorderLayout.NORTH);
        add(split, BorderLayout.CENTER);
    }

    public ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { ACTIONS, ALARMS, STATES };
    }

    public void onStatusEvent(ViewRegistry registry)
    {
        actions = (AlarmRegistry) registry.findView(ACTIONS);
        alarms = (ApSettingsModel) registry.findView(ALARMS);
        states = (AlarmController) registry.findView(STATES);
        Checks.requireNonNull(actions, alarms, states);
        bind(registry);
    }

    public void onModelChanged(ItemChangeListener changed, ChangeEvent3 event)
    {
        if (actions == null)
            return;
        if (changed == actions || changed == alarms || event == null)
        {
            showOutputs();
            showAlarms();
        }
        showChecks();
    }

    /** The list of relay outputs (the destinations of the alarm actions), in order. */
    public JList getOutputs()
    {
        return outputList;
    }

    /** The tree of the alarms, with a check (SelectionToggle) per alarm. */
    public JTree getTree()
    {
        return tree;
    }

    private void showOutputs()
    {
        Object chosen = outputList.getSelectedValue();
        Object[] keys;
        synchronized (actions)
        {
            keys = actions.keys().toArray();
        }
        Output[] now = new Output[keys.length];
        for (int i = 0; i < keys.length; i++)
            now[i] = new Output((Destination) keys[i]);
        Arrays.sort(now);
        if (Arrays.equals(now, outputs.toArray()))
            return;
        outputs.clear();
        for (int i = 0; i < now.length; i++)
            outputs.addElement(now[i]);
        int at = chosen == null ? -1 : outputs.indexOf(chosen);
        outputList.setSelectedIndex(at >= 0 ? at : outputs.isEmpty() ? -1 : 0);
    }

    private void showAlarms()
    {
        Toggles toggles = (Toggles) tree.getModel();
        updating = true;
        try
        {
            alarms.getInfo().copyTo(toggles);
        }
        finally
        {
            updating = false;
        }
        for (int row = 0; row < tree.getRowCount(); row++)
            tree.expandRow(row);
    }

    /** Checks the alarms of the chosen output and shows which are raised now. */
    private void showChecks()
    {
        Toggles toggles = (Toggles) tree.getModel();
        Destination output = chosen();
        Set numbers = new HashSet();
        if (output != null)
        {
            Alarm[] bound;
            synchronized (actions)
            {
                bound = actions.getAlarms(output);
            }
            for (int i = 0; i < bound.length; i++)
                numbers.add(new Integer(bound[i].getNumber()));
        }
        updating = true;
        try
        {
            TrackedEntry[] entries = toggles.getItems();
            for (int i = 0; i < entries.length; i++)
            {
                states.handle(entries[i]);
                SelectionToggle toggle = (SelectionToggle) toggles.nodesByKey.get(entries[i].getSource());
                if (toggle != null)
                    toggle.setSelected(numbers.contains(new Integer(entries[i].getVersion())));
            }
        }
        finally
        {
            updating = false;
        }
        tree.setEnabled(output != null);
        tree.repaint();
    }

    private Destination chosen()
    {
        Object value = outputList.getSelectedValue();
        return value == null ? null : ((Output) value).destination;
    }

    private void apply(SelectionToggle toggle)
    {
        Destination output = chosen();
        Alarm alarm = alarms.getDefinition(toggle.entry.getVersion());
        if (output == null || alarm == null)
            return;
        synchronized (actions)
        {
            if (!toggle.selected)
            {
                actions.removeAlarm(output, alarm);
                return;
            }
            if (actions.getAlarms(output).length >= actions.getLimit())
            {
                toggle.selected = false;
                JOptionPane.showMessageDialog(this, "A relay output takes at most " + actions.getLimit() + " alarms.",
                    "Alarm Actions", JOptionPane.WARNING_MESSAGE);
                return;
            }
            actions.addAlarm(output, alarm);
        }
    }

    /** The alarms as a tree of checks. */
    private final class Toggles extends EntryTreeModel
    {
        public MutableTreeNode createNode(TrackedEntry entry)
        {
            SelectionToggle toggle = new SelectionToggle(entry, false);
            toggle.addActionListener(toggled);
            return toggle;
        }
    }

    /** A relay output as the list shows it. */
    private static final class Output implements Comparable
    {
        final Destination destination;

        Output(Destination destination)
        {
            this.destination = destination;
        }

        public boolean equals(Object o)
        {
            return o instanceof Output && ((Output) o).destination.equals(destination);
        }

        public int hashCode()
        {
            return destination.hashCode();
        }

        public int compareTo(Object o)
        {
            return destination.compareTo(((Output) o).destination);
        }

        public String toString()
        {
            return "Relay " + destination.metric + " (" + destination.port + ")";
        }
    }
}
