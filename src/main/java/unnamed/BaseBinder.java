package unnamed;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * A screen shown in a window of its own (a dialog). Binding it attaches the window and shows it;
 * the window is shown from the event queue, so that a modal dialog does not hold up the caller.
 * Unbinding hides it.
 */
public abstract class BaseBinder extends PanelBinding
{
    public BaseBinder(String name, ScreenTitles descriptor, Window window,
            NullResultProvider selection, ComponentModel model, EventSink[] sinks, Policy policy)
    {
        super(name, descriptor, window, selection, model, sinks, policy);
    }

    public void bind(AppContext context, ScreenIdentifier screen)
    {
        super.bind(context, screen);
        final Window window = (Window) component;
        if (!window.isShowing())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    if (isShown() && !window.isShowing())
                        window.setVisible(true);
                }
            });
        }
    }

    public void unbind(AppContext context)
    {
        Window window = (Window) component;
        if (window.isShowing())
            window.setVisible(false);
        super.unbind(context);
    }
}
