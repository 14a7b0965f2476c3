package unnamed;

/**
 * A class that can provide a subject <code>Setting</code> that can be
 * modified by the operator.
 */
public interface SettingSource {
    /** Returns the subject setting. */
    public Setting getSetting();
    
    /** Returns whether the subject setting is enabled. */
    public boolean isEnabled();
}
