package unnamed;

/**
 * A chart handed out by a ChartSource; each request gets a new one.
 */
public final class Chart
{
}
