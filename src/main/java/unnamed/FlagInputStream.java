package unnamed;

import java.io.InputStream;

/**
 * An input stream that can be given a boolean flag.
 */
public abstract class FlagInputStream extends InputStream
{
    /** Sets the flag. */
    public abstract void setFlag( boolean bFlag);
}
