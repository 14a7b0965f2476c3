package unnamed;

import java.util.Collection;

/**
 * A source of error messages that the terminal model shows (ComponentModel.getErrorText).
 */
public interface ErrorSource
{
    /** @return the current messages (String), in order; empty when there are none */
    Collection getMessages();
}
