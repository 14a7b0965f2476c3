/*
 * Indexed view over a list of BinEntry objects; each getter casts element i and passes the call to
 * it, so a non-BinEntry element throws ClassCastException and a bad index throws as the list does.
 */
package unnamed;

import java.util.List;

public final class BinList
{
	private final List bins;

	public BinList(EthernetHistory g, List bins)
	{
		this.bins = bins;
	}

	public final HistoryRecord getBinSummary(int i)
	{
		return ((BinEntry) bins.get(i)).getInvalidBin();
	}

	public final ZonedDate getTimestamp(int i)
	{
		return ((BinEntry) bins.get(i)).getTimestamp();
	}

	public final ZonedDate getPrevious(int i)
	{
		return ((BinEntry) bins.get(i)).getPrevious();
	}

	public final boolean isInvalid(int i)
	{
		return ((BinEntry) bins.get(i)).isInvalid();
	}

	public final int size()
	{
		return bins.size();
	}
}
