package unnamed;

import java.awt.Component;

/**
 * A binding whose component the shell places itself (a bar of the main window): binding it gives
 * its sinks their models and starts them; where the component goes is left to the subclass.
 */
public abstract class ScreenAction extends PanelBinding
{
    public ScreenAction(String name, ScreenTitles descriptor, Component component,
            NullResultProvider selection, ComponentModel model, EventSink[] sinks, Policy policy)
    {
        super(name, descriptor, component, selection, model, sinks, policy);
    }
}
