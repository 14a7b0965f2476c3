package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Draws the circuit bundles of a margin bar: each bundle a line from the middle of the span of
 * its from end to the middle of the span of its to end (an end on the first column side enters
 * from the left, one on the second column side from the right; two ends on one side are joined by
 * a bracket), coloured by the bundle's severity, with the bundle's description as its tool tip.
 * Each line is a component of its own, registered with the enable groups, so that the bundles of
 * a selection can be shown enabled and the others disabled.
 */
public final class ConnectionRenderer
{
    /** The panel holding the bundle lines; the margin bar shows it. */
    public final JComponent component = new JPanel(null);
    private final EnableGroups groups;
    private final MouseAdapter popupListener;
    private final boolean editable;
    private final List lines = new ArrayList();

    public ConnectionRenderer(EnableGroups groups, MouseAdapter popupListener, boolean editable)
    {
        Checks.requireNonNull(groups);
        this.groups = groups;
        this.popupListener = popupListener;
        this.editable = editable;
        component.setOpaque(false);
        groups.clearAll();
    }

    /**
     * Adds the line of a bundle between two spans. A span is the placement a ConnectablePanel
     * keeps for an end: its public fields enabled (true on the first column side), start, end and
     * middle (heights from the top of the bar).
     */
    public final void addConnection(Bundle2 bundle, Object from, Object to)
    {
        Line line = new Line(bundle, flag(from, "enabled"), number(from, "middle"), flag(to, "enabled"),
                number(to, "middle"), lines.size());
        if (popupListener != null && editable)
            line.addMouseListener(popupListener);
        line.setToolTipText(bundle.name);
        lines.add(line);
        groups.register(bundle, line);
    }

    /** Places the lines in the bounds of the bar. */
    public final void layoutIn(Rectangle bounds)
    {
        component.setBounds(0, 0, bounds.width, bounds.height);
        component.setPreferredSize(bounds.getSize());
        for (int i = 0; i < lines.size(); i++)
        {
            Line line = (Line) lines.get(i);
            line.place(bounds.width);
            component.add(line);
        }
    }

    private static Object field(Object span, String name)
    {
        try
        {
            Field field = span.getClass().getField(name);
            field.setAccessible(true);
            return field.get(span);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("Not a span of a margin bar: " + span);
        }
    }

    private static boolean flag(Object span, String name)
    {
        return ((Boolean) field(span, name)).booleanValue();
    }

    private static int number(Object span, String name)
    {
        return ((Integer) field(span, name)).intValue();
    }

    /** The colour of a bundle: that of its severity. */
    private static Color colorOf(AlarmSeverity severity)
    {
        if (severity == AlarmSeverity.critical || severity == AlarmSeverity.major)
            return Color.RED;
        if (severity == AlarmSeverity.minor || severity == AlarmSeverity.warning)
            return new Color(230, 140, 0);
        if (severity == AlarmSeverity.cleared)
            return new Color(0, 140, 0);
        return Color.DARK_GRAY;
    }

    /** The line of one bundle. */
    private static final class Line extends JComponent
    {
        private final Bundle2 bundle;
        private final boolean fromLeft;
        private final boolean toLeft;
        private final int fromY;
        private final int toY;
        private final int index;
        private int x1;
        private int x2;
        private int top;

        Line(Bundle2 bundle, boolean fromLeft, int fromY, boolean toLeft, int toY, int index)
        {
            this.bundle = bundle;
            this.fromLeft = fromLeft;
            this.toLeft = toLeft;
            this.fromY = fromY;
            this.toY = toY;
            this.index = index;
        }

        void place(int width)
        {
            top = Math.min(fromY, toY) - 3;
            int height = Math.abs(fromY - toY) + 7;
            x1 = fromLeft ? 0 : width;
            x2 = toLeft ? 0 : width;
            if (fromLeft == toLeft)
            {
                int reach = Math.min(width, 12 + 6 * index);
                x2 = fromLeft ? reach : width - reach;
            }
            setBounds(0, top, width, height);
        }

        public boolean contains(int x, int y)
        {
            return distance(x, y + top) <= 4;
        }

        private double distance(int x, int y)
        {
            if (fromLeft == toLeft)
            {
                int low = Math.min(fromY, toY);
                int high = Math.max(fromY, toY);
                if (Math.abs(x - x2) <= 4 && y >= low && y <= high)
                    return 0;
                return Math.min(java.awt.geom.Line2D.ptSegDist(x1, fromY, x2, fromY, x, y),
                        java.awt.geom.Line2D.ptSegDist(x1, toY, x2, toY, x, y));
            }
            return java.awt.geom.Line2D.ptSegDist(x1, fromY, x2, toY, x, y);
        }

        protected void paintComponent(Graphics g)
        {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(isEnabled() ? colorOf(bundle.type) : Color.LIGHT_GRAY);
            g2.setStroke(new BasicStroke(Math.min(6, 1 + bundle.getBundleCount())));
            g2.translate(0, -top);
            if (fromLeft == toLeft)
            {
                g2.drawLine(x1, fromY, x2, fromY);
                g2.drawLine(x2, fromY, x2, toY);
                g2.drawLine(x2, toY, x1, toY);
            }
            else
                g2.drawLine(x1, fromY, x2, toY);
            g2.dispose();
        }
    }
}
