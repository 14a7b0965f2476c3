/*
 * Configuration view for one plugin: a module selector, a status panel for the chosen module and a
 * body area for a component set from outside. onStatusEvent looks up five models by the static
 * keys and binds them to the selector. Each later model change enables or disables the controls
 * and, while the plugin is enabled, reloads the module list. A reload refreshes the status panel
 * and body, may fire a show-screen action, and then tells every open listener which module is
 * selected. The selector's callback fires the same action.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HG extends ConfigPanelBase
		implements Listener5
{
	private final JPanel bodyPanel = new JPanel();
	private final DisabledModulePanel disabledPanel;
	private final JPanel wrapperPanel;
	private final JLabel moduleLabel;
	private final ModuleSelectorPanel moduleCombo;
	private final String pluginName;
	private final JPanel spacerPanel;
	/**
	 * When set, updateBody keeps the body shown whatever the selection and fires no action.
	 */
	private boolean bodyDisabled;
	private PluginModel pluginModel;
	private final ValidityGroup enablementManager;
	private final LayoutOptions moduleRegistry;
	private Callback moduleListener;
	/**
	 * A set, so adding the same listener twice has no effect; notifyOpenListeners iterates a copy,
	 * so listeners may add or remove themselves meanwhile.
	 */
	private final Set openListeners;
	private ScreenIdentifier currentSelection;
	private Model channelModel;
	private PortStatusModel configModel;
	private Settings optionsModel;
	private final ActionEventDispatcher actionSupport;

	public HG(String pluginName, LayoutOptions source)
	{
		disabledPanel = new DisabledModulePanel(this, "The selected module is missing, not the expected type, or not ready.  Please select another module, or resolve the problem.", IconLoader.PROBLEM_ICON);
		moduleLabel = new JLabel();
		pluginModel = null;
		spacerPanel = new JPanel();
		bodyDisabled = false;
		enablementManager = new ValidityGroup();
		openListeners = new HashSet();
		actionSupport = new ActionEventDispatcher();
		Checks.requireNonNull(pluginName, source);
		this.pluginName = pluginName;
		moduleCombo = new ModuleSelectorPanel(source);
		moduleRegistry = source;
		wrapperPanel = new JPanel();
		buildUi();
	}

	public final ModelIdentifier[] getModelIdentifiers()
	{
		return allKeys;
	}

	public final void onStatusEvent(ViewRegistry manager)
	{
		// Each key must yield a view of the cast type, or a ClassCastException is thrown here.
		pluginModel = (PluginModel)manager.findView(moduleKey);
		channelModel = (Model)manager.findView(configKey);
		configModel = (PortStatusModel)manager.findView(pluginKey);
		optionsModel = (Settings)manager.findView(sessionKey);
		Handler model = (Handler)manager.findView(channelKey);
		moduleCombo.setBindings(channelModel, configModel, model);
		moduleCombo.setSettings(optionsModel);
		bind(manager);
	}

	public final void onModelChanged(ItemChangeListener listener, ChangeEvent3 changeEvent2)
	{
		// pluginModel is only set by onStatusEvent, so that must have run before the first model
		// change.
		updateEnablement();
		refreshModuleList();
	}

	public final void setActive(boolean flag)
	{
		// Visibility of the label, selector and status panel follows this view's active state.
		super.setActive(flag);
		enablementManager.setVisible(flag);
	}

	private void updateEnablement()
	{
		boolean enabled = pluginModel.isEnabled();
		enablementManager.setEnabled(enabled);
	}

	private void refreshModuleList()
	{
		// While the plugin is disabled the selector keeps its previous modules and the body is not
		// refreshed.
		if(!pluginModel.isEnabled())
		{
			return;
		}
		Badge[] modules = pluginModel.getModules();
		// The selection callback is detached while the list is replaced, so a selection change
		// caused by setModules does not fire the action; updateBody then fires it at most once.
		removeModuleListener();
		moduleCombo.setModules(modules);
		addModuleListener();
		updateBody();
		notifyOpenListeners();
	}

	private void buildUi()
	{
		enablementManager.addComponent(moduleLabel);
		enablementManager.addComponent(moduleCombo);
		enablementManager.addComponent(disabledPanel);
		// The controls start disabled until a model change finds the plugin enabled.
		enablementManager.setEnabled(false);
		setName("PluginConfigView");
		wrapperPanel.setLayout(new BorderLayout());
		wrapperPanel.add(bodyPanel, "Center");
		bodyPanel.setLayout(new BorderLayout());
		moduleLabel.setText("Module:");
		moduleLabel.setName((new StringBuilder()).append(getName()).append("ModuleLabel").toString());
		moduleLabel.setToolTipText("Selected module - F9 to change");
		moduleLabel.setLabelFor(moduleCombo);
		moduleCombo.setRequestFocusEnabled(true);
		moduleCombo.setToolTipText("Selected module - F9 to change");
		moduleCombo.setName("ModuleCombo");
		moduleListener = new Callback()
		{
			public final void run()
			{
				triggerConfigAction(HG.this);
			}

		}
				;
		addModuleListener();
		spacerPanel.setPreferredSize(new Dimension(0, 0));
		setLayout(new FormLayout());
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		add(moduleLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 18, 12), 0, 0));
		add(moduleCombo, new GridBagSpec(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
		add(spacerPanel, new GridBagSpec(1, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 680, 0));
		add(disabledPanel, new GridBagSpec(0, 2, 3, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
		add(wrapperPanel, new GridBagSpec(0, 3, 3, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
	}

	private void addModuleListener()
	{
		moduleCombo.addListener(moduleListener);
	}

	private void removeModuleListener()
	{
		moduleCombo.removeListener(moduleListener);
	}

	public final void setBodyComponent(Component component, boolean isDisabled)
	{
		// Swing needs validate and repaint after children of a shown container change, or the old
		// component stays on screen.
		bodyPanel.removeAll();
		bodyPanel.add(component, "Center");
		bodyPanel.validate();
		bodyPanel.repaint();
		bodyDisabled = isDisabled;
	}

	private boolean isSelectable(Badge module)
	{
		return moduleRegistry.isSelectable(module);
	}

	public final void accept(ScreenIdentifier selection)
	{
		currentSelection = selection;
		Badge set = (Badge)selection.data;
		// An unselectable module is replaced by the registry's nearest selectable one; null passes
		// through unchanged.
		if(set != null && !isSelectable(set))
		{
			set = moduleRegistry.nearestSelectable(set);
		}
		moduleCombo.setPendingSelection(set);
	}

	public final void addOpenListener(OpenListener listener)
	{
		if(!$assertionsDisabled && listener == null)
		{
			throw new AssertionError();
		} else
		{
			openListeners.add(listener);
			return;
		}
	}

	public final void removeOpenListener(OpenListener listener)
	{
		if(!$assertionsDisabled && listener == null)
		{
			throw new AssertionError();
		} else
		{
			openListeners.remove(listener);
			return;
		}
	}

	private void notifyOpenListeners()
	{
		ArrayList copy = new ArrayList(openListeners);
		Iterator iterator = copy.iterator();
		do
		{
			if(!iterator.hasNext())
			{
				break;
			}
			OpenListener listener = (OpenListener)iterator.next();
			// currentSelection comes from accept, so a reload before the first accept throws
			// NullPointerException here.
			listener.onRecordEvent(new ScreenIdentifier(currentSelection.name, moduleCombo.selected));
		} while(true);
	}

	private void updateBody()
	{
		Badge selection = moduleCombo.selected;
		// Examples: an enabled Selectable hides the status panel, shows the body and fires the
		// action; a disabled Selectable shows its own status and hides the body; null or any other
		// module shows the problem message and hides the body. A body marked disabled overrides
		// the visibility and suppresses the action.
		updateDisabledState(selection);
		if(bodyDisabled)
		{
			setBodyVisible(true);
			return;
		}
		setBodyVisible(selection instanceof Selectable && ((Selectable)selection).isEnabled());
		if(hasOptions(selection))
		{
			fireConfigAction();
		}
	}

	private void setBodyVisible(boolean flag)
	{
		bodyPanel.setVisible(flag);
	}

	private static boolean hasOptions(Badge module)
	{
		if(module == null)
		{
			return false;
		}
		if(module instanceof Selectable)
		{
			return ((Selectable)module).isEnabled();
		} else
		{
			return false;
		}
	}

	private void updateDisabledState(Badge selection)
	{
		// Gives a null message only for an enabled Selectable; a disabled one supplies its own
		// status, and null or a non-Selectable gets the problem notice.
		Describable message = selection != null && (selection instanceof Selectable) ? (((Selectable)selection).isEnabled() ? null : ((Selectable)selection).getStatus()) : new LabeledIcon(IconLoader.PROBLEM_ICON.getIcon(), "The selected module is missing, not the expected type, or not ready.  Please select another module, or resolve the problem.");
		// ready is true for no selection too, though its problem message still makes the panel
		// visible.
		boolean ready = selection == null || (selection instanceof Selectable && ((Selectable)selection).isEnabled());
		disabledPanel.update(message, ready);
	}

	public final void addActionListener(ActionListener listener)
	{
		actionSupport.addListener(listener);
	}

	/**
	 * Nothing fires when the selected module is not a Selectable. The event carries this plugin's
	 * name and that module.
	 */
	private void fireConfigAction()
	{
		Badge selected = moduleCombo.selected;
		// A null selection passes this check, so the event then carries a null module.
		if(selected != null && !(selected instanceof Selectable))
		{
			return;
		}
		Selectable module = (Selectable)selected;
		actionSupport.fireEvent(new ShowScreenEvent(this, 1001, new ScreenIdentifier(pluginName, module)));
	}

	public static void triggerConfigAction(HG dest)
	{
		dest.fireConfigAction();
	}

	private static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}

	/**
	 * DisabledModulePanel calls this on its owner, which returns that same panel, to set its own
	 * visibility.
	 */
	public static DisabledModulePanel getDisabledPanel(HG plugincfgview)
	{
		return plugincfgview.disabledPanel;
	}

	private static final ModelIdentifier moduleKey;
	private static final ModelIdentifier configKey;
	private static final ModelIdentifier pluginKey;
	private static final ModelIdentifier sessionKey;
	private static final ModelIdentifier channelKey;
	private static final ModelIdentifier allKeys[];
	public static Class classRef;
	public static final boolean $assertionsDisabled = !(classRef == null ? classRef = loadClass("unnamed.HG") : classRef).desiredAssertionStatus();

	/**
	 * All five keys ask for the terminal role; getModelIdentifiers returns the same array
	 * onStatusEvent reads from.
	 */
	static
	{
		moduleKey = new ModelIdentifier(Keys.PLUGIN_MODEL, NetworkRole.TERMINAL);
		configKey = new ModelIdentifier(Keys.CHANNEL_MODEL, NetworkRole.TERMINAL);
		pluginKey = new ModelIdentifier(Keys.CONFIGURATION_MODEL, NetworkRole.TERMINAL);
		sessionKey = new ModelIdentifier(Keys.SETTINGS, NetworkRole.TERMINAL);
		channelKey = new ModelIdentifier(Keys.HANDLER, NetworkRole.TERMINAL);
		allKeys = (new ModelIdentifier[]{moduleKey, configKey, pluginKey, sessionKey, channelKey});
	}
}
