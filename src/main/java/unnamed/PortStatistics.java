/*
 * Describes nineteen switch port counters as column descriptors and hands them out as one array,
 * in the fixed order initCounters sets. The descriptors are shared static constants, so every
 * instance's array holds the same objects; only the array itself belongs to the instance. getSize
 * and getStart return fixed numbers derived from the counter count and the value 8 that each
 * descriptor is built with, not from the array. The array length, the index list and that
 * arithmetic must therefore be kept in step when a counter is added or removed.
 */
package unnamed;

/**
* Switch port counters, in a fixed order.
*/
public final class PortStatistics implements ChannelSet
{

	/**
	 * The length 19 matches the 19 in getSize and getStart and the indexes 0 to 18 filled by
	 * initCounters. getChannels returns this array itself, so a caller writing into it changes
	 * this instance's order.
	 */
	final private ColumnInfo[]                    counters         = new ColumnInfo[19];

	/**
	 * These descriptors pass true as the last argument: bad octets, undersized, fragments, jabber,
	 * filtered, FCS errored and collisions. Every frame size bucket passes false.
	 */
	public static final ColumnInfo inBadOctets      = new ColumnInfo(8,  "Switch - In Bad Octets",
	"Total data octets received in frames with a\n \tinvalid FCS.", false, true);
	public static final ColumnInfo inUndersizedFrames = new ColumnInfo(8,  "Switch - In Undersized Frames",
	"Total frames received with a length of less\n \tthan 64 octets buts with a valid FCS.", false, true);
	public static final ColumnInfo inFragments    = new ColumnInfo(8,  "Switch - In Fragments",
	"Total frames received with a length of less\n \tthan 64 octets and an invalid FCS.", false, true);
	/**
	 * The size buckets from here to inMaxSizeOctets, and again from out64Octets to outMaxOctets,
	 * each count one length band, from exactly 64 octets upward, without overlapping.
	 */
	public static final ColumnInfo in64Octets     = new ColumnInfo(8,  "Switch - In 64 Octets",
	"Total frames received with a length of exactly\n \t64 octets, including those with errors.", false, false);
	public static final ColumnInfo in127Octets    = new ColumnInfo(8,  "Switch - In 127 Octets",
	"Total frames received with a length of between\n \t65 and 127 octets inclusive, including those with\n \terrors.", false, false);
	public static final ColumnInfo in255Octets    = new ColumnInfo(8,  "Switch - In 255 Octets",
	"Total frames received with a length of between\n \t128 and 255 octets inclusive, including those with\n \terrors.", false, false);
	public static final ColumnInfo in511Octets    = new ColumnInfo(8,  "Switch - In 511 Octets",
	"Total frames received with a length of between\n \t256 and 511 octets inclusive, including those with\n \terrors.", false, false);
	public static final ColumnInfo in1023Octets   = new ColumnInfo(8,  "Switch - In 1023 Octets",
	"Total frames received with a length of between\n \t512 and 1023 octets inclusive, including those with\n \terrors.", false, false);
	public static final ColumnInfo inMaxSizeOctets = new ColumnInfo(8,  "Switch - In Maxsize Octets",
	"Total frames received with a length of between\n \t1024 and MaxSize octets inclusive, including those\n \twith errors.", false, false);
	public static final ColumnInfo inJabber       = new ColumnInfo(8,  "Switch - In Jabber",
	"Total frames received with a length of more\n \tthan MaxSize octets but with an invalid FCS.", false, true);
	public static final ColumnInfo inFiltered     = new ColumnInfo(8,  "Switch - In Filtered",
	"If 802.1Q is disabled on this port: Total valid\n \tframes received that are not forwarded to the\n \tdestination port. Valid frames discarded due to a\n \tlack of buffer space are not included.\n \t\n \tIf 802.1Q is enabled on this port: Total valid\n \tframes received (tagged or untagged) that were\n \tdiscarded due to a unknown VID(i.e., the frame's\n \tVID was not in the VTU.",false, true);
	public static final ColumnInfo outFcsErrored  = new ColumnInfo(8,  "Switch - Out FCS Errored",
	"Total frames transimitted with an invalid FCS\n \t(Frame Check Sequence)." , false, true);
	public static final ColumnInfo out64Octets    = new ColumnInfo(8,  "Switch - Out 64 Octets",
	"The total number of frames transmitted with a\n \tlength of exactly 64 octets, including those\n \twith errors." , false, false);
	public static final ColumnInfo out127Octets   = new ColumnInfo(8,  "Switch - Out 127 Octets",
	"The total number of frames transmitted with a\n \tlength of between 65 and 127 octets inclusive,\n \tincluding those with errors." , false, false);
	public static final ColumnInfo out255Octets   = new ColumnInfo(8,  "Switch - Out 255 Octets",
	"The total number of frames transmitted with a\n \tlength of between 128 and 255 octets inclusive,\n \tincluding those with errors." , false, false);
	public static final ColumnInfo out511Octets   = new ColumnInfo(8,  "Switch - Out 511 Octets",
	"The total number of frames transmitted with a\n \tlength of between 256 and 511 octets inclusive,\n \tincluding those with errors." , false, false);
	public static final ColumnInfo out1023Octets   = new ColumnInfo(8,  "Switch - Out 1023 Octets",
	"The total number of frames transmitted with a\n \tlength of between 512 and 1023 octets inclusive,\n \tincluding those with errors." , false, false);
	public static final ColumnInfo outMaxOctets   = new ColumnInfo(8,  "Switch - Out Max Octets",
	"Total frames transmitted with a length of between\n \t1024 and 1522 octets inclusive, including those\n \twith errors." , false, false);
	public static final ColumnInfo collisions     = new ColumnInfo(8,  "Switch - Collisions",
	"Total number of collisions during the frame transmission." , false, true);

	/**
	 * Filling the array at construction means getChannels never hands out an unfilled array.
	 */
	public PortStatistics()
	{ super(); initCounters(); }

	public final ColumnInfo[] getChannels()
	{ return counters; }

	/**
	 * 19 counters times 8 gives 152.
	 */
	public final int getSize()
	{ return 19*8; }

	/**
	 * Twice the size: 19 times 8 times 2 gives 304.
	 */
	public final int getStart()
	{ return 19*8*2; }


	/**
	* Fills the counter array in display order.
	*/
	private void initCounters()
	{
		// The index order here is the order callers see. Moving a line changes which counter sits
		// at each position, and leaving a line out leaves a null entry.
		counters[0]    = inBadOctets;
		counters[1]    = inUndersizedFrames;
		counters[2]    = inFragments;
		counters[3]    = in64Octets;
		counters[4]    = in127Octets;
		counters[5]    = in255Octets;
		counters[6]    = in511Octets;
		counters[7]    = in1023Octets;
		counters[8]    = inMaxSizeOctets;
		counters[9]    = inJabber;
		counters[10]   = inFiltered;
		counters[11]   = outFcsErrored;
		counters[12]   = out64Octets;
		counters[13]   = out127Octets;
		counters[14]   = out255Octets;
		counters[15]   = out511Octets;
		counters[16]   = out1023Octets;
		counters[17]   = outMaxOctets;
		// Index 18 is the last slot; a twentieth counter needs a larger array and new size
		// arithmetic.
		counters[18]   = collisions;
	}
}
