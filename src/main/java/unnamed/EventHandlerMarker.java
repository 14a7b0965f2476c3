package unnamed;

// Marker class for EventHandler constructor.
public final class EventHandlerMarker {
}
