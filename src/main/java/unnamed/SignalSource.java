/*
 * Interface that gives input and output ports as ZonedDate values, the list of channel
 * identifiers, and a Measurable signal for a given channel.
 */
package unnamed;

public interface SignalSource {
	ZonedDate getInputPort ();
	ZonedDate getOutputPort ();
	EventCategory[] getChannels ();
	Measurable getChannelSignal (final EventCategory channelId);
	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
}
