package unnamed;

/**
 * The family a connection or circuit belongs to: ordinary traffic tributaries or auxiliary
 * channels. Each ConnectionType names its family.
 */
public final class TributaryKind
{
	public static final TributaryKind TRIBUTARY = new TributaryKind("Tributary");
	public static final TributaryKind AUXILIARY = new TributaryKind("Auxiliary");

	/** The text shown for the family, e.g. "Tributary". */
	public final String label;

	private TributaryKind(String label)
	{
		this.label = label;
	}

	public final String toString()
	{
		return label;
	}
}
