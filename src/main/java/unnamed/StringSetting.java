package unnamed;

import java.util.Properties;

/**
 * This class is a <code>PropertyBinding</code> and <code>String</code>
 * wrapper class
 */
public final class StringSetting implements PropertyBinding {

  /**
   * The name of the property
   */
  private final String propertyName;

  /**
   * The default value of the string
   */
  private final String defaultValue;

  /**
   * The current value of the string
   */
  public String value;

  /**
   * Initializes the <code>StringSetting</code> object overriding the
   * <code>value</code> property with the default value before value
   * modifiers can apply
   *
   * @param propertyName the properties file key string to bind to
   * @param defaultValue the default value to set to <code>value</code>
   */
  StringSetting(String propertyName, String defaultValue) {
    Checks.requireNonNull(propertyName, defaultValue);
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

    // Only a missing key falls back to the default. A key present with an empty value sets the
    // value to the empty string.
    String result = properties.getProperty(propertyName);

    // Sets to default value if key was not found in the properties
    if (result == null) {
      System.out.println("Could not find property '" + propertyName + "' in properties file! Defaulting to '" + defaultValue + "'");
      // This resets to the default instead of keeping the current value, so a later apply without
      // the key undoes an earlier one.
      this.value = defaultValue;
      return;
    }

    this.value = result;
  }
}
