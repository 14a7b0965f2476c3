/*
 * Status view of a toggleable service: a describable status plus enabled, active, ready and failed
 * checks.
 */
package unnamed;

public interface ServiceState extends Base, Toggleable {
    public abstract Describable getStatus();

    public abstract boolean isEnabled2();

    public abstract boolean isActive();

    public abstract boolean isReady();

    public abstract boolean isFailed();
}
