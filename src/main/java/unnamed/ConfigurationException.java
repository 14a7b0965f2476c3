/*
 * A checked exception whose subclasses describe the problem as a LineBuffer, either in general or
 * for a given right-hand string.
 */
package unnamed;

public abstract class ConfigurationException extends Exception {

    public ConfigurationException(final String s) {
        super(s);
    }

    public abstract LineBuffer getProblem();
    public abstract LineBuffer getProblemFor(final String rightHand);

}
