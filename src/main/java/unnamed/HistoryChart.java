package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The history chart: a graph of the seconds each bin lost (unavailable, severely errored and
 * errored seconds, scaled to the worst bin shown) above the table of the bins' G.826 figures.
 * Incomplete bins are shaded in the graph and greyed in the table.
 */
public final class HistoryChart
{
    private static final Color UNAVAILABLE = new Color(0xc0, 0x20, 0x20);
    private static final Color SEVERELY_ERRORED = new Color(0xe0, 0x80, 0x20);
    private static final Color ERRORED = new Color(0xe0, 0xc8, 0x30);
    private static final Color INCOMPLETE = new Color(0xd8, 0xd8, 0xd8);

    private final HistoryChartModel model;
    private final JPanel panel = new JPanel(new BorderLayout());
    private final Graph graph = new Graph();
    private final JTable table;

    public HistoryChart(HistoryChartModel model, Scale[] scales)
    {
        Checks.requireNonNull(model);
        this.model = model;
        if (scales != null && scales.length > 0)
            model.setScales(scales);
        table = new JTable(model);
        table.setDefaultRenderer(Object.class, new BinRenderer());
        table.setDefaultRenderer(Long.class, new BinRenderer());
        table.setDefaultRenderer(Double.class, new BinRenderer());
        model.addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                graph.repaint();
            }
        });
        graph.setPreferredSize(new Dimension(400, 140));
        panel.add(graph, BorderLayout.NORTH);
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    /** Draws the graph and the table again from the model. */
    public final void refresh()
    {
        graph.repaint();
        table.repaint();
    }

    /** The largest number of seconds a bin shown lost, at least 1: the graph's full height. */
    final long scaleMaximum()
    {
        long max = 1;
        for (int i = 0; i < model.getRowCount(); i++)
        {
            Interval counts = model.getCounts(i);
            max = Math.max(max, counts.getTop() + counts.getLeft());
        }
        return max;
    }

    /** One bar per row: unavailable seconds at the bottom, errored seconds above. */
    private final class Graph extends JComponent
    {
        protected void paintComponent(Graphics g)
        {
            Insets in = getInsets();
            int width = getWidth() - in.left - in.right;
            int height = getHeight() - in.top - in.bottom;
            g.setColor(Color.WHITE);
            g.fillRect(in.left, in.top, width, height);
            int count = model.getRowCount();
            if (count == 0)
                return;
            long max = scaleMaximum();
            double bar = (double) width / count;
            for (int i = 0; i < count; i++)
            {
                int x = in.left + (int) (i * bar);
                int w = Math.max(1, (int) ((i + 1) * bar) - (int) (i * bar) - 1);
                if (!model.isComplete(i))
                {
                    g.setColor(INCOMPLETE);
                    g.fillRect(x, in.top, w, height);
                }
                Interval counts = model.getCounts(i);
                int base = in.top + height;
                int unavailable = (int) (counts.getTop() * height / max);
                int errored = (int) (counts.getLeft() * height / max);
                int severe = (int) (counts.getRight() * height / max);
                g.setColor(UNAVAILABLE);
                g.fillRect(x, base - unavailable, w, unavailable);
                base -= unavailable;
                g.setColor(ERRORED);
                g.fillRect(x, base - errored, w, errored);
                g.setColor(SEVERELY_ERRORED);
                g.fillRect(x, base - severe, w, severe);
            }
        }
    }

    /** Greys the rows of incomplete bins. */
    private final class BinRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
                int row, int column)
        {
            super.getTableCellRendererComponent(t, value, selected, focus, row, column);
            setHorizontalAlignment(value instanceof Number ? RIGHT : LEFT);
            boolean complete = model.isComplete(t.convertRowIndexToModel(row));
            if (!selected)
                setForeground(complete ? t.getForeground() : Color.GRAY);
            setFont(complete ? t.getFont() : t.getFont().deriveFont(Font.ITALIC));
            return this;
        }
    }
}
