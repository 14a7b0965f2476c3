package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.Arrays;

import org.junit.Test;

/**
 * A chart's value axis is scaled to the series it is given, and again when the series changes.
 */
public class ChartScaleTest {

    /** The series' items are its values. */
    private static final MetricProvider VALUES = new MetricProvider() {
        public double computeMetric(TimelineSource source, int index) {
            return ((Double) source.getItem(index)).doubleValue();
        }

        public CostFunction getProfile() {
            return new SumAggregator();
        }
    };

    /** The height of the drawing area: row 0 is the axis maximum, row 100 its minimum. */
    private static final Dimension AREA = new Dimension(300, 101);

    @Test
    public void valueAxisFollowsTheSeries() {
        ListSource source = new ListSource(null);
        ChartPanel chart = new ChartPanel(source, new RetryPolicy(false, true, false, TickLevel.HOUR));
        StepLineRenderer line = new StepLineRenderer(new LinkConfig(new ColorStyle("value"), VALUES,
            new LabelFormatter(new DecimalFormat("0"), "")));
        AxisGroup axis = new AxisGroup(1.0);
        axis.addChild(line);
        chart.addAxis(axis);
        line.setRotation(1);

        show(source, chart, new double[] {3, 42, 17});
        // 42 on an axis from 0 to 50 lies 84 % of the way up.
        assertEquals(16, line.fitTo(AREA).baseline);

        show(source, chart, new double[] {3, 180, 17});
        // 180 on an axis from 0 to 200: 90 % up.
        assertEquals(10, line.fitTo(AREA).baseline);

        show(source, chart, new double[] {-73, -40, -55});
        // -40 on an axis from -100 to 0: 60 % up.
        assertEquals(40, line.fitTo(AREA).baseline);
    }

    private static void show(ListSource source, ChartPanel chart, double[] values) {
        Double[] items = new Double[values.length];
        for (int i = 0; i < values.length; i++) {
            items[i] = new Double(values[i]);
        }
        source.setItems(Arrays.asList(items), 0);
        chart.setSize(new SampleRange(source.getStart(), source.getEnd()));
    }
}
