package unnamed;

import java.util.Properties;

/**
 * <code>PropertyBinding</code> represents a data structure bound to a <code>Properties</code>
 * settings object
 */
public interface PropertyBinding {

  /**
   * Applies a properties object to the current <code>PropertyBinding</code>
   * context.
   *
   * @param properties the properties file to bind to
   */
  public void applyProperties(Properties properties);
}
