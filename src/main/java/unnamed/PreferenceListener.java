package unnamed;

/**
 * Told by AppPreferences after a setting is stored; a null key means every setting was cleared.
 */
public interface PreferenceListener {
    void preferenceChanged(PreferenceKey key);
}
