package unnamed;

import java.io.IOException;

/**
* Exception thrown when a connection to the terminal fails.
* The detail string holds a longer, human readable explanation
* of the error.
*/
public class ConnectionFailedException
    extends IOException
{
   /**
    * Uses a short message, with a longer human-readable explanation as the detail.
    */
   public ConnectionFailedException()
	{ this("Connection failed", "This problem could have occurred because the terminal is not operational,\nor as the result of a network problem.\n\n");
	}

	public ConnectionFailedException(String messageIn)
	{
		// With a single argument, the message and the detail are the same text.
		this(messageIn, messageIn);
	}

	public ConnectionFailedException(String message, String details)
	{
		super(message);
		this.detail = details;
	}

	/**
	 * A public, non-final field, so any holder of the exception can replace the detail.
	 */
	public String detail;
}
