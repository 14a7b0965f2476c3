package unnamed;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The screens of the main window this factory builds: the System Summary and the environment bar.
 * Every other id gives null (the screen controller then says the screen is not available).
 */
public final class ShellScreens implements ScreenFactory
{
    private final ComponentModel model;
    private final NullResultProvider selection = new NullResultProvider();

    public ShellScreens(ComponentModel model)
    {
        Checks.requireNonNull(model);
        this.model = model;
    }

    public PanelBinding createPanel(String id)
    {
        if (id.equals("DiagTerminalSummary"))
        {
            TerminalSummaryPanel panel = new TerminalSummaryPanel(model);
            return new ComponentBase(id, Descriptor2.TERMINAL_SUMMARY, scrolled(panel), selection, model,
                    new EventSink[] { panel }, Policy.TERMINAL_SUMMARY);
        }
        if (id.equals("SpecEnvironmentBar"))
        {
            EnvironmentBarPanel panel = new EnvironmentBarPanel();
            return new ActionCommand(id, Descriptor2.ENVIRONMENT_BAR, panel, selection, model,
                    new EventSink[] { panel }, true);
        }
        return null;
    }

    private static Component scrolled(Component component)
    {
        JScrollPane scrollPane = new JScrollPane(component);
        scrollPane.getVerticalScrollBar().setUnitIncrement(50);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(50);
        return scrollPane;
    }
}
