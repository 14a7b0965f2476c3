/*
 * Builds the three values of one kind of history bin, and steps a bin time on by one bin.
 */
package unnamed;

public interface BinFactory
{
	ZonedDate next(ZonedDate date);

	EncodedValue createHistory(ObjectInstance no);

	DateTimeValue createTimestamp(ObjectInstance no, TimestampContext e);

	FlagValue createInvalidBin(ObjectInstance no);

}
