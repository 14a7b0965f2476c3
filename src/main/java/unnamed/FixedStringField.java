package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A field that is always stored as 30 bytes.
 */
public final class FixedStringField
    extends Oid
{
    /**
     * This method reads the data from the <code>InputStream</code> and
     * stores it into a byte array that is 30 bytes long.
     *
     * @see Oid#read(DataInputStream)
     */
    public final void read(DataInputStream dis)
        throws IOException
    {
        // This is a 30 count byte array.  
        bytes = new byte[30];
        
        // Read at most 30 bytes off the wire. 
        for(int xx = 0; xx < 30; ++xx) {  
            // The array is always 30 bytes; positions after a terminating zero stay zero. A stream
            // that ends before a zero or 30 bytes throws EOFException.
            bytes[xx] = dis.readByte();
            // A zero byte ends the field; the rest of the stream
            // is not read.
            if (bytes[xx]==0) {
                return;
            }
        }
    }
}
