/*
 * Maps each screen id string to a PanelBinding that ties a Swing component to the shared frame,
 * root model and an access policy. createPanel picks one private builder per id. Most builders go
 * through createConfigPanel, which puts a single config panel in a scroll pane. Module-driven
 * screens build a PluginConfigView whose ModuleViewBinding picks a panel by card type and shows a
 * tip panel for unmapped types. Networking, circuit and reset screens each share one PanelTabs per
 * group held in fields, so several ids show the same tab container and differ only in the sink
 * they register; help and file screens wrap modal dialogs in WindowBinder.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;

/**
 * ConfigPanelFactory creates the panel binding for a panel id.
 * The tabbed groups for networking, circuits and resets are created once
 * and shared by the ids that belong to them.
 */
public final class ConfigPanelFactory implements ScreenFactory
{
    /**
     * Passed to the panels that take it, and used as the owner of every dialog built in
     * createDialog.
     */
    private AppContext context = null;
    /**
     * frame and rootContext are handed unchanged to every binding; actionListener is attached to
     * each PluginConfigView and PanelTabs.
     */
    private NullResultProvider frame;
    private ComponentModel rootContext;
    private ActionListener actionListener;
    /**
     * Set only by createNetworkingPanel and read by createStaticRouting.
     */
    private StaticRoutingPanel staticRoutingModel = null;
    /**
     * Built in createNetworkingPanel; it is also the component of the static routing and trap
     * destination bindings.
     */
    private PanelTabs networkingTabs;
    /**
     * Created lazily by ensureCircuitTabs and shared by the main and auxiliary circuit bindings.
     */
    private PanelTabs circuitTabs;
    /**
     * Created lazily by ensureResetTabs and shared by both reset bindings.
     */
    private PanelTabs resetTabs;
    /**
     * circuitsModel and auxCircuitsModel are the two tabs in circuitTabs; each is the only event
     * sink of its own binding.
     */
    private CircuitTablePanel circuitsModel;
    private CircuitTablePanel auxCircuitsModel;
    /**
     * Set only by createNetworkingPanel and read by createTrapDestinations.
     */
    private TrapDestinationsPanel trapModel = null;
    /**
     * softwareResetModel and historyResetModel are the two tabs inside resetTabs.
     */
    private SoftwareResetPanel softwareResetModel;
    private ClearHistoryPanel historyResetModel;
	/**
	 * Its moduleType decides the circuits layout, the licensing panel and the hasSynch flag given
	 * to tributary plugin panels.
	 */
	private final DeviceInfo deviceInfo;


    /**
     * All five arguments are checked for null before any field is assigned, so a missing one fails
     * here rather than on the first createPanel call.
     */
    public ConfigPanelFactory(AppContext context, NullResultProvider frame, 
        					  ComponentModel rootContext, DeviceInfo deviceInfo,
        					  ActionListener actionListener)
    {
        Checks.requireNonNull(new Object[]{context, frame, rootContext, actionListener, deviceInfo});
        this.deviceInfo = deviceInfo;
        this.context = context;
        this.frame = frame;
        this.rootContext = rootContext;
        this.actionListener = actionListener;
    }

    /**
     * Compares the id against a fixed set of strings in order and calls the matching builder, and
     * each builder returns a new binding object. A null id throws NullPointerException from
     * equals.
     */
    public final PanelBinding createPanel(String id)
    {
        // Environment Bar
        if (id.equals("SpecEnvironmentBar"))    return createEnvironmentBar();

        // Installation tabs
        else if (id.equals("EditPreferences"))      return createEditPreferences();
        else if (id.equals("InstLicensing"))        return createLicensingPanel();

        // Configuration tabs
        else if (id.equals("ConfEditInformation"))          return createInformationPanel();
        else if (id.equals("ConfEditPlugins"))              return createPluginsPanel();
        else if (id.equals("ConfEditCircuits"))             return createCircuitsPanel();
        else if (id.equals("ConfEditAuxCircuits"))          return createAuxCircuitsPanel();
        else if (id.equals("ConfEditNetworking"))           return createNetworkingPanel();
        else if (id.equals("ConfEditProtection"))           return createProtectionPanel();
        else if (id.equals("ConfEditUnitProtection"))       return createUnitProtectionPanel();
        else if (id.equals("ConfEditStaticRouting"))        return createStaticRouting();
        else if (id.equals("ConfTrapDestinations"))         return createTrapDestinations();
        else if (id.equals("ConfEditTime"))     		    return createEditTime();
        else if (id.equals("ConfSoftwareManagement"))       return createSoftwareManagement();
        else if (id.equals("ConfEditEnableSecurity"))       return createEnableSecurity();
        else if (id.equals("ConfEditSecurity"))             return createSecurityPanel();
        else if (id.equals("ConfAlarmActions"))             return createAlarmActions();

        // Diagnostics tabs
        else if (id.equals("DiagTerminalSummary"))          return createTerminalSummary();
        else if (id.equals("DiagProblemsEventBrowser"))     return createEventBrowser();
        else if (id.equals("DiagSystemControls"))           return createSystemControls();
        else if (id.equals("DiagHistory"))                  return createHistoryPanel();
        else if (id.equals("DiagParts"))                    return createPartsPanel();
        else if (id.equals("DiagCircuitLoopbacks"))         return createCircuitLoopbacks();
        else if (id.equals("DiagPerformanceMonitor"))       return createPerformanceMonitor();
        else if (id.equals("DiagProblemsActiveAlarms"))     return createActiveAlarms();
        else if (id.equals("DiagSoftwareReset"))            return createSoftwareReset();
        else if (id.equals("DiagHistoryReset"))             return createHistoryReset();

        // File items
        else if (id.equals("FileRestore"))                  return createFileRestore();
        else if (id.equals("FileBackup"))                   return createFileBackup();

        // Help items
        else if (id.equals("HelpAboutWMT"))                 return createAboutPanel();
        else if (id.equals("HelpCustomerSupport"))			return createCustomerSupport();
        else if (id.equals("AsBuiltReport"))				return createAsBuiltReport();

        // An unknown or misspelled id yields null, so callers must check the result.
        return null;
    }

