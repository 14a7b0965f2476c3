/*
 * A fixed set of four execution outcomes, each printing its label. The private constructor allows
 * no others, so outcomes can be compared by identity.
 */
package unnamed;

/**
 * Execution status with a printable label.
 */
public class Status
{
	public final static Status success         = new Status("Success");
	public final static Status successWithWarnings = new Status("Success but warnings");
	public final static Status failure         = new Status("Failure");
	public final static Status failureNotResponding = new Status("Failure - Not responding");

	private Status(String s)
	{ label = s; }

	public String toString()
	{ return label; }

	private final String label;
}
