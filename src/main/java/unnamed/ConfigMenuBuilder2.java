/*
 * Builds the menus by calling MenuManager in a fixed sequence: File, Edit, Installation,
 * Configuration, Diagnostics, Help and Debug. Menus, items and separators are added in exactly the
 * order written, so changing the order changes the layout. The security flag given at construction
 * decides whether Configuration gets one more separator and item.
 */
package unnamed;

public final class ConfigMenuBuilder2 implements EventHandler {
    /**
     * Fixed at construction. When true, a separator and the ConfEditEnableSecurity item are added
     * after ConfSoftwareManagement.
     */
    private final boolean securityEnabled;

    public ConfigMenuBuilder2(boolean securityEnabled) {
        this.securityEnabled = securityEnabled;
    }

    public final void handle(MenuManager menus) {
        menus.addFileMenu(true);
        menus.addEditMenu();
        menus.addMenu("Installation", 'I');
        menus.addMenuItem("InstLicensing");
        menus.addMenuItem("AsBuiltReport");
        menus.addMenu("Configuration", 'C');
        menus.addMenuItem("ConfEditInformation");
        menus.addMenuItem("ConfEditPlugins");
        menus.addMenuItem("ConfEditProtection");
        menus.addMenuItem("ConfEditCircuits");
        menus.addMenuItem("ConfEditNetworking");
        menus.addMenuItem("ConfAlarmActions");
        menus.addMenuItem("ConfEditTime");
        menus.addSeparator();
        menus.addMenuItem("ConfSoftwareManagement");
        if (securityEnabled) {
            menus.addSeparator();
            menus.addMenuItem("ConfEditEnableSecurity");
        }
        // Unlike the other menus, Diagnostics is added through addNamedMenu, which also gives it
        // the name diagnosticsMenu.
        menus.addNamedMenu("Diagnostics", 'D', "diagnosticsMenu");
        menus.addMenuItem("DiagTerminalSummary");
        menus.addSeparator();
        menus.addMenuItem("DiagSystemControls");
        menus.addMenuItem("DiagHistory");
        menus.addMenuItem("DiagPerformanceMonitor");
        menus.addMenuItem("DiagProblemsActiveAlarms");
        menus.addMenuItem("DiagParts");
        menus.addSeparator();
        menus.addMenuItem("DiagCircuitLoopbacks");
        // The event browser is added through addActionItem with the name eventBrowserMenuItem,
        // rather than through plain addMenuItem.
        menus.addActionItem("DiagProblemsEventBrowser", "eventBrowserMenuItem");
        menus.addSeparator();
        menus.addMenuItem("DiagSoftwareReset");
        menus.addHelpMenu();
        menus.addDebugMenu();
    }
}
