package unnamed;

/**
 * Checks of arguments.
 */
public final class Validation
{
    private Validation()
    {
    }

    /**
     * @throws NullPointerException when the value is null
     */
    public static void check(Object value)
    {
        Checks.requireNonNull(value);
    }
}