    // Panel creation methods

    private PanelBinding createEditPreferences()
    {
        // Plain config screen: createConfigPanel puts the panel in a scroll pane and registers it
        // as the binding's only event sink.
        return createConfigPanel("EditPreferences", ScreenTitles.PREFERENCES,
                new PreferencesPanel(),
            Policy.PREFERENCES
        );
    }

    /**
     * The reports panel is given an icon and the label text it shows.
     */
    private PanelBinding createAsBuiltReport()
    {
        return createConfigPanel("AsBuiltReport", ScreenTitles.AS_BUILT_REPORT,
                new ReportsPanel(IconLoader.REPORTS, "Reports:"), Policy.REPORTS);
    }
    
    private PanelBinding createAlarmActions()
    {
        return createConfigPanel("ConfAlarmActions", ScreenTitles.ALARM_ACTIONS,
                new AlarmActionsPanel(),
            Policy.ALARM_ACTIONS
        );
    }

    /**
     * Shown as a modal dialog rather than embedded in the main window, with the panel as its
     * single event sink.
     */
    private PanelBinding createCustomerSupport()
    {
        CustomerSupportPanel panel;
        // The panel is created inline and passed to AppStyles.createTooltipLabel before it is
        // sized.
        AppStyles.createTooltipLabel(panel = new CustomerSupportPanel());
        // The preferred size is set before createDialog packs the dialog, so the dialog opens at
        // about 560 by 400 plus the Close button row.
        panel.setPreferredSize(new Dimension(560, 400));
        return new WindowBinder("HelpCustomerSupport", ScreenTitles.CUSTOMER_SUPPORT,
            createDialog(panel, ScreenTitles.CUSTOMER_SUPPORT.title),
            frame, rootContext, new EventSink[]{panel},
            Policy.HELP
        );
    }

    /**
     * Same dialog pattern as customer support but with no preferred size, so the dialog takes the
     * panel's own size.
     */
    private PanelBinding createAboutPanel()
    {
        AboutPanel aboutPanel = new AboutPanel();
        return new WindowBinder("HelpAboutWMT", ScreenTitles.ABOUT,
            createDialog(aboutPanel, ScreenTitles.ABOUT.title),
            frame, rootContext, new EventSink[]{aboutPanel},
            Policy.HELP
        );
    }

    /**
     * Module-driven screen: the view lists modules, and the binding swaps in the panel mapped to
     * the selected module's card type.
     */
    private PanelBinding createActiveAlarms()
    {
        // The view sends its actions to the shared actionListener, and it is both the scrolled
        // component and the binding's sink.
        PluginConfigView view;
        (view = new PluginConfigView("DiagProblemsActiveAlarms", LayoutOptions.DIAGNOSTICS)).addActionListener(actionListener);
        
        ModuleViewBinding binding = new ModuleViewBinding("DiagProblemsActiveAlarms", ScreenTitles.ACTIVE_ALARMS, wrapInScrollPane(view), frame, rootContext, new EventSink[]{view}, view);        
        // Twelve card types share one ActiveAlarmsPanel instance under Policy.ACTIVE_ALARMS.
        binding.mapModules(new CardType[]{
                CardType.RADIO_ACCESS_CARD, CardType.LINK,
                CardType.DATA_ACCESS_CARD, CardType.TRIBUTARY, CardType.ETHERNET_DATA_ACCESS_CARD, CardType.ETHERNET_DATA_ACCESS_CARD_12, CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD,
                CardType.NODE_CONTROLLER_CARD, CardType.NODE_PROTECTION_CARD, CardType.AUXILIARY_CARD,
                CardType.PROTECTION_CARD, CardType.PROTECTION_CARD_2
            },
            new ActiveAlarmsPanel(), true,
            Policy.ACTIVE_ALARMS
        );
        
        // Selecting a module whose card type is not mapped shows this tip instead.
        binding.setFallbackPanel(new TipPanel("The selected module does not support alarm indication.  Please select another module.", TipIcons.INFO));
        return binding;
    }

