/*
 * IllegalArgumentException subtype, thrown with or without a message.
 */
package unnamed;

public final class IllegalValueException extends IllegalArgumentException
{

    public IllegalValueException()
    {
    }

    public IllegalValueException(String s)
    {
        super(s);
    }
}
