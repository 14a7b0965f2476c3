package unnamed;

// Marker class for the ResourceStopListener constructor.
public final class EventHandlerMarker {
}
