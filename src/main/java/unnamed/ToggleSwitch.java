package unnamed;

/**
 * A boolean on state that can be set and read, and whose changes listeners follow.
 */
public interface ToggleSwitch extends Lifecycle {
	public void setOn(boolean on);

	public boolean isOn();
}
