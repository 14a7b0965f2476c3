/*
 * An unchecked argument exception, created with or without a message.
 */
package unnamed;

public final class InvalidValueException extends IllegalArgumentException {
    public InvalidValueException() {
    }

    public InvalidValueException(String s) {
        super(s);
    }
}
