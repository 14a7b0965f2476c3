/*
 * Wraps a short status code where zero means success and any other value is an error. Specific
 * codes are grouped into a missing-instance case (33) and a session-terminated case (71, 13 and
 * 72). toString picks a message in that order of checks.
 */
package unnamed;

public final class StatusCode {
    private final short code;

    public StatusCode(short code) {
        this.code = code;
    }

    public final boolean isError() {
        return code != 0;
    }

    public final boolean isSessionTerminated() {
        return code == 71 || code == 13 || isSessionCode();
    }

    private boolean isSessionCode() {
        return code == 72;
    }

    public final boolean isNoSuchInstance() {
        return code == 33;
    }

    public final String toString() {
        if (isError()) {
            // The missing-instance check comes first; any other error code, such as 5, prints as
            // "ERROR: 5".
            if (isNoSuchInstance())
                return "No Such Instance";
            return !isSessionTerminated() ? (new StringBuffer()).append("ERROR: ").append(code).toString()
                   : "No Session Terminated";
        } else {
            return "OK";
        }
    }
}
