/*
 * A ComponentBase that reports itself to a Listener5 each time it is attached. It passes the sink
 * a new ScreenIdentifier made from its own name and the incoming event's data.
 */
package unnamed;

import java.awt.Component;

public final class SinkPanel extends ComponentBase {

    private final Listener5 sink;

    public SinkPanel(final String screenId, final ScreenTitles dto, final Component component,
            final NullResultProvider viewModel, final ComponentModel target, final EventSink[] eventTargets,
            final Listener5 sink, final Policy policy) {
        super(screenId, dto, component, viewModel, target, eventTargets, policy);
        // A null sink is rejected when the panel is built, so attachTo never has to check it.
        if (sink == null)
            throw new NullPointerException();
        this.sink = sink;
    }

    public final void attachTo(final AppContext context, final ScreenIdentifier event) {
        // The sink hears about the attachment before the base class handles it.
        sink.accept(new ScreenIdentifier(super.name, event.data));
        super.attachTo(context, event);
    }

}
