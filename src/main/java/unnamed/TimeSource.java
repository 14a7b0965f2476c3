package unnamed;

/**
 * The terminal's clock as the histories read it: the zone in which the terminal stamps its bins.
 * The date and time sources of the terminal (DateAndTimeValueInterface) are time sources.
 */
public interface TimeSource extends TimestampContext
{
}
