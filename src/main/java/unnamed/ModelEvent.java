package unnamed;

import java.util.EventObject;

/**
 * Result of a start or stop of a channel-started model: the model it concerns, the message code
 * and the lines that came with the result (warnings or errors; may be null).
 */
public final class ModelEvent extends EventObject
{
    public final Object model;
    public final int message;
    public final String[] args;

    public ModelEvent(Object source, Object model, int message, String[] args)
    {
        super(source);
        this.model = model;
        this.message = message;
        this.args = args;
    }
}
