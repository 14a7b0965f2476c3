/*
 * Checked exception that carries only a message text.
 */
package unnamed;

public final class ConfigException extends Exception {
    public ConfigException(final String msg) {
        super(msg);
    }
}