    private PanelBinding createPartsPanel()
    {
        PluginConfigView view;
        (view = new PluginConfigView("DiagParts", LayoutOptions.DIAGNOSTICS)).addActionListener(actionListener);
        
        ModuleViewBinding binding = new ModuleViewBinding("DiagParts", ScreenTitles.PARTS, wrapInScrollPane(view), frame, rootContext, new EventSink[]{view}, view);
        // Eight card types share one PartsPanel; CardType.LINK and the tributary types fall
        // through to the tip panel.
        binding.mapModules(new CardType[]{
        		CardType.RADIO_ACCESS_CARD,
                CardType.DATA_ACCESS_CARD,
                CardType.ETHERNET_DATA_ACCESS_CARD,
                CardType.ETHERNET_DATA_ACCESS_CARD_12,
                CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD,
                CardType.AUXILIARY_CARD,
                CardType.NODE_CONTROLLER_CARD,
                CardType.NODE_PROTECTION_CARD
            }, new PartsPanel(), Policy.PARTS);
        
        binding.setFallbackPanel(new TipPanel("The selected module has no part information.  Please select another module.", TipIcons.INFO));
        return binding;
    }

    /**
     * Unlike the other diagnostics screens, loopbacks use a plain config panel rather than a
     * module view.
     */
    private PanelBinding createCircuitLoopbacks()
    {
        return createConfigPanel("DiagCircuitLoopbacks", ScreenTitles.CIRCUIT_LOOPBACKS,
            new CircuitLoopbackPanel(),
            Policy.CIRCUIT_LOOPBACKS
        );
    }

    /**
     * Four mappings, each with its own panel. For example, a NODE_CONTROLLER_CARD selection shows
     * NodePerformancePanel under PERFORMANCE_NODE, while an ETHERNET_TRIBUTARY shows statistics
     * graphs under PERFORMANCE_DATA.
     */
    private PanelBinding createPerformanceMonitor()
    {
        PluginConfigView view;
        (view = new PluginConfigView("DiagPerformanceMonitor", LayoutOptions.PERFORMANCE)).addActionListener(actionListener);
        
        ModuleViewBinding binding = new ModuleViewBinding("DiagPerformanceMonitor", ScreenTitles.PERFORMANCE_MONITOR, wrapInScrollPane(view), frame, rootContext, new EventSink[]{view}, view);
        // PanelHolderFactory builds one PanelHolder per module node inside the tabbed content
        // panel.
        binding.mapModules(new CardType[]{
        		CardType.MULTIPLEXED_TRIBUTARY,
        		CardType.LINK,
        		CardType.RADIO_ACCESS_CARD,
            }, new TabbedContentPanel(new PanelHolderFactory(), true), Policy.PERFORMANCE_LINK);
        binding.mapModules(new CardType[]{
                CardType.NODE_CONTROLLER_CARD,
                CardType.TERMINAL
            }, new NodePerformancePanel(), Policy.PERFORMANCE_NODE);
        // StatisticsGraphFactory builds one graph panel per module.
        binding.mapModules(new CardType[]{
        		CardType.ETHERNET_TRIBUTARY
            }, new TabbedContentPanel(new StatisticsGraphFactory(), true), Policy.PERFORMANCE_DATA);
        // Data access cards share the PERFORMANCE_DATA policy with Ethernet tributaries but get a
        // different panel.
        binding.mapModules(new CardType[]{
        		CardType.DATA_ACCESS_CARD
            }, new DataCardPerformancePanel(), Policy.PERFORMANCE_DATA);        
        binding.setFallbackPanel(new TipPanel("The selected module has no performance data.  Please select another module.", TipIcons.INFO));        
        return binding;
    }

