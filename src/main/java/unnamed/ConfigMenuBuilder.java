package unnamed;

/**
 * Populates the menu manager with the main menu layout.
 */
public final class ConfigMenuBuilder implements EventHandler {

  private final boolean securityEnabled;
  private final boolean licensingEnabled;

  /**
   * Constructs a new handler instance for the specific feature set.
   * 
   * @param securityEnabled
   *          {@code true} to include the Enable Security menu item, or
   *          {@code false} to exclude it.
   * @param licensingEnabled
   *          {@code true} to include the Installation-->Licensing menu item, or
   *          {@code false} to exclude it.
   */
  public ConfigMenuBuilder(boolean securityEnabled, boolean licensingEnabled) {
    this.securityEnabled = securityEnabled;
    this.licensingEnabled = licensingEnabled;
  }

  /**
   * Called once by MenuManager.install before the bar is built. Menus appear in the order added,
   * and every item goes into the most recently added menu, so each addMenu call must come before
   * its items.
   */
  public final void handle(MenuManager menuManager) {
    menuManager.addFileMenu(true);
    menuManager.addEditMenu();

    // Installation Menu
    menuManager.addMenu("Installation", 'I');
    // With licensing off, the Installation menu holds only the as-built report item.
    if (licensingEnabled)
      menuManager.addMenuItem("InstLicensing");
    menuManager.addMenuItem("AsBuiltReport");

    // Configuration Menu
    menuManager.addMenu("Configuration", 'C');
    menuManager.addMenuItem("ConfEditInformation");
    menuManager.addMenuItem("ConfEditPlugins");
    menuManager.addMenuItem("ConfEditUnitProtection");
    menuManager.addMenuItem("ConfEditCircuits");
    menuManager.addMenuItem("ConfEditNetworking");
    menuManager.addMenuItem("ConfAlarmActions");
    menuManager.addMenuItem("ConfEditTime");
    menuManager.addSeparator();
    menuManager.addMenuItem("ConfSoftwareManagement");
    // The separator is added together with the security item so no trailing separator is left when
    // security is off.
    if (securityEnabled) {
      menuManager.addSeparator();
      menuManager.addMenuItem("ConfEditEnableSecurity");
    }

    // Diagnostics Menu
    menuManager.addNamedMenu("Diagnostics", 'D', "diagnosticsMenu");
    menuManager.addMenuItem("DiagTerminalSummary");
    menuManager.addSeparator();
    menuManager.addMenuItem("DiagSystemControls");
    menuManager.addMenuItem("DiagHistory");
    menuManager.addMenuItem("DiagPerformanceMonitor");
    menuManager.addMenuItem("DiagProblemsActiveAlarms");
    menuManager.addMenuItem("DiagParts");
    menuManager.addSeparator();
    menuManager.addActionItem("DiagProblemsEventBrowser", "eventBrowserMenuItem");
    menuManager.addSeparator();
    menuManager.addMenuItem("DiagSoftwareReset");

    // Help Menu
    menuManager.addHelpMenu();

    // Debug Menu
    menuManager.addDebugMenu();
  }

}
