package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Records exceptions that the program catches and carries on from.
 */
public final class Log {
    private static final Logger LOGGER = Logger.getLogger("unnamed");

    private Log() {
    }

    public static void record(Exception e) {
        LOGGER.log(Level.WARNING, e.toString(), e);
    }
}
