package unnamed;

/**
 * Token that only ServiceHost creates: it lets ServiceHost build its status listener through the
 * listener's public constructor.
 */
public final class ServiceHost$Access
{
    ServiceHost$Access()
    {
    }
}
