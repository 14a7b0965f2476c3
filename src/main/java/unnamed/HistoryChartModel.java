package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The G.826 figures of a history, one row per period and direction: the counts the terminal
 * kept for the bin (available, unavailable, errored and severely errored seconds, errored
 * blocks, background block errors) and the ratios computed from them. The available time of a
 * bin is its length less its unavailable seconds; the errored second ratio and the severely
 * errored second ratio are the errored and severely errored seconds over that time. A bin the
 * terminal marks invalid or inaccurate is shown as incomplete.
 */
public final class HistoryChartModel extends AbstractTableModel
{
    public static final int START = 0;
    public static final int DIRECTION = 1;
    public static final int STATUS = 2;
    public static final int AVAILABLE = 3;
    public static final int UNAVAILABLE = 4;
    public static final int ERRORED = 5;
    public static final int ERRORED_RATIO = 6;
    public static final int SEVERELY_ERRORED = 7;
    public static final int SEVERELY_ERRORED_RATIO = 8;
    public static final int ERRORED_BLOCKS = 9;
    public static final int BACKGROUND_BLOCK_ERRORS = 10;

    private static final String[] COLUMNS = { "HIST_START", "HIST_DIRECTION", "HIST_STATUS", "G826_AS", "G826_US",
            "G826_ES", "G826_ESR", "G826_SES", "G826_SESR", "G826_EB", "G826_BBE" };

    /** One period of one direction. */
    private static final class Row
    {
        final TimelinePeriod period;
        final Scale scale;
        final Interval counts;

        Row(TimelinePeriod period, Scale scale, Interval counts)
        {
            this.period = period;
            this.scale = scale;
            this.counts = counts;
        }
    }

    private Scale[] scales = { Scale.UNIDIRECTIONAL, Scale.EAST, Scale.WEST };
    private final List rows = new ArrayList();

    /** The directions whose readings the rows show, in this order within a period. */
    public final void setScales(Scale[] scales)
    {
        Checks.requireNonNull(scales);
        this.scales = scales.clone();
    }

    /** Shows the periods (TimelinePeriod), oldest first. */
    public final void setItems(List periods)
    {
        rows.clear();
        for (int i = 0; i < periods.size(); i++)
        {
            TimelinePeriod period = (TimelinePeriod) periods.get(i);
            for (int s = 0; s < scales.length; s++)
            {
                Measurable counts = period.getProperty(new PeriodDataKey(EventCategory.G826_PERFORMANCE_DATA, scales[s]));
                if (counts instanceof Interval)
                    rows.add(new Row(period, scales[s], (Interval) counts));
            }
        }
        fireTableDataChanged();
    }

    /** The available seconds of a bin: its length less its unavailable seconds. */
    public static long availableSeconds(TimelinePeriod period, Interval counts)
    {
        return Math.max(0, period.durationSeconds - counts.getTop());
    }

    /** A count over the available seconds; 0 when the bin had none. */
    public static double ratio(long count, long availableSeconds)
    {
        return availableSeconds > 0 ? (double) count / availableSeconds : 0.0;
    }

    public final boolean isComplete(int row)
    {
        return row(row).counts.isEnabled();
    }

    public final Interval getCounts(int row)
    {
        return row(row).counts;
    }

    private Row row(int row)
    {
        return (Row) rows.get(row);
    }

    public final int getRowCount()
    {
        return rows.size();
    }

    public final int getColumnCount()
    {
        return COLUMNS.length;
    }

    public final String getColumnName(int column)
    {
        return Messages.get(COLUMNS[column]);
    }

    public final Class getColumnClass(int column)
    {
        if (column <= STATUS)
            return String.class;
        if (column == ERRORED_RATIO || column == SEVERELY_ERRORED_RATIO)
            return Double.class;
        return Long.class;
    }

    public final Object getValueAt(int rowIndex, int column)
    {
        Row row = row(rowIndex);
        Interval counts = row.counts;
        long available = availableSeconds(row.period, counts);
        switch (column)
        {
        case START:
            return DateFormats.format(DateFormats.DEFAULT_FORMAT, row.period.start.toCalendar());
        case DIRECTION:
            return row.scale.longLabel;
        case STATUS:
            return Messages.get(counts.isEnabled() ? "HIST_COMPLETE" : "HIST_INCOMPLETE");
        case AVAILABLE:
            return new Long(available);
        case UNAVAILABLE:
            return new Long(counts.getTop());
        case ERRORED:
            return new Long(counts.getLeft());
        case ERRORED_RATIO:
            return new Double(ratio(counts.getLeft(), available));
        case SEVERELY_ERRORED:
            return new Long(counts.getRight());
        case SEVERELY_ERRORED_RATIO:
            return new Double(ratio(counts.getRight(), available));
        case ERRORED_BLOCKS:
            return new Long(counts.getBottom());
        case BACKGROUND_BLOCK_ERRORS:
            return new Long(counts.getPadding());
        default:
            throw new IndexOutOfBoundsException("No column " + column);
        }
    }
}
