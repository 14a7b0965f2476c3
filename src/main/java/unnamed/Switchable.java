package unnamed;

/**
 * Extension of the {@link ItemListener2} interface for
 * items which support enabled state and visibility property. 
 */
public interface Switchable extends ItemListener2 {
	
	/**
	 * Whether given option is enabled.
	 * @return True if the option is enabled.
	 */
	public boolean isEnabled();
	
	/**
	 * Whether given option is visible.
	 * @return True if the option is visible.
	 */
	public boolean isVisible();
}
