package unnamed;

/**
 * Flag-event listener of a ResourceManager that fires its stop while it is visible.
 */
public final class ResourceStopListener implements ChangeListener2 {
    private final ResourceManager owner;

    private ResourceStopListener(ResourceManager p_owner) {
        this.owner = p_owner;
    }

    @Override
    public final void onChange(FlagEvent p_event) {
        // Stops only while the owner is visible. Events arriving for a hidden owner are dropped.
        if (owner.isVisible()) {
            ResourceManager.fireStopFor(owner);
        }
    }

    public ResourceStopListener(ResourceManager x0, EventHandlerMarker x1) {
        this(x0);
    }
}
