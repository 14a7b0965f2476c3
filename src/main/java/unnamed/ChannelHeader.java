package unnamed;

import java.awt.Insets;

import javax.swing.JLabel;

/**
 * The head of the Ethernet diagnostics: the state of the card's spanning tree as a ChannelSet2
 * reads it, one line each: the card's bridge id, the root bridge, whether the card is the root,
 * the path cost to the root and the root port, the number of topology changes and the time
 * since the last one.
 */
public final class ChannelHeader
{
    public final BasePanel panel = new BasePanel(new FormLayout());
    private int rows;

    public ChannelHeader(ChannelSet2 diag)
    {
        Checks.requireNonNull(diag);
        add("RSTP_BRIDGE_ID", diag.upper);
        add("RSTP_ROOT", diag.lower);
        add("RSTP_IS_ROOT", new ConvertingFilter(diag.matches, new Converter()
        {
            public Object decode(Object isRoot)
            {
                return Messages.get(((Boolean) isRoot).booleanValue() ? "COMMON_YES" : "COMMON_NO");
            }

            public Object encode(Object text)
            {
                return null;
            }
        }));
        add("RSTP_COST", diag.first);
        add("RSTP_ROOT_PORT", new ConvertingFilter(diag.second, new Converter()
        {
            public Object decode(Object number)
            {
                int port = ((Number) number).intValue();
                if (port == 0)
                    return "-";
                try
                {
                    return ChannelPort.forNumber(port).label;
                }
                catch (IllegalArgumentException e)
                {
                    return String.valueOf(port);
                }
            }

            public Object encode(Object text)
            {
                return null;
            }
        }));
        add("RSTP_TOPOLOGY_CHANGES", diag.third);
        add("RSTP_LAST_CHANGE", diag.rising);
        Layouter.applyFont(panel, AppStyles.getDialogFont());
    }

    /** One line: the title and the value. */
    private void add(String title, ValueFilter value)
    {
        panel.add(new JLabel(Messages.get(title)),
            new GridBagBuilder(0, rows).setInsets(new Insets(0, 0, 2, 6)).anchorNorthWest().constraints);
        panel.add(new ValueLabel(value).label,
            new GridBagBuilder(1, rows).anchorNorthWest().constraints);
        rows++;
    }
}
