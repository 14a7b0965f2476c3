/*
 * Checked exception that optionally carries a message and adds no state of its own.
 */
package unnamed;

public final class ConfigurationException2 extends Exception {

    public ConfigurationException2() {
    }

    public ConfigurationException2(String message) {
        super(message);
    }

}
