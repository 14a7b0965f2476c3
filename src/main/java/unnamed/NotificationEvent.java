/*
 * Event carrying its source, a required name and an optional array of detail strings.
 */
package unnamed;

import java.util.EventObject;

public final class NotificationEvent extends EventObject {
    public final String name;
    public final String details[];

    public NotificationEvent(Object source, String name) {
        this(source, name, null);
    }

    public NotificationEvent(Object source, String name, String[] details) {
        super(source);
        // The name must be non-null; details may be null, as the two-argument constructor passes.
        if (name == null)
            throw new NullPointerException();
        this.name = name;
        this.details = details;
    }
}
