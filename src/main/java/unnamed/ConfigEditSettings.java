/*
 * Fills the given menu manager in a fixed order: File, Edit, a Configuration menu followed by two
 * security items, then Help.
 */
package unnamed;

public final class ConfigEditSettings
    implements EventHandler
{
    public final void handle(MenuManager details)
    {
        details.addFileMenu(false);
        details.addEditMenu();
        details.addMenu("Configuration", 'C');
        details.addMenuItem("ConfEditEnableSecurity");
        details.addMenuItem("ConfEditSecurity");
        details.addHelpMenu();
    }
}
