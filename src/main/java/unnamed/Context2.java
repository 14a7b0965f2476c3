package unnamed;

/**
 * Second name of {@link Keys} used by some card factories: it declares nothing, so Context2.X is
 * the very key object Keys.X.
 */
public final class Context2 extends Keys
{
    private Context2()
    {
        super("Context2");
    }
}
