package unnamed;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * The screens of the main window this factory builds: the System Summary, the environment bar,
 * Software Management, Software Reset, Information, Networking (with its Static Routing and Trap
 * Destinations tabs), Date / Time, the alarms and events screens (Alarms, Alarm Actions, Event
 * Browser, History Reset), the tributary and auxiliary cards' Plug-ins (the latter's Alarm I/O tab)
 * and the System / Controls screens (laid out as ConfigPanelFactory lays them out for those
 * cards), and those AccessScreens builds (licensing, security, backup and restore, reports,
 * parts, preferences, About, Customer Support). Every other id gives null (the screen controller then says the
 * screen is not available).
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
        if (id.equals("ConfEditPlugins"))
        {
            PluginConfigView view = new PluginConfigView(id, LayoutOptions.PLUGINS);
            ModuleViewBinding binding = new ModuleViewBinding(id, Descriptor2.PLUGINS, scrolled(view), selection, model,
                    new EventSink[] { view }, view);
            binding.mapModules(new CardType[] { CardType.DATA_ACCESS_CARD, CardType.TRIBUTARY },
                    new TributaryPluginPanel(false, true), Policy.PLUGINS);
            binding.mapModules(new CardType[] { CardType.TRIBUTARY_ALWAYS_ON }, new TributaryPluginPanel(true, true), Policy.PLUGINS);
            binding.mapModules(new CardType[] { CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD, CardType.PROTECTED_TRIBUTARY,
                    CardType.PROTECTED_MULTIPLEXED_TRIBUTARY }, new ProtectedPluginPanel(), Policy.PLUGINS);
            TabbedContainerPanel auxTabs = new TabbedContainerPanel();
            TabbedContentPanel alarmIo = new TabbedContentPanel(new DisplayableFactory()
            {
                public Displayable create(TableRegistry registry, ModuleNode node, Selectable selectable)
                {
                    return new AlarmIoPanel(registry, node);
                }
            }, true);
            auxTabs.addTab("Alarm I/O", alarmIo, alarmIo);
            binding.mapModule(CardType.AUXILIARY, auxTabs, auxTabs, Policy.PLUGINS_AUXILIARY);
            binding.setFallbackPanel(new TipPanel("The selected module is non-configurable.  Please select another module.", TipIcons.INFO));
            return binding;
        }
        if (id.equals("DiagSystemControls"))
        {
            PluginConfigView view = new PluginConfigView(id, LayoutOptions.CONTROLS);
            ModuleViewBinding binding = new ModuleViewBinding(id, Descriptor2.SYSTEM_CONTROLS, scrolled(view), selection, model,
                    new EventSink[] { view }, view);
            binding.mapModules(new CardType[] { CardType.DATA_ACCESS_CARD, CardType.TRIBUTARY, CardType.TRIBUTARY_ALWAYS_ON,
                    CardType.PROTECTED_TRIBUTARY, CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD, CardType.PROTECTED_MULTIPLEXED_TRIBUTARY },
                    new SystemControlsPanel(), false, Policy.CONTROLS_TRIBUTARY);
            binding.mapModule(CardType.NODE_PROTECTION_CARD, new ClockSourcePanel(), Policy.CONTROLS_CLOCK);
            binding.setFallbackPanel(new TipPanel("The selected module has no diagnostic controls.  Please select another module.", TipIcons.INFO));
            return binding;
        }
        if (id.equals("ConfSoftwareManagement"))
        {
            SoftwareManagementPanel panel = new SoftwareManagementPanel(AppContext.getInstance());
            return new ComponentBase(id, Descriptor2.SOFTWARE_MANAGEMENT, panel, selection, model,
                    new EventSink[] { panel }, Policy.SOFTWARE_MANAGEMENT);
        }
        if (id.equals("DiagSoftwareReset"))
        {
            SoftwareResetPanel panel = new SoftwareResetPanel();
            return new ComponentBase(id, Descriptor2.SOFTWARE_RESET, scrolled(panel), selection, model,
                    new EventSink[] { panel }, Policy.SOFTWARE_RESET);
        }
        if (id.equals("ConfEditInformation"))
        {
            InformationPanel panel = new InformationPanel();
            return new ComponentBase(id, Descriptor2.INFORMATION, scrolled(panel), selection, model,
                    new EventSink[] { panel }, Policy.INFORMATION);
        }
        if (id.equals("ConfEditTime"))
        {
            TabbedContentPanel panel = new TabbedContentPanel(new DisplayableFactory()
            {
                public Displayable create(TableRegistry registry, ModuleNode node, Selectable selectable)
                {
                    return new TimeSettingsPanel(registry);
                }
            }, false);
            return new ComponentBase(id, Descriptor2.TIME, scrolled(panel), selection, model,
                    new EventSink[] { panel }, Policy.TIME);
        }
        if (id.equals("ConfEditNetworking") || id.equals("ConfEditStaticRouting") || id.equals("ConfTrapDestinations"))
            return createNetworking(id);
        if (id.equals("DiagProblemsActiveAlarms"))
        {
            PluginConfigView view = new PluginConfigView(id, LayoutOptions.DIAGNOSTICS);
            ModuleViewBinding binding = new ModuleViewBinding(id, Descriptor2.ACTIVE_ALARMS, scrolled(view), selection, model,
                    new EventSink[] { view }, view);
            binding.mapModules(new CardType[] { CardType.RADIO_ACCESS_CARD, CardType.LINK, CardType.DATA_ACCESS_CARD,
                    CardType.TRIBUTARY, CardType.ETHERNET_DATA_ACCESS_CARD, CardType.ETHERNET_DATA_ACCESS_CARD_12,
                    CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD, CardType.NODE_CONTROLLER_CARD, CardType.NODE_PROTECTION_CARD,
                    CardType.AUXILIARY_CARD, CardType.PROTECTION_CARD, CardType.PROTECTION_CARD_2 },
                    new ActiveAlarmsPanel(), true, Policy.ACTIVE_ALARMS);
            binding.setFallbackPanel(new TipPanel("The selected module does not support alarm indication.  Please select another module.", TipIcons.INFO));
            return binding;
        }
        if (id.equals("ConfAlarmActions"))
        {
            AlarmActionsPanel panel = new AlarmActionsPanel();
            return new ComponentBase(id, Descriptor2.ALARM_ACTIONS, scrolled(panel), selection, model,
                    new EventSink[] { panel }, Policy.ALARM_ACTIONS);
        }
        if (id.equals("DiagProblemsEventBrowser"))
        {
            EventLogPanel panel = new EventLogPanel();
            return new ComponentBase(id, Descriptor2.EVENT_BROWSER, panel, selection, model,
                    new EventSink[] { panel }, Policy.EVENT_BROWSER);
        }
        if (id.equals("DiagHistoryReset"))
        {
            ClearHistoryPanel panel = new ClearHistoryPanel();
            return new ComponentBase(id, Descriptor2.HISTORY_RESET, scrolled(panel), selection, model,
                    new EventSink[] { panel }, Policy.HISTORY_RESET);
        }
        return AccessScreens.create(id, selection, model);
    }

    /** The Networking tabs (IP settings, static routes, trap destinations), built once and shared. */
    private PanelTabs networkingTabs;
    private NetworkSettingsPanel networkSettings;
    private StaticRoutingPanel staticRouting;
    private TrapDestinationsPanel trapDestinations;

    /** The binding of one Networking tab, over the tab group ConfigPanelFactory lays out. */
    private PanelBinding createNetworking(String id)
    {
        if (networkingTabs == null)
        {
            networkSettings = new NetworkSettingsPanel();
            staticRouting = new StaticRoutingPanel(model.getNetworkModel());
            trapDestinations = new TrapDestinationsPanel();
            networkingTabs = new PanelTabs();
            networkingTabs.setBorder(javax.swing.BorderFactory.createCompoundBorder(
                    javax.swing.BorderFactory.createEtchedBorder(), javax.swing.BorderFactory.createEmptyBorder(6, 6, 6, 6)));
            networkingTabs.addTab("ConfEditNetworking", Descriptor2.NETWORKING_TAB.tabTitle, networkSettings, "ConfEditNetworking");
            networkingTabs.addTab("ConfEditStaticRouting", Descriptor2.STATIC_ROUTING.tabTitle, staticRouting, "ConfEditStaticRouting");
            networkingTabs.addTab("ConfTrapDestinations", Descriptor2.TRAP_DESTINATIONS.tabTitle, trapDestinations, "ConfTrapDestinations");
            // A tab chosen is shown as its menu item would be.
            networkingTabs.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent event)
                {
                    MainActionManager.getInstance().fireEvent(event);
                }
            });
        }
        if (id.equals("ConfEditStaticRouting"))
            return new SinkPanel(id, Descriptor2.STATIC_ROUTING, networkingTabs, selection, model,
                    new EventSink[] { staticRouting }, networkingTabs, Policy.STATIC_ROUTING);
        if (id.equals("ConfTrapDestinations"))
            return new SinkPanel(id, Descriptor2.TRAP_DESTINATIONS, networkingTabs, selection, model,
                    new EventSink[] { trapDestinations }, networkingTabs, Policy.TRAP_DESTINATIONS);
        return new SinkPanel(id, Descriptor2.NETWORKING, networkingTabs, selection, model,
                new EventSink[] { networkSettings }, networkingTabs, Policy.NETWORKING);
    }

    private static Component scrolled(Component component)
    {
        JScrollPane scrollPane = new JScrollPane(component);
        scrollPane.getVerticalScrollBar().setUnitIncrement(50);
        scrollPane.getHorizontalScrollBar().setUnitIncrement(50);
        return scrollPane;
    }
}
