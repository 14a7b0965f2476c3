package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The Software Management screen: the software pack chosen (a jar holding a BDF file), the
 * operation (load and activate, load, activate, roll back, cancel), the plug-ins with their
 * active software, state, status and load progress as the terminal reports them, and the buttons
 * that start the operation on the plug-ins ticked and read the states again. The screen follows
 * the terminal's software model (Keys.SOFTWARE_LOAD, a SoftwareLoadPanel).
 */
public final class SoftwareManagementPanel extends ConfigPanelBase
{
    private static final ModelIdentifier SOFTWARE = new ModelIdentifier(Keys.SOFTWARE_LOAD, NetworkRole.TERMINAL);
    private static final ModelIdentifier[] MODELS = { SOFTWARE };
    private static final int PLUGIN_COLUMN = 1;
    private static final int PROGRESS_COLUMN = 6;

    private final AppContext context;
    private final JLabel packLabel = new JLabel("(Please select)");
    private final JButton browse = new JButton("Browse...");
    private final JComboBox operation = new JComboBox();
    private final JButton start = new JButton("Start");
    private final JButton refresh = new JButton("Refresh");
    private final JLabel status = new JLabel(" ");
    private final SizingTable table = new SizingTable(true);
    private SoftwareLoadPanel model;
    private boolean started;
    private boolean configured;

    public SoftwareManagementPanel(AppContext context)
    {
        this.context = context;
        setLayout(new BorderLayout(0, 8));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        JPanel pack = new JPanel(new BorderLayout(6, 0));
        pack.add(new JLabel("Software pack:"), BorderLayout.WEST);
        pack.add(packLabel, BorderLayout.CENTER);
        pack.add(browse, BorderLayout.EAST);
        JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
        controls.add(new JLabel("Operation:"));
        controls.add(operation);
        controls.add(start);
        controls.add(refresh);
        JPanel top = new JPanel(new BorderLayout(0, 6));
        top.add(pack, BorderLayout.NORTH);
        top.add(controls, BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);

        browse.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                choosePack();
            }
        });
        operation.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                int index = operation.getSelectedIndex();
                if (model != null && index >= 0 && LoadPolicy.OPERATIONS[index] != model.getLoadMode())
                    model.setLoadMode(LoadPolicy.OPERATIONS[index]);
            }
        });
        start.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (model != null && model.canLoad())
                {
                    if (model.getLoadMode() == LoadCommand.CANCEL)
                        model.pauseOperation();
                    model.startLoad();
                }
            }
        });
        refresh.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (model != null)
                    model.refreshLoadPolicy();
            }
        });
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
        {
            protected void setValue(Object value)
            {
                setText(value instanceof Object[] ? join((Object[]) value) : value == null ? "" : value.toString());
            }
        });
    }

    public ModelIdentifier[] getModelIdentifiers()
    {
        return MODELS;
    }

    public void onStatusEvent(ViewRegistry registry)
    {
        model = (SoftwareLoadPanel) registry.findView(SOFTWARE);
        Checks.requireNonNull(model);
        bind(registry);
        table.setModel(model.getTableModel());
        table.setSelectionModel(model.getSelectionModel());
        configured = false;
        SoftwareLoadPanel current = model;
        model = null;
        operation.removeAllItems();
        String[] names = current.getOperationNames();
        for (int i = 0; i < names.length; i++)
            operation.addItem(names[i]);
        model = current;
        for (int i = 0; i < LoadPolicy.OPERATIONS.length; i++)
            if (LoadPolicy.OPERATIONS[i] == model.getLoadMode())
                operation.setSelectedIndex(i);
    }

    public void onStart()
    {
        super.onStart();
        if (model != null && !started)
        {
            started = true;
            model.onStart();
        }
    }

    public void onStop()
    {
        if (model != null && started)
        {
            started = false;
            model.onPause();
            model.onStop();
        }
        super.onStop();
    }

    public void onModelChanged(ItemChangeListener source, ChangeEvent3 event)
    {
        if (model == null)
            return;
        ComponentSettingsMap states = SoftwareLoadFactory.statesOf(model);
        if (started && states != null && states.getComponents().length != model.getTableModel().getRowCount())
        {
            model.onPause();
            model.onStart();
            configured = false;
        }
        if (!configured && model.getTableModel().getColumnCount() > PROGRESS_COLUMN)
            configureColumns();
        File file = model.getSelectedFile();
        packLabel.setText(file == null ? model.getSelectedLabel() : model.getSelectedLabel() + "  (" + file.getName() + ")");
        boolean available = model.isFeatureAvailable();
        browse.setEnabled(isActive() && available && !model.isBusy());
        operation.setEnabled(isActive() && available);
        start.setEnabled(isActive() && model.canLoad());
        refresh.setEnabled(isActive());
        status.setText(!available ? "The terminal does not support software loading."
                : model.isBusy() ? "Loading software from " + (file == null ? "the software pack" : file.getName()) + "..." : " ");
        table.repaint();
    }

    public void setActive(boolean active)
    {
        super.setActive(active);
        if (model != null)
            onModelChanged(model, null);
    }

    private void configureColumns()
    {
        configured = true;
        final SoftwareLoadPanel cells = model;
        new ColumnRenderers().configureColumns(new PortProvider()
        {
            public CellKind getPort(int column)
            {
                return cells.getPort(column);
            }

            public boolean isPortEnabled(int column)
            {
                return cells.isPortEnabled(column);
            }
        }, table);
        table.getColumnModel().getColumn(PROGRESS_COLUMN).setCellRenderer(new ProgressRenderer());
        table.getColumnModel().getColumn(PLUGIN_COLUMN).setCellRenderer(table.getDefaultRenderer(Object.class));
    }

    /** Asks for a software pack and loads it into the model; a pack that cannot be used is said so. */
    private void choosePack()
    {
        JFileChooser chooser = new JFileChooser();
        File current = model.getSelectedFile();
        if (current != null)
            chooser.setCurrentDirectory(current.getParentFile());
        chooser.setFileFilter(new FileNameExtensionFilter("Software packs (*.jar)", new String[] { "jar" }));
        if (chooser.showOpenDialog(context != null && context.isShowing() ? (Component) context : this) != JFileChooser.APPROVE_OPTION)
            return;
        try
        {
            model.loadFile(chooser.getSelectedFile());
        }
        catch (LoadException e)
        {
            JOptionPane.showMessageDialog(this, e.getMessage(), "Software Pack", JOptionPane.ERROR_MESSAGE);
        }
    }

    private static String join(Object[] values)
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
                text.append(", ");
            text.append(values[i]);
        }
        return text.toString();
    }

    /** A load's progress in percent as a bar; none (-1) as an empty cell. */
    private static final class ProgressRenderer implements TableCellRenderer
    {
        private final JProgressBar bar = new JProgressBar(0, 100);
        private final DefaultTableCellRenderer none = new DefaultTableCellRenderer();

        ProgressRenderer()
        {
            bar.setStringPainted(true);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
                int row, int column)
        {
            int percent = value instanceof Integer ? ((Integer) value).intValue() : -1;
            if (percent < 0)
                return none.getTableCellRendererComponent(table, "", selected, focused, row, column);
            bar.setValue(percent);
            return bar;
        }
    }
}
