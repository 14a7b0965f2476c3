package unnamed;

/**
 * A file of the update could not be downloaded, or what arrived failed its size or CRC check.
 */
public final class DownloadException extends UpdateFailedException
{
    public DownloadException(String message)
    {
        super(message);
    }
}