    /**
     * Both mappings use Policy.HISTORY and differ only in the factory given to ResultPanel: charts
     * for link-type cards, a history panel for Ethernet tributaries.
     */
    private PanelBinding createHistoryPanel()
    {
        PluginConfigView view;
        (view = new PluginConfigView("DiagHistory", LayoutOptions.HISTORY)).addActionListener(actionListener);
        
        ModuleViewBinding binding = new ModuleViewBinding("DiagHistory", ScreenTitles.HISTORY, wrapInScrollPane(view), frame, rootContext, new EventSink[]{view}, view);
        binding.mapModules(new CardType[]{
        		CardType.MULTIPLEXED_TRIBUTARY,
        		CardType.RADIO_ACCESS_CARD,
        		CardType.LINK,            
            }, new ResultPanel(HistoryChartPanel.FACTORY), Policy.HISTORY);
        binding.mapModules(new CardType[]{
        		CardType.ETHERNET_TRIBUTARY
            }, new ResultPanel(HistoryPanel.FACTORY), Policy.HISTORY);
        binding.setFallbackPanel(new TipPanel("The selected module has no history data.  Please select another module.", TipIcons.INFO));
        
        return binding;
    }

    /**
     * Ethernet tributaries get a three-tab container, the other card groups get their own controls
     * panels, and unmapped cards get the tip.
     */
    private PanelBinding createSystemControls()
    {
        PluginConfigView view;
        (view = new PluginConfigView("DiagSystemControls", LayoutOptions.CONTROLS)).addActionListener(actionListener);
        
        TabbedContainerPanel tabs = new TabbedContainerPanel();
        PortChannelStatusPanel portStatus = new PortChannelStatusPanel();
        ResultPanel diagnostics = new ResultPanel(EthernetDiagPanel.FACTORY);
        // The MAC table builds one SnapshotPanel per module from the connector and module node;
        // the selectable argument is not used.
        TabbedContentPanel macTable = new TabbedContentPanel(new DisplayableFactory() {
	        public final Displayable create(TableRegistry connector, ModuleNode moduleNode, Selectable selectable)
	        {
	            return new SnapshotPanel(connector, moduleNode);
	        }}, true);
     
        // Two of the three tabs get a 12 pixel empty border; the MAC table tab is added without
        // one.
        portStatus.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        diagnostics.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        
        // Each tab panel is passed twice: once as the component and once as the second argument.
        tabs.addTab("Diagnostics", diagnostics, diagnostics);
        tabs.addTab("Port / Channel Status", portStatus, portStatus);
        tabs.addTab("MAC Address Table", macTable, macTable);
        
        ModuleViewBinding binding = new ModuleViewBinding("DiagSystemControls", ScreenTitles.SYSTEM_CONTROLS, wrapInScrollPane(view), frame, rootContext, new EventSink[]{view}, view);
        // Link-type cards and tributary-type cards each get a separate SystemControlsPanel
        // instance, and the two groups differ in the boolean argument and the policy.
        binding.mapModules(new CardType[]{
        		CardType.RADIO_ACCESS_CARD,
        		CardType.LINK,
        		CardType.MULTIPLEXED_TRIBUTARY,
        		CardType.RING,
        		CardType.PROTECTED_LINK,
        		CardType.RING_ALT
            }, new SystemControlsPanel(), true, Policy.CONTROLS_LINK);
        binding.mapModules(new CardType[]{
        		CardType.DATA_ACCESS_CARD,
	    		CardType.TRIBUTARY,
	    		CardType.TRIBUTARY_ALWAYS_ON,
	    		CardType.PROTECTED_TRIBUTARY,
	    		CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD,
	    		CardType.PROTECTED_MULTIPLEXED_TRIBUTARY,
            }, new SystemControlsPanel(), false, Policy.CONTROLS_TRIBUTARY);

        // mapModule is the single-card form, used here for the auxiliary and node protection
        // cards.
        binding.mapModule(CardType.AUXILIARY, new AuxPortPanel(), Policy.CONTROLS_AUXILIARY);
        // The tab container is passed in both component positions, as the plugins screen does for
        // its tab groups.
        binding.mapModules(new CardType[]{
        		CardType.ETHERNET_TRIBUTARY
            }, tabs, tabs, false, Policy.CONTROLS_ETHERNET);

        binding.mapModule(CardType.NODE_PROTECTION_CARD, new ClockSourcePanel(), Policy.CONTROLS_CLOCK);
        binding.setFallbackPanel(new TipPanel("The selected module has no diagnostic controls.  Please select another module.", TipIcons.INFO));
        return binding;
    }

    /**
     * The event browser, security, summary, software management and time screens below are plain
     * config panels built through createConfigPanel.
     */
    private PanelBinding createEventBrowser()
    {
        return this.createConfigPanel("DiagProblemsEventBrowser", ScreenTitles.EVENT_BROWSER,
                new EventLogPanel(), Policy.EVENT_BROWSER);
    }

