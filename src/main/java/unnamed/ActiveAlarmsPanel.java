package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import wmt.common.framework.EventOID;

/**
 * The alarms of the selected module that are raised now, grouped by severity (most severe
 * first), each shown with its type (the alarm group it belongs to). The module's alarm
 * definitions (COMPOSITE_VIEW) and the states of its alarms (ALARM_CONTROLLER, read again every
 * few seconds) are followed: an alarm that is raised appears, one that clears leaves the list.
 */
public final class ActiveAlarmsPanel extends ConfigPanelBase
{
    private static final ModelIdentifier DEFINITIONS = new ModelIdentifier(Keys.COMPOSITE_VIEW, NetworkRole.LOCAL_ONLY);
    private static final ModelIdentifier STATES = new ModelIdentifier(Keys.ALARM_CONTROLLER, NetworkRole.LOCAL_ONLY);

    /** The severities alarms are grouped by, most severe first. */
    private static final AlarmSeverity[] ORDER = { AlarmSeverity.critical, AlarmSeverity.major, AlarmSeverity.minor,
        AlarmSeverity.warning, AlarmSeverity.informational, AlarmSeverity.indeterminate, AlarmSeverity.cleared };

    private CompositeView definitions;
    private AlarmController states;
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Active alarms");
    private final DefaultTreeModel model = new DefaultTreeModel(root);
    private final JTree tree = new JTree(model);
    private final JLabel summary = new JLabel();

    public ActiveAlarmsPanel()
    {
        super.setLayout(new BorderLayout(0, 6));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        summary.setFont(AppStyles.getControlFont());
        tree.setName("ActiveAlarmsTree");
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new Renderer());
        add(summary, BorderLayout.NORTH);
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    public ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { DEFINITIONS, STATES };
    }

    public void onStatusEvent(ViewRegistry registry)
    {
        definitions = (CompositeView) registry.findView(DEFINITIONS);
        states = (AlarmController) registry.findView(STATES);
        Checks.requireNonNull(definitions, states);
        bind(registry);
    }

    public void onModelChanged(ItemChangeListener changed, ChangeEvent3 event)
    {
        rebuild();
    }

    /** The tree of the alarms raised: a node per severity, under it the alarms of that severity. */
    public JTree getTree()
    {
        return tree;
    }

    private void rebuild()
    {
        if (definitions == null || states == null)
            return;
        FlowItem[] all = definitions.getAll();
        List[] bySeverity = new List[ORDER.length];
        int count = 0;
        for (int i = 0; i < all.length; i++)
        {
            TrackedEntry entry = new TrackedEntry(all[i]);
            states.handle(entry);
            if (!entry.hasFlag())
                continue;
            int at = indexOf(entry.getDescriptor());
            if (bySeverity[at] == null)
                bySeverity[at] = new ArrayList();
            bySeverity[at].add(new AlarmNode(entry, typeOf(all[i])));
            count++;
        }
        root.removeAllChildren();
        for (int s = 0; s < ORDER.length; s++)
        {
            if (bySeverity[s] == null)
                continue;
            DefaultMutableTreeNode group = new DefaultMutableTreeNode(ORDER[s]);
            for (int i = 0; i < bySeverity[s].size(); i++)
                group.add((AlarmNode) bySeverity[s].get(i));
            root.add(group);
        }
        model.reload();
        for (int row = 0; row < tree.getRowCount(); row++)
            tree.expandRow(row);
        summary.setText(states.isDirty() ? "Reading the alarms..."
            : count == 0 ? "No alarms are active." : count == 1 ? "1 alarm is active." : count + " alarms are active.");
    }

    private static int indexOf(AlarmSeverity severity)
    {
        for (int i = 0; i < ORDER.length; i++)
            if (ORDER[i] == severity)
                return i;
        return ORDER.length - 1;
    }

    /** The type of an alarm: the alarm group (parent definition) it belongs to, or "". */
    private String typeOf(FlowItem alarm)
    {
        EventOID parent = alarm.oid.getParent();
        FlowItem group = parent == null ? null : definitions.findByEventId(parent);
        return group == null ? "" : group.label;
    }

    /** An alarm raised, shown with its type. */
    private static final class AlarmNode extends ToggleBase
    {
        private final String type;

        AlarmNode(TrackedEntry entry, String type)
        {
            super(entry);
            this.type = type;
        }

        /** The alarm's type (its group). */
        public String getType()
        {
            return type;
        }

        public String getTitle()
        {
            return type.length() == 0 ? entry.getLabel() : entry.getLabel() + "  (" + type + ")";
        }
    }

    /** Severity nodes show the severity's icon and the number of alarms; alarms their state. */
    private static final class Renderer extends AlarmTreeCellRenderer
    {
        Renderer()
        {
            super(true);
        }

        public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
                boolean leaf, int row, boolean focus)
        {
            super.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus);
            Object user = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : null;
            if (user instanceof AlarmSeverity)
            {
                AlarmSeverity severity = (AlarmSeverity) user;
                setIcon(severity.getIcon());
                setText(severity.getName() + " (" + ((DefaultMutableTreeNode) value).getChildCount() + ")");
                setToolTipText(severity.getDescription());
            }
            return this;
        }
    }
}
