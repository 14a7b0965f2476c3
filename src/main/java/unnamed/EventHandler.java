package unnamed;

public final class EventHandler implements ChangeListener2 {
    private final ResourceManager owner;

    private EventHandler(ResourceManager p_owner) {
        this.owner = p_owner;
    }

    @Override
    public final void onEvent(FlagEvent p_event) {
        // Stops only while the owner is visible. Events arriving for a hidden owner are dropped.
        if (owner.isVisible()) {
            ResourceManager.fireStopFor(owner);
        }
    }

    public EventHandler(ResourceManager x0, EventHandlerMarker x1) {
        this(x0);
    }
}
