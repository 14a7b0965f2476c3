/*
 * Contract for an object told when protection items are added or removed, with activity and
 * readiness queries and start, stop, pause and resume controls.
 */
package unnamed;

public abstract interface ProtectionStateListener {

    public abstract void onAdded(ProtectionItem item);

    public abstract void onRemoved(ProtectionItem item);

    public abstract boolean isActive();

    public abstract boolean isReady();

    public abstract void pause();

    public abstract void resume();

    public abstract void start();

    public abstract void stop();

}
