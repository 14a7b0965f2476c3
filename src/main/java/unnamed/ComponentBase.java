package unnamed;

import java.awt.Component;

/**
 * A screen shown in the content area of the main window, with its menu and title labels above it.
 */
public class ComponentBase extends PanelBinding
{
    public ComponentBase(String name, ScreenTitles descriptor, Component component,
            NullResultProvider selection, ComponentModel model, EventSink[] sinks, Policy policy)
    {
        super(name, descriptor, component, selection, model, sinks, policy);
    }

    public void attachTo(AppContext context, ScreenIdentifier screen)
    {
        context.add(component, getLabels());
    }

    public void detachFrom(AppContext context)
    {
        context.remove(component);
    }
}
