package unnamed;

/**
 * Supplies the step between bins and the three per-bin values for one history period.
 */
public interface BinFactory
{
	ZonedDate next(ZonedDate date);

	EncodedValue createHistory(ChannelTable2 no);

	DateTimeValue createTimestamp(ChannelTable2 no, TimestampContext e);

	FlagValue createInvalidBin(ChannelTable2 no);

}
