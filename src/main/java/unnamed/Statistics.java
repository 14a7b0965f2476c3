package unnamed;

/**
 * The record store of a day history (one record per day the terminal keeps); a RecordStore.
 */
public class Statistics extends RecordStore
{
}
