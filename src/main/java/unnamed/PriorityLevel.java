package unnamed;

public final class PriorityLevel {
	public final int level;
	private final String label;
	
	public PriorityLevel(int level)
	{
		this(level, null);
	}
	
	public PriorityLevel(int level, String label)
	{
		this.level = level;
		this.label = label;
	}
	
	/**
	 * Level 0 with "Lowest" prints "0 (Lowest)". Level 3 prints "3".
	 */
	public final String toString()
	{
		return level + (label != null ? " (" + label + ")" : "");
	}
}
