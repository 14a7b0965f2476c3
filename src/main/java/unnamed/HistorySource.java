package unnamed;

/**
 * Gives the time of the latest history entry (the time a history clear is stamped with).
 */
public interface HistorySource
{
    ZonedDate getLatest();
}
