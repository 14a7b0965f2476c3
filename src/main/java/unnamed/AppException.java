package unnamed;

/**
 * An error in the application.
 */
public final class AppException extends Exception
{
}
