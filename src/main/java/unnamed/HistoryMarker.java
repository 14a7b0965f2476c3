/*
 * Carries no state; it has only a no-argument constructor.
 */
package unnamed;

public final class HistoryMarker
{
	public HistoryMarker()
	{
	}
}
