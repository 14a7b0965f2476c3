package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The connection's input stream as the packet reader uses it: mark, reset and skip pass through
 * to the (buffered) stream below. With auto-reset on, a read that fails rewinds to the last mark
 * before the failure is passed on, so the bytes can be read again.
 */
public class ResettableInputStream extends FilterInputStream
{
    private boolean autoReset;

    public ResettableInputStream(InputStream in)
    {
        super(in);
    }

    public void setAutoReset(boolean autoReset)
    {
        this.autoReset = autoReset;
    }

    public int read() throws IOException
    {
        try
        {
            return super.read();
        }
        catch (IOException e)
        {
            throw rewind(e);
        }
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        try
        {
            return super.read(b, off, len);
        }
        catch (IOException e)
        {
            throw rewind(e);
        }
    }

    private IOException rewind(IOException e)
    {
        if (autoReset)
        {
            try
            {
                in.reset();
            }
            catch (IOException ignored)
            {
                // the mark is gone; the original failure is what matters
            }
        }
        return e;
    }
}
