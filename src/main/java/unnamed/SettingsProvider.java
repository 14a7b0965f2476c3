package unnamed;

/**
 * Supplies the settings tree from a single entry point.
 */
public interface SettingsProvider {

    /**
     * @return a hierarchic representation of the settings.
     */
    ChildGroup getSettings();

}
