package unnamed;

/**
 * A setting holding a value and two numbers.
 */
public interface SizedSetting extends ItemListener2 {

    /* ----------------------------------------------------------------------
     * Methods
     * ---------------------------------------------------------------------- */

    /**
     * Sets the current configuration of the setting.
     *
     * @param value
     */
    public void setValue(Object value);

    /**
     * Retrieves the current setting.
     *
     * @return Object set through the setValue() method.
     */    
    public Object getValue();
    
    /**
     * Checks whether this setting is or should be active.
     *
     * @return boolean
     */
    public boolean isEnabled();

    /**
     * Returns the first number of this setting.
     *
     * @return the first number
     */
    public ExactNumber getFirst();

    /**
     * Returns the second number of this setting.
     *
     * @return the second number
     */
    public ExactNumber getSecond();

    /**
     * Sets the first number.
     *
     * @param first
     */
    public void setFirst(ExactNumber first);

    /**
     * Whether the setting is shown. This is separate from isEnabled(), which says whether it is or
     * should be active.
     */
    public boolean isVisible();
}
