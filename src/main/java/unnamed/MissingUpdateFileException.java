package unnamed;

/**
 * No chain of files leads to the version required: neither the install folder nor the terminal
 * has one of them.
 */
public final class MissingUpdateFileException extends UpdateFailedException
{
    public MissingUpdateFileException(String message)
    {
        super(message);
    }
}
