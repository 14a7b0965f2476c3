package unnamed;

import java.text.Format;

/**
 * A row of a performance table given by its name and the format of its values alone: no
 * tooltip, not flagged as an error row.
 */
public class Key extends PerfRow
{
    public Key(String name, Format format)
    {
        super(name, format, null, false, null, 0);
    }
}
