package unnamed;

/**
 * Marker interface.
 */
public interface DataRecordMarker extends ChannelCollection
{

}
