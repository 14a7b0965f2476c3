package unnamed;

import java.util.Properties;

/**
 * <code>BooleanSetting</code> is a <code>PropertyBinding</code> class
 * that represents a boolean setting bound to a <code>Properties</code>
 * settings object
 */
public final class BooleanSetting implements PropertyBinding {

  /**
   * The name of the property to bind to
   */
  private final String propertyName;

  /**
   * The default boolean value of the property
   */
  private final boolean defaultValue;

  /**
   * The current value of the setting
   */
  public boolean value;

  /**
   * Initializes the setting
   *
   * @param propertyName the property name to bind to
   * @param defaultValue the default value of the bound boolean property
   */
  BooleanSetting(String propertyName, boolean defaultValue) {
    Checks.requireNonNull((Object) propertyName);
    this.propertyName = propertyName;
    this.defaultValue = defaultValue;
    
    // Inits starting value to default value
    this.value = this.defaultValue;
  }

  /**
   * Applies a properties object to this class's context
   *
   * @param properties the properties file to bind to
   */
  public final void applyProperties(Properties properties) {
    // A null properties object is ignored
    if (properties == null) return;

    // A missing or unrecognised value resets the setting to its default rather than keeping the
    // current value.
    value = parseBoolean(properties.getProperty(propertyName));
  }

  /**
   * Parses boolean value from property
   *
   * @param s the <code>String</code> object containing the
   *          value to parse
   * @return the parsed boolean value
   */
  private boolean parseBoolean(String s) {
    // No value was found, default to the default value
    if (s == null) {
      return defaultValue;
    }

    // Returns true or false, depending on value returned.
    if (s.toLowerCase().equals("true")) {
      return true;
    }

    if (s.toLowerCase().equals("false")) {
      return false;
    }

    // Did not match true or false, so fall back to the default value.
    return defaultValue;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#toString()
   */
  public final String toString() {
    // For example, this prints "ShowXp4Mode - true".
    return propertyName + " - " + value;
  }
}
