package unnamed;

/**
 * A channel set has channels, a starting index and a size.
 */
public interface ChannelSet {

	/**
	 * Gets the channel array that defines a channel set.
	 */
	ColumnInfo []getChannels();
	
	/**
	 * Gets the index of the channel set start
	 */
	int getStart();
	
	/**
	 * Gets the number of channels that comprise this channel set.
	 */
  int getSize();
}
