package unnamed;

/**
 * One stored result: its value, text, units, a second text, the time it was taken and the card
 * type it belongs to. Results order by time, oldest first.
 */
public final class Result implements Comparable
{
    public final ValueFilter value;
    public final String text;
    public final String units;
    public final String detail;
    public final long timestamp;
    public final CardType type;

    public Result(ValueFilter value, String text, String units, String detail, long timestamp, CardType type)
    {
        this.value = value;
        this.text = text;
        this.units = units;
        this.detail = detail;
        this.timestamp = timestamp;
        this.type = type;
    }

    public final int compareTo(Object o)
    {
        long other = ((Result) o).timestamp;
        return timestamp < other ? -1 : timestamp == other ? 0 : 1;
    }

    public final String toString()
    {
        return text + (units == null ? "" : " " + units);
    }
}
