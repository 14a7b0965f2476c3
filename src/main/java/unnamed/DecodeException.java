package unnamed;

import java.io.IOException;

/**
 * Thrown when a received item cannot be decoded, for example when its value part has a length
 * its type does not allow. It is an IOException, so the reader treats it as a broken stream.
 */
public class DecodeException extends IOException
{
    public DecodeException(String message)
    {
        super(message);
    }
}
