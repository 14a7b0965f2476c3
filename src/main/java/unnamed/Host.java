package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Shows the statistics of a module as performance tables: one table (a PerformancePanel over a
 * ProcessGroup) for each set of statistics the descriptors give, in a tab of its own when there
 * are several, and a button that saves the tables with the module's heading values. A table's
 * values are read from the terminal while it is shown.
 */
public final class Host
{
    /** The tables and the save button. */
    public final JPanel panel;
    /** The same component as {@link #panel}. */
    public final JComponent view;

    private final PerformancePanel[] panels;
    private final TableLayoutVisitor export = new TableLayoutVisitor();

    /**
     * @param registry the values of the terminal
     * @param module the module whose statistics are shown
     * @param descriptors the sets of statistics, one table each, in this order
     * @param withButtons whether each table shows its Start, Stop and Clear buttons beside it
     *        (tables whose statistics cannot be started show none); when false the caller places
     *        them (see {@link #getPanel(int)})
     */
    public Host(TableRegistry registry, ModuleNode module, PortDescriptor[] descriptors, boolean withButtons)
    {
        Checks.requireNonNull(registry, module, descriptors);
        StyleSource styles = new Styles();
        export.mapSource = new HashMapSource(this, new ModuleInfoProvider(registry, module));

        panels = new PerformancePanel[descriptors.length];
        JComponent[] pages = new JComponent[descriptors.length];
        for (int i = 0; i < descriptors.length; i++)
        {
            PortDescriptor descriptor = descriptors[i];
            ProcessGroup group = new ProcessGroup(descriptor.getName(), descriptor.getEntries(styles), descriptor.getSlot());
            panels[i] = new PerformancePanel(group, styles);
            panels[i].layoutTable(export);
            JPanel page = new BasePanel(new BorderLayout(6, 6));
            page.add(panels[i].layoutPanel, BorderLayout.CENTER);
            if (withButtons && descriptor.isEnabled())
                page.add(panels[i].getButtonPanel(), BorderLayout.EAST);
            pages[i] = page;
        }

        JComponent tables;
        if (pages.length == 1)
        {
            tables = pages[0];
        }
        else
        {
            JTabbedPane tabs = new JTabbedPane();
            for (int i = 0; i < pages.length; i++)
                tabs.addTab(descriptors[i].getName(), null, pages[i], descriptors[i].getDescription());
            tables = tabs;
        }

        JPanel saveRow = new BasePanel(new BorderLayout());
        saveRow.add(export.button, BorderLayout.EAST);
        panel = new BasePanel(new BorderLayout(6, 6));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(tables, BorderLayout.CENTER);
        panel.add(saveRow, BorderLayout.SOUTH);
        view = panel;
    }

    /** The table of the descriptor at this index. */
    public final PerformancePanel getPanel(int index)
    {
        return panels[index];
    }

    /** The row colours of the tables: the module's own rows, its children's, and rows without data. */
    private static final class Styles implements StyleSource
    {
        private final ColoredItem primary = new Style("Primary", Color.white);
        private final ColoredItem secondary = new Style("Secondary", AppStyles.getColor("GrayHighlight"));
        private final ColoredItem disabled = new Style("Disabled", AppStyles.getColor("Unavailable"));

        public ColoredItem getPrimaryStyle()
        {
            return primary;
        }

        public ColoredItem getSecondaryStyle()
        {
            return secondary;
        }

        public ColoredItem getDisabledStyle()
        {
            return disabled;
        }

        public ColoredItem getEmptyStyle()
        {
            return disabled;
        }

        public ColoredItem getFallbackStyle()
        {
            return primary;
        }
    }

    private static final class Style implements ColoredItem
    {
        private final ColorStyle style;

        Style(String name, Color color)
        {
            style = new ColorStyle(name, color);
        }

        public Color getColor()
        {
            return style.getColor();
        }

        public ColorStyle getStyle()
        {
            return style;
        }
    }
}
