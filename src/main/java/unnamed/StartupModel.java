/*
 * Holds startup state: the chosen host, status text, progress percentage, and busy and dirty
 * flags. After each change it notifies registered listeners through a ChangeDispatcher. The host
 * is set once, by setHost or from the host selector through onHostSelected, until reset clears it.
 * Progress events are expected only after a host is set.
 */
package unnamed;

public class StartupModel implements ValueListener4
{
    private final ChangeDispatcher events;
    public String host;
    public final HostSelector hostSelector;
    public String statusText;
    public int progress;
    public boolean busy;
    /**
     * Set only by setHost; reset leaves it unchanged.
     */
    public boolean dirty;
    
    public StartupModel() {
        this.events = new ChangeDispatcher(this, "StartupModel");
        this.host = null;
        // The selector is seeded with the maintenance address from DiscoverySettings.
        this.hostSelector = new HostSelector(DiscoverySettings.maintenanceAddress());
        this.reset();
    }
    
    public final void setHost(final String s) {
        Checks.requireNonNull((Object)s);
        assert !this.hasHost();
        // Strings are compared by reference, so an equal but distinct string still counts as a
        // change and fires.
        if (this.host != s) {
            this.dirty = true;
            this.host = s;
            this.fireChanged();
        }
    }
    
    public final boolean hasHost() {
        return this.host != null;
    }
    
    public final void onHostSelected() {
        assert !this.hasHost();
        assert this.hostSelector.getSelectedItem() instanceof String;
        final String host = (String)this.hostSelector.getSelectedItem();
        if (this.host != host) {
            this.host = host;
            // Commits the selection in the selector; unlike setHost, this path does not set dirty.
            this.hostSelector.commit();
            this.fireChanged();
        }
    }
    
    public final void markBusy() {
        this.busy = true;
        this.fireChanged();
    }
    
    public final void reset() {
        this.host = null;
        this.statusText = "...";
        this.progress = 0;
        this.hostSelector.clear();
        this.busy = false;
        this.fireChanged();
    }
    
    @Override
    public final void valueChanged(final ProgressEvent progressEvent) {
        assert this.hasHost();
        new StringBuffer().append(".progressUpdate() ").append(progressEvent.toString()).toString();
        switch (progressEvent.type) {
            // Type 1 carries a progress value and type 2 sets progress to 100. Other types keep
            // the progress and only update the status text.
            case 1: {
                this.progress = progressEvent.value;
                break;
            }
            case 2: {
                this.progress = 100;
                break;
            }
        }
        this.statusText = progressEvent.task;
        // A null task becomes a single space, so statusText is never null after an event.
        if (this.statusText == null) {
            this.statusText = " ";
        }
        this.fireChanged();
    }
    
    @Override
    public final void addListener(final ValueChangeListener2 valueChangeListener2) {
        this.events.addListener(valueChangeListener2);
    }
    
    @Override
    public final void removeListener(final ValueChangeListener2 valueChangeListener2) {
        this.events.removeListener(valueChangeListener2);
    }
    
    private void fireChanged() {
        this.events.fireChanged();
    }
    
    public static boolean isDefaultHost(final String s) {
        // True only for the maintenance address; a null argument gives false.
        return DiscoverySettings.maintenanceAddress().equals(s);
    }
}
