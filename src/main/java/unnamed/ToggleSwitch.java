package unnamed;

/**
 * Switchable with a boolean on state that can be set and read.
 */
public interface ToggleSwitch extends Switchable {
	public void setOn(boolean on);

	public boolean isOn();
}
