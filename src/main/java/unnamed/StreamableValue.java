/*
 * Base type for values that write themselves to and read themselves from data streams; read and
 * write may throw IOException. Each subclass must also supply its own emptiness test, string form,
 * hash and equality.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class StreamableValue
{
    public StreamableValue()
    {
    }

    public abstract void write(DataOutputStream dataoutputstream)
        throws IOException;

    public abstract void read(DataInputStream datainputstream)
        throws IOException;

    public abstract boolean isEmpty();

    public abstract String toString();

    public abstract int hashCode();

    public abstract boolean equals(Object obj);
}
