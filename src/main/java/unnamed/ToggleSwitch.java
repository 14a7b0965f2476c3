package unnamed;

/**
 * A boolean on state that can be set and read.
 */
public interface ToggleSwitch {
	public void setOn(boolean on);

	public boolean isOn();
}