    /**
     * This panel and the software management and licensing panels take the context, unlike most
     * others.
     */
    private PanelBinding createEnableSecurity()
    {
        return this.createConfigPanel("ConfEditEnableSecurity", ScreenTitles.ENABLE_SECURITY,
                new SecurityActivationPanel(context),
            Policy.SECURITY
        );
    }

    /**
     * Shares Policy.SECURITY with the enable-security screen.
     */
    private PanelBinding createSecurityPanel()
    {
        return this.createConfigPanel("ConfEditSecurity", ScreenTitles.SECURITY,
                new PasswordChangePanel(),
            Policy.SECURITY
        );
    }

    /**
     * The summary panel is given the root model directly.
     */
    private PanelBinding createTerminalSummary()
    {
        return this.createConfigPanel("DiagTerminalSummary", ScreenTitles.TERMINAL_SUMMARY, 
                new TerminalSummaryPanel(rootContext),
            Policy.TERMINAL_SUMMARY
        );
    }

    private PanelBinding createSoftwareManagement()
    {
        return this.createConfigPanel("ConfSoftwareManagement", ScreenTitles.SOFTWARE_MANAGEMENT,
                new SoftwareManagementPanel(context), Policy.SOFTWARE_MANAGEMENT);
    }

    /**
     * The time factory passes only the connector to TimeSettingsPanel; the module node and
     * selectable are ignored.
     */
    private PanelBinding createEditTime()
    {
        return this.createConfigPanel("ConfEditTime", ScreenTitles.TIME,
                new TabbedContentPanel(new DisplayableFactory() {
                        public final Displayable create(TableRegistry connector, ModuleNode moduleNode, Selectable selectable)
                        {
                            return new TimeSettingsPanel(connector);
                        }}, false), Policy.TIME);
    }

    /**
     * Lazy setup: the first call builds both reset panels and their tab container, and later calls
     * return at once, so both reset bindings see the same panels.
     */
    private void ensureResetTabs()
    {
        if (resetTabs != null)
            return;

        softwareResetModel = new SoftwareResetPanel();
        historyResetModel = new ClearHistoryPanel();
        
        // The tabs get the etched border from createPanelBorder and send their actions to
        // actionListener.
        resetTabs = new PanelTabs();
        resetTabs.setBorder(createPanelBorder());
        resetTabs.addActionListener(actionListener);

        // Each tab id matches the createPanel id of its binding.
        resetTabs.addTab("DiagSoftwareReset", ScreenTitles.SOFTWARE_RESET.tabTitle, softwareResetModel, "DiagSoftwareReset");
        resetTabs.addTab("DiagHistoryReset",  ScreenTitles.HISTORY_RESET.tabTitle, historyResetModel,  "DiagHistoryReset");
    }

    /**
     * ensureResetTabs must run first, because resetTabs and historyResetModel are null until it
     * does.
     */
    private PanelBinding createHistoryReset()
    {
        ensureResetTabs();

        // The shared tab container is both the displayed component and the fourth argument; only
        // the history reset panel is registered as this binding's sink.
        return new SinkPanel("DiagHistoryReset", ScreenTitles.HISTORY_RESET,
            resetTabs,
            frame, rootContext, new EventSink[]{historyResetModel},
            resetTabs,
            Policy.HISTORY_RESET
        );
    }

    /**
     * Each call creates a fresh controller; WindowBinder shows the controller's dialog, and the
     * controller is the sink.
     */
    private PanelBinding createFileRestore()
    {
        RestoreController restore = new RestoreController();
        return new WindowBinder("FileRestore", ScreenTitles.FILE_RESTORE,
            restore.dialog,
            this.frame, rootContext, new EventSink[]{restore},
            Policy.FILE_TRANSFER
        );
    }

    /**
     * Same pattern as restore, with a backup controller.
     */
    private PanelBinding createFileBackup()
    {
        BackupController backup = new BackupController();
        return new WindowBinder("FileBackup", ScreenTitles.FILE_BACKUP,
            backup.dialog,
        this.frame, rootContext, new EventSink[]{backup},
        Policy.FILE_TRANSFER
        );
    }

