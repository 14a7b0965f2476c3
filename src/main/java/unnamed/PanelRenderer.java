package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;

/**
 * Draws the connections of the Ethernet switch diagram between its port rows and its channel
 * rows, as the bridge mode joins them (ChannelPort.neighborsFor): in transparent mode the slots
 * of the aggregation (all slots while none is aggregated), in the other modes each port to the
 * channels the mode gives it. Bridged modes are drawn dashed. Rows that are not shown get no
 * line.
 */
public final class PanelRenderer
{
    public static final int TRANSPARENT = 0;
    public static final int TRANSPARENT_BRIDGED = 1;
    public static final int MIXED = 2;
    public static final int VLAN = 3;
    public static final int BRIDGED_MIXED = 4;
    public static final int BRIDGED_VLAN = 5;

    private static final Color LINE = new Color(0x3F78BB);

    private final LabeledComponentWrapper[] rows;
    private int mode = TRANSPARENT;

    public PanelRenderer(LabeledComponentWrapper[] rows, OccupancyGrid grid)
    {
        Checks.requireNonNull(rows, grid);
        this.rows = rows;
    }

    /** One of the mode constants of this class. */
    public final void setMode(int mode)
    {
        if (mode < TRANSPARENT || mode > BRIDGED_VLAN)
            throw new IllegalArgumentException("Unknown mode " + mode);
        this.mode = mode;
    }

    public final int getMode()
    {
        return mode;
    }

    /** The bridge mode whose port rules the current mode draws. */
    private BridgeMode bridgeMode()
    {
        switch (mode)
        {
            case MIXED:
                return BridgeMode.MIXED;
            case VLAN:
                return BridgeMode.VLAN;
            case BRIDGED_MIXED:
                return BridgeMode.BRIDGED_MIXED;
            case BRIDGED_VLAN:
                return BridgeMode.BRIDGED_VLAN;
            default:
                return BridgeMode.TRANSPARENT;
        }
    }

    private boolean isBridged()
    {
        return mode == TRANSPARENT_BRIDGED || mode == BRIDGED_MIXED || mode == BRIDGED_VLAN;
    }

    /** Whether the two rows are joined in the current mode. */
    public final boolean isConnected(LevelInfo from, LevelInfo to)
    {
        if (from.port == null || to.port == null || from.port.isChannel() == to.port.isChannel())
            return false;
        if (mode == TRANSPARENT || mode == TRANSPARENT_BRIDGED)
        {
            if (hasMembers() && !(from.active.isOn() && to.active.isOn()))
                return false;
        }
        ChannelPort[] joined = from.port.neighborsFor(bridgeMode());
        for (int i = 0; i < joined.length; i++)
            if (joined[i] == to.port)
                return true;
        return false;
    }

    private boolean hasMembers()
    {
        for (int i = 0; i < rows.length; i++)
            if (rows[i].model.active.isOn())
                return true;
        return false;
    }

    public final void paint(Graphics2D g)
    {
        Stroke stroke = g.getStroke();
        Color color = g.getColor();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(LINE);
        g.setStroke(isBridged()
                ? new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 6f, 4f }, 0f)
                : new BasicStroke(2f));
        for (int i = 0; i < rows.length; i++)
        {
            if (!rows[i].isPanelVisible() || rows[i].model.port == null || rows[i].model.port.isChannel())
                continue;
            for (int j = 0; j < rows.length; j++)
            {
                if (!rows[j].isPanelVisible() || !isConnected(rows[i].model, rows[j].model))
                    continue;
                Point a = rows[i].getAnchorPoint();
                Point b = rows[j].getAnchorPoint();
                int middle = (a.x + b.x) / 2;
                g.drawLine(a.x, a.y, middle, a.y);
                g.drawLine(middle, a.y, middle, b.y);
                g.drawLine(middle, b.y, b.x, b.y);
            }
        }
        g.setStroke(stroke);
        g.setColor(color);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }
}
