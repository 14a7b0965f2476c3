package unnamed;

public interface FieldReader
{
    /**
     * Returns one long from the record. The scaled readers use endTimeMillis as a multiplier.
     */
    long read(PortPerformanceRecord record, long endTimeMillis);
}
