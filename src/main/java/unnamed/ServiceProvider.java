package unnamed;

/**
 * Provides a calendar source, a canvas view and twenty-three metric providers that are told apart
 * only by their number.
 */
public interface ServiceProvider
{
    public abstract CalendarSource getCalendarSource();
    public abstract MetricProvider getMetricProvider1();
    public abstract MetricProvider getMetricProvider2();
    public abstract MetricProvider getMetricProvider3();
    public abstract MetricProvider getMetricProvider4();
    public abstract MetricProvider getMetricProvider5();
    public abstract MetricProvider getMetricProvider6();
    public abstract MetricProvider getMetricProvider7();
    public abstract MetricProvider getMetricProvider8();
    public abstract MetricProvider getMetricProvider9();
    public abstract MetricProvider getMetricProvider10();
    public abstract MetricProvider getMetricProvider11();
    public abstract MetricProvider getMetricProvider12();
    public abstract MetricProvider getMetricProvider13();
    public abstract MetricProvider getMetricProvider14();
    public abstract MetricProvider getMetricProvider15();
    public abstract MetricProvider getMetricProvider16();
    public abstract MetricProvider getMetricProvider17();
    public abstract MetricProvider getMetricProvider18();
    public abstract MetricProvider getMetricProvider19();
    public abstract MetricProvider getMetricProvider20();
    /**
     * getCanvasView sits between providers 20 and 21 without affecting their numbering.
     */
    public abstract CanvasView getCanvasView();
    public abstract MetricProvider getMetricProvider21();
    public abstract MetricProvider getMetricProvider22();
    public abstract MetricProvider getMetricProvider23();
}