    /**
     * Builds a modal, non-resizable dialog owned by context, with the component on top and a Close
     * button below. Closing by the button or by the window only hides the dialog, so the dialog
     * and its component are kept for the next show.
     */
    private JDialog createDialog(JComponent component, String title)
    {
        JDialog dialog;
        // clearDecorationStyle is applied as soon as the dialog is created, before any content is
        // added.
        AppStyles.clearDecorationStyle(dialog = new JDialog(context, title, true), 1);
        dialog.setResizable(false);

        // The mnemonic lets Alt+C trigger Close.
        JButton button;
        (button = new JButton("Close")).setMnemonic('c');
        // The listener captures the local dialog, so it hides exactly this dialog.
        button.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) { dialog.hide(); }});

        // FormLayout with GridBagBuilder constraints puts the component in row 0 and the button in
        // row 1.
        dialog.getContentPane().setLayout(new FormLayout());

        // The component fills its row horizontally.
        dialog.getContentPane().add(component,
            new GridBagBuilder(0,0).
            fillHorizontal().
        constraints
        );

        // The button sits at the right edge, with an 18 pixel gap above it and 12 pixels on the
        // other sides.
        dialog.getContentPane().add(button,
            new GridBagBuilder(0,1).
            setInsets(new Insets(18, 12, 12, 12)).
            anchorEast().
        constraints
        );

        // Pressing Enter in the dialog activates Close.
        dialog.getRootPane().setDefaultButton(button);

        WindowUtils.bindEscapeKey(dialog);
        // Sizing and centering come after both children are added, so the packed size includes the
        // button row.
        WindowUtils.packAndCenter(dialog);

        // Matches the Close button: closing the window also hides the dialog instead of disposing
        // it.
        dialog.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        return dialog;
    }

    /**
     * Needs ensureResetTabs for the same reason as createHistoryReset; only the software reset
     * panel is this binding's sink.
     */
    private PanelBinding createSoftwareReset()
    {
        ensureResetTabs();

        return new SinkPanel("DiagSoftwareReset", ScreenTitles.SOFTWARE_RESET,
            resetTabs,
            frame, rootContext, new EventSink[]{softwareResetModel},
            resetTabs,
            Policy.SOFTWARE_RESET
        );
    }

    /**
     * Every call builds fresh networking tabs and replaces staticRoutingModel, trapModel and
     * networkingTabs, the three fields that the static routing and trap destination bindings read.
     */
    private PanelBinding createNetworkingPanel()
    {
        NetworkSettingsPanel staticIpModel = new NetworkSettingsPanel();
        // The static routing panel is built from the root model's network model.
        this.staticRoutingModel = new StaticRoutingPanel(rootContext.getNetworkModel());
        this.trapModel = new TrapDestinationsPanel();

        // Constructed only; the instance is not kept.
        new ButtonSizeLayout(new ButtonSizer());

        networkingTabs = new PanelTabs();
        networkingTabs.setBorder(createPanelBorder());
        networkingTabs.addActionListener(actionListener);

        // Three tabs hold static IP settings, static routing and trap destinations, and each tab
        // id matches its createPanel id.
        networkingTabs.addTab("ConfEditNetworking",  ScreenTitles.NETWORKING_TAB.tabTitle, staticIpModel, "ConfEditNetworking");
        networkingTabs.addTab("ConfEditStaticRouting",    ScreenTitles.STATIC_ROUTING.tabTitle, this.staticRoutingModel, "ConfEditStaticRouting");
        networkingTabs.addTab("ConfTrapDestinations",            ScreenTitles.TRAP_DESTINATIONS.tabTitle, this.trapModel, "ConfTrapDestinations");
        
        // Only the static IP panel is this binding's sink; the other two tabs are the sinks of
        // their own bindings.
        return new SinkPanel("ConfEditNetworking", ScreenTitles.NETWORKING,
            networkingTabs,
            frame, rootContext, new EventSink[]{staticIpModel},
            networkingTabs,
            Policy.NETWORKING
        );
    }

    /**
     * Reads networkingTabs and trapModel, which only createNetworkingPanel sets, so
     * "ConfEditNetworking" must be created first or this binding gets null for both.
     */
    private PanelBinding createTrapDestinations()
    {
        return new SinkPanel("ConfTrapDestinations", ScreenTitles.TRAP_DESTINATIONS,
            this.networkingTabs,
            frame, rootContext, new EventSink[]{this.trapModel},
            this.networkingTabs,
            Policy.TRAP_DESTINATIONS
        );
    }

    /**
     * Like createTrapDestinations, this needs createNetworkingPanel to have run so that
     * networkingTabs and staticRoutingModel are set.
     */
    private PanelBinding createStaticRouting()
    {
        return new SinkPanel("ConfEditStaticRouting", ScreenTitles.STATIC_ROUTING,
            this.networkingTabs,
            frame, rootContext, new EventSink[]{this.staticRoutingModel},
            this.networkingTabs,
            Policy.STATIC_ROUTING
        );
    }

    /**
     * An etched outline with 6 pixels of padding inside, used by all three PanelTabs groups.
     */
    private static CompoundBorder createPanelBorder()
    {
        return BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(6, 6, 6, 6));
    }

    /**
     * Shared path for single-panel screens: the model goes through wrapInScrollPane and becomes
     * the binding's only event sink.
     */
    private PanelBinding createConfigPanel(String id, ScreenTitles descriptor, ConfigPanelBase model, Policy dispatcherModel)
    {
        return new ComponentBase(id, descriptor,
            wrapInScrollPane(model),
            frame, rootContext, new EventSink[]{model},
            dispatcherModel
        );
    }

    /**
     * Basic modules get one unscrolled circuits panel; every other module type gets the tab group
     * it shares with the auxiliary circuits screen.
     */
    private PanelBinding createCircuitsPanel()
    {
        if (this.deviceInfo.moduleType == ModuleType.BASIC)
            return createCircuitsSinglePanel();
        else return createCircuitsTabs();
    }

    /**
     * ensureCircuitTabs must run first to create circuitTabs and circuitsModel.
     */
    private PanelBinding createCircuitsTabs()
    {
        this.ensureCircuitTabs();
        return new SinkPanel("ConfEditCircuits", ScreenTitles.CIRCUITS,
                this.circuitTabs,
                frame, rootContext, new EventSink[]{this.circuitsModel},
                this.circuitTabs,
                Policy.CIRCUITS
            );
    }

    /**
     * Builds a new CircuitsPanel inside a BorderLayout container with a gray line border and no
     * scroll pane.
     */
    private PanelBinding createCircuitsSinglePanel()
    {
        CircuitsPanel circuitsPanel = new CircuitsPanel();

        JPanel container;
        (container = new JPanel(new BorderLayout())).add(circuitsPanel);
        container.setBorder(BorderFactory.createLineBorder(Color.gray));

        return new ComponentBase("ConfEditCircuits", ScreenTitles.CIRCUITS,
                container,
                frame, rootContext, new EventSink[]{circuitsPanel},
                Policy.CIRCUITS);
    }

    /**
     * Uses the same lazily built circuitTabs as createCircuitsTabs and registers only the
     * auxiliary table as sink; the tab group is built here whatever the module type.
     */
    private PanelBinding createAuxCircuitsPanel()
    {
        ensureCircuitTabs();
        return new SinkPanel("ConfEditAuxCircuits", ScreenTitles.AUX_CIRCUITS,
                this.circuitTabs,
                frame, rootContext, new EventSink[]{this.auxCircuitsModel},
                this.circuitTabs,
                Policy.AUX_CIRCUITS);
    }

    /**
     * Builds two tab groups, one for auxiliary cards and one for Ethernet tributaries, then maps
     * card types to plugin panels; unmapped cards show the non-configurable tip.
     */
    private PanelBinding createPluginsPanel()
    {
        TabbedContainerPanel auxTabs = new TabbedContainerPanel();
        AuxiliaryPanel panel = new AuxiliaryPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // The Alarm I/O tab builds one AlarmIoPanel per module from the connector and module node.
        TabbedContentPanel mappingPanel
            = new TabbedContentPanel(new DisplayableFactory() {
                public final Displayable create(TableRegistry connector, ModuleNode moduleNode, Selectable selectable)
                {
                    return new AlarmIoPanel(connector, moduleNode);
                }}, true);

        auxTabs.addTab("Auxiliary", panel, panel);
        auxTabs.addTab("Alarm I/O", mappingPanel, mappingPanel);
        
        // Ethernet tab group with configuration, priority mapping and VLAN tagging tabs, each
        // padded by 12 pixels.
        TabbedContainerPanel eth = new TabbedContainerPanel();
        
        EthernetPortPanel config = new EthernetPortPanel();
        config.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        PriorityPanel priority = new PriorityPanel();
        priority.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        
        VlanTaggingPanel tags = new VlanTaggingPanel();
        tags.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        eth.addTab("Configuration", config, config);
        eth.addTab("Priority Mapping", priority, priority);
        eth.addTab("VLAN Tagging", tags, tags);
        
        PluginConfigView view;

        (view = new PluginConfigView("ConfEditPlugins", LayoutOptions.PLUGINS)).addActionListener(actionListener);
            
        ModuleViewBinding binding = new ModuleViewBinding("ConfEditPlugins", ScreenTitles.PLUGINS, wrapInScrollPane(view), frame, rootContext, new EventSink[]{view}, view);
        
        // Only basic modules give false here, so for every other module type both tributary panels
        // are built with hasSynch true.
        boolean hasSynch = this.deviceInfo.moduleType != ModuleType.BASIC;
        binding.mapModules(new CardType[]{
    		CardType.DATA_ACCESS_CARD,
    		CardType.TRIBUTARY,
		}, new TributaryPluginPanel(false, hasSynch), Policy.PLUGINS);

        // The always-on tributary panel differs from the one above only in its first constructor
        // argument being true.
        binding.mapModules(new CardType[]{CardType.TRIBUTARY_ALWAYS_ON}, new TributaryPluginPanel(true, hasSynch), Policy.PLUGINS);

        binding.mapModule(CardType.ETHERNET_TRIBUTARY, eth, eth, Policy.PLUGINS);
        
        binding.mapModules(new CardType[]{
    		CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD,
    		CardType.PROTECTED_TRIBUTARY,
    		CardType.PROTECTED_MULTIPLEXED_TRIBUTARY,
        }, new ProtectedPluginPanel(), Policy.PLUGINS);
        
        // Link-type cards use their own panel and the PLUGINS_LINK policy rather than PLUGINS.
        binding.mapModules(new CardType[]{
    		CardType.RADIO_ACCESS_CARD,
            CardType.LINK,
            CardType.MULTIPLEXED_TRIBUTARY,
            CardType.RING,
        }, new LinkPluginPanel(), Policy.PLUGINS_LINK);
        
        binding.mapModule(CardType.AUXILIARY, auxTabs, auxTabs, Policy.PLUGINS_AUXILIARY);
        binding.setFallbackPanel(new TipPanel("The selected module is non-configurable.  Please select another module.", TipIcons.INFO));        
        
        return binding;
    }

    private PanelBinding createInformationPanel()
    {
        return createConfigPanel("ConfEditInformation", ScreenTitles.INFORMATION,
            new InformationPanel(), Policy.INFORMATION
        );
    }

    /**
     * Basic modules get LicensePanel2 and every other module type gets LicensePanel; both take the
     * context and use the same id, title and policy.
     */
    private PanelBinding createLicensingPanel()
    {
        if (this.deviceInfo.moduleType == ModuleType.BASIC)
            return createConfigPanel("InstLicensing", ScreenTitles.LICENSING,
                new LicensePanel2(context), Policy.LICENSING);
	                
        else   return createConfigPanel("InstLicensing", ScreenTitles.LICENSING,
                new LicensePanel(context), Policy.LICENSING);	                
    }

    /**
     * The environment bar is bound with ActionCommand instead of a scrolled config binding, and
     * its last argument is true.
     */
    private PanelBinding createEnvironmentBar()
    {
        EnvironmentBarPanel panel = new EnvironmentBarPanel();

        return new ActionCommand("SpecEnvironmentBar", ScreenTitles.ENVIRONMENT_BAR,
                panel, frame, rootContext, new EventSink[]{panel}, true);
    }

    /**
     * Both protection screens share the PROTECTION title and differ in panel and policy.
     */
    private PanelBinding createProtectionPanel()
    {
        return createConfigPanel("ConfEditProtection", ScreenTitles.PROTECTION,
            new ProtectionConfigPanel2(), Policy.PROTECTION
        );
    }

    private PanelBinding createUnitProtectionPanel()
    {
        return createConfigPanel("ConfEditUnitProtection", ScreenTitles.PROTECTION,
            new UnitProtectionPanel(), Policy.UNIT_PROTECTION
        );
    }


    /**
     * Lazy setup guarded by circuitTabs: the first call creates both circuit tables and the tab
     * container, and later calls leave them alone, so both circuit bindings share one set.
     */
    private void ensureCircuitTabs()
    {
        if (circuitTabs == null) {
            circuitsModel = new CircuitTablePanel(CircuitKind.MAIN);
            auxCircuitsModel = new CircuitTablePanel(CircuitKind.AUXILIARY);
            circuitTabs = new PanelTabs();
            circuitTabs.setBorder(createPanelBorder());
            circuitTabs.addActionListener(actionListener);
            circuitTabs.addTab("ConfEditCircuits", ScreenTitles.CIRCUITS.tabTitle, circuitsModel, "ConfEditCircuits");
            circuitTabs.addTab("ConfEditAuxCircuits",    ScreenTitles.AUX_CIRCUITS.tabTitle,  auxCircuitsModel,  "ConfEditAuxCircuits");
        }
    }

    /**
     * Wraps any component in a JScrollPane with a unit increment of 50 and a block increment of
     * 200 on both scroll bars.
     */
    private static Component wrapInScrollPane(Component component)
    {
        JScrollPane scrollPane = new JScrollPane(component);

        scrollPane.getVerticalScrollBar().setBlockIncrement(200);
        scrollPane.getVerticalScrollBar().setUnitIncrement(50);
        scrollPane.getHorizontalScrollBar().setBlockIncrement(200);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(50);
        return scrollPane;
    }
}
