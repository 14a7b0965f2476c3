/*
 * Launches a String value as a command; any other value, including null, launches the default.
 */
package unnamed;

/**
 * ValueHandler implementation.
 */
public final class ValueHandler implements ValueConsumer {

    /**
     * {@inheritDoc}
     */
	public final void handleValue(Object value) {
		if(value instanceof String) {
			Launcher.launchCommand((String)value);
		}
		else {
			Launcher.launchDefault();
		}
	}

}
