package unnamed;

/**
 * Which circuits a circuits screen shows: the traffic (tributary) circuits or the auxiliary ones.
 */
public final class CircuitKind
{
    public static final CircuitKind MAIN = new CircuitKind("Circuits", TributaryKind.TRIBUTARY);
    public static final CircuitKind AUXILIARY = new CircuitKind("Auxiliary Circuits", TributaryKind.AUXILIARY);

    /** The title of the screen. */
    public final String title;
    /** The family of the circuits shown. */
    public final TributaryKind kind;

    private CircuitKind(String title, TributaryKind kind)
    {
        this.title = title;
        this.kind = kind;
    }

    public final String toString()
    {
        return title;
    }
}
