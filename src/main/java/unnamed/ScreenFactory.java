package unnamed;

/**
 * Makes the screen binding of a screen id (a menu or toolbar id such as "DiagTerminalSummary"),
 * or null for an id it has no screen for. The screen controller asks it once per id and keeps
 * the binding.
 */
public interface ScreenFactory
{
    PanelBinding createPanel(String id);
}
