/*
 * Shows live performance-monitor values as one two-column table per monitor list, with buttons
 * that start, stop and clear all monitors. onStatusEvent fetches four models from the view
 * registry and binds; beginUpdate then rebuilds the tables from the monitor source's lists,
 * records in monitorMap which table model each monitor writes to, and attaches a value listener to
 * every monitor. Each value change formats that monitor through formatValue and writes it into its
 * rows, and endUpdate detaches the listeners again. Controls start disabled inside a validity
 * group until a model change arrives, and button states follow whether the source is active,
 * running and has monitors.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import wmt.common.sensormodels.AvailableSecondsValueInterface;
import wmt.common.sensormodels.BackgroundBlockErrorsRatioValueInterface;
import wmt.common.sensormodels.BackgroundBlockErrorsValueInterface;
import wmt.common.sensormodels.BlockErrorsValueInterface;
import wmt.common.sensormodels.DoubleValueInterface;
import wmt.common.sensormodels.ElapsedSecondsValueInterface;
import wmt.common.sensormodels.ErroredSecondsRatioValueInterface;
import wmt.common.sensormodels.ErroredSecondsValueInterface;
import wmt.common.sensormodels.SeverelyErroredSecondsRatioValueInterface;
import wmt.common.sensormodels.SeverelyErroredSecondsValueInterface;
import wmt.common.sensormodels.UnavailableSecondsValueInterface;
import wmt.radiodist.sensormodels.CurrentBerValueInterface;
import wmt.radiodist.sensormodels.FrameLossSecondsValueInterface;

public class SensorMonitorPanel extends ConfigPanelBase
{
  /**
   * Null until onStatusEvent sets the models; beginUpdate and the button handlers read it and so
   * need those models in place first.
   */
  private MonitorSource     monitorSource  = null;
  private SiteIdentity      sensorSetting;
  private ComponentModel    sensorLimits;
  private Badge sensorSet;
  /**
   * Both striped renderers are shared by every table built in rebuildMonitors, so a change to one
   * affects all lists.
   */
  private final DefaultTableCellRenderer   nameRenderer   = new StripedTableCellRenderer (AppStyles.getColor ("Highlight"), 3);
  private final DefaultTableCellRenderer   valueRenderer  = new StripedTableCellRenderer (AppStyles.getColor ("Highlight"), 3);

  /**
   * Maps each monitor (the objects returned by monitorSource.keyFor, later cast to Resettable) to
   * the ParameterTableModel of its list; cleared and refilled by rebuildMonitors, read by
   * updateMonitor and updateButtons.
   */
  private final Map                   monitorMap     = new HashMap();
  /**
   * Enables or shows the registered controls as a group, while setComponentEnabled holds each
   * button's own state inside it.
   */
  private final ValidityGroup         validityGroup  = new ValidityGroup();
  private final JButton               startAllButton = new JButton();
  private final JButton               stopAllButton  = new JButton();
  private final JButton               clearAllButton = new JButton();
  private       BasePanel	      monitorList    = new BasePanel (new FormLayout());
  private final TableLayoutVisitor    monitorTableModelHolder = new TableLayoutVisitor();
  private final JPanel                buttonPanel           = new JPanel();
  private final WarningLabel          resetWarningLabel     = new WarningLabel();
  private final MonitoringWarningLabel configChangeInfoLabel = new MonitoringWarningLabel();
  /**
   * The event source is the monitor whose rows must be refreshed.
   */
  private final ValueChangeListener2         valueChangeListener = new ValueChangeListener2()
  {
    public final void onValueChanged (ChangeEvent3 event)
    {
      final Resettable monitor = (Resettable) event.getSource();
      updateMonitor (monitor);
    }
  };


  /**
   * Registry keys for the four models; getModelIdentifiers returns them in the same order that
   * onStatusEvent looks them up and casts them.
   */
  private static final ModelIdentifier monitorSourceKey = new ModelIdentifier (Keys.MONITOR_SOURCE, NetworkRole.LOCAL_ONLY);
  private static final ModelIdentifier sensorSetKey     = new ModelIdentifier (Keys.SENSOR_SET,   NetworkRole.LOCAL_ONLY);
  private static final ModelIdentifier sensorSettingKey = new ModelIdentifier (Keys.SENSOR_SETTING, NetworkRole.TERMINAL);
  private static final ModelIdentifier sensorLimitsKey  = new ModelIdentifier (Keys.SENSOR_LIMITS,  NetworkRole.TERMINAL);


  public SensorMonitorPanel()
  {
    initComponents();
  }


  public final ModelIdentifier[] getModelIdentifiers()
  {
    return new ModelIdentifier[] { monitorSourceKey, sensorSetKey, sensorSettingKey, sensorLimitsKey };
  }


  /**
   * Models are stored before bind is called, and they must be set before beginUpdate reads
   * monitorSource.
   */
  public final void onStatusEvent (ViewRegistry viewRegistry)
  {
    setModels ((MonitorSource) viewRegistry.findView (monitorSourceKey),
               (Badge)         viewRegistry.findView (sensorSetKey),
               (SiteIdentity)    viewRegistry.findView (sensorSettingKey),
               (ComponentModel)   viewRegistry.findView (sensorLimitsKey));

    bind (viewRegistry);
  }


  private void setModels (MonitorSource monitorSource, Badge sensorSet, SiteIdentity sensorSetting, ComponentModel sensorLimits)
  {
    // Any null model is rejected here, before a field is overwritten, so a registry missing one of
    // the four views fails at once.
    Checks.requireNonNull (monitorSource, sensorSet, sensorSetting, sensorLimits);
    this.monitorSource  = monitorSource;
    this.sensorSetting = sensorSetting;
    this.sensorSet     = sensorSet;
    this.sensorLimits  = sensorLimits;
  }


  /**
   * Buttons are refreshed from the old map first; rebuildMonitors refreshes them again once
   * monitorMap holds the new lists.
   */
  public final void beginUpdate()
  {
    updateButtons();
    rebuildMonitors();
  }


  /**
   * Detaches the listener from each monitor of the last rebuild so later value changes no longer
   * reach the tables; the map itself is kept until the next rebuild clears it.
   */
  public final void endUpdate()
  {
    for (final Iterator it = monitorMap.keySet().iterator(); it.hasNext();)
    {
      final Resettable monitor = (Resettable) it.next();
      monitor.removeListener (valueChangeListener);
    }
  }


  /**
   * Any model change enables the validity group, which initComponents left disabled.
   */
  public final void onModelChanged (ItemChangeListener listener, ChangeEvent3 value)
  {
    enableControls();
  }


  /**
   * The grouped controls are shown only while the panel is active; initComponents calls this with
   * false, so they start hidden.
   */
  public final void setActive (boolean active)
  {
    super.setActive (active);
    validityGroup.setVisible (active);
  }


  private void enableControls()
  {
    // Enable the live values panel.
    validityGroup.setEnabled (true);
  }


  private void initComponents()
  {
    // Register the validity group components.
    validityGroup.addComponent (startAllButton);
    validityGroup.addComponent (stopAllButton);
    validityGroup.addComponent (clearAllButton);
    validityGroup.addComponent (resetWarningLabel);
    validityGroup.addComponent (monitorTableModelHolder.button);
    validityGroup.addComponent (monitorList);
    validityGroup.addComponent (configChangeInfoLabel);
    validityGroup.setEnabled   (false);

    // Set up component artifacts.
    final Color liveDataValues = AppStyles.getColor ("LiveDataValues");
    nameRenderer.setHorizontalAlignment (SwingConstants.RIGHT);
    nameRenderer.setForeground (liveDataValues);

    startAllButton.setText ("Start All");
    startAllButton.setToolTipText ("Start all monitors.");
    startAllButton.setMnemonic ('S');
    startAllButton.setFocusable (false);
    startAllButton.setName ("StartAllButton");
    startAllButton.addActionListener (new ActionListener()
      {
        public void actionPerformed (ActionEvent ev)
        {
          startAll();
        }
      });


    stopAllButton.setText ("Stop All");
    stopAllButton.setToolTipText ("Stop all monitors.");
    stopAllButton.setMnemonic ('P');
    stopAllButton.setFocusable (false);
    stopAllButton.setName ("StopAllButton");
    stopAllButton.addActionListener (new ActionListener()
      {
        public void actionPerformed (ActionEvent ev)
        {
          stopAll();
        }
      });

    clearAllButton.setText ("Clear All");
    clearAllButton.setToolTipText ("Clear all monitor values.");
    clearAllButton.setMnemonic ('L');
    clearAllButton.setFocusable (false);
    clearAllButton.setName ("ClearAllButton");
    clearAllButton.addActionListener (new ActionListener()
      {
        public void actionPerformed (ActionEvent ev)
        {
          clearAll();
        }
      });

    resetWarningLabel.setName ("ResetWarningLabel");
    resetWarningLabel.setMessage ("Data collection has been interrupted and performance counters restarted.");
    resetWarningLabel.setIcon (IconLoader.warningIcon.load (this));
    resetWarningLabel.setVisible (false);
    configChangeInfoLabel.setName ("ConfigChangeInfoLabel");
    // Builds a fresh map from the current sensor set, setting and limits on each call, so it
    // reflects models stored after construction.
    monitorTableModelHolder.mapSource = new MapSource()
    {
      public final Map get()
      {
        final MapBase map = MapFactory.wrap (new HashMap());
        TableLayoutVisitor.fill (map, sensorSet, sensorSetting, sensorLimits);
        return map;
      }
    };

    // Lay out the buttonPanel.
    buttonPanel.setLayout (new FormLayout());
    // The three buttons share row 0 with 6-pixel gaps, and the table-layout button sits under
    // Clear All in row 1, anchored to the right.
    buttonPanel.add (startAllButton, new GridBagSpec (0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets (0, 0, 0, 0), 0, 0));
    buttonPanel.add (stopAllButton,  new GridBagSpec (1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets (0, 6, 0, 0), 0, 0));
    buttonPanel.add (clearAllButton, new GridBagSpec (2, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets (0, 6, 0, 0), 0, 0));
    buttonPanel.add (monitorTableModelHolder.button, new GridBagSpec (2, 1, 1, 1, 0, 0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets (12, 6, 0, 0), 0, 0));

    // Lay out contentPanel.
    this.setBorder (BorderFactory.createEmptyBorder (12, 0, 0, 0));
    this.setLayout (new FormLayout());
    final JPanel contentPanel = new JPanel (new FormLayout());
    contentPanel.add (monitorList,           new GridBagSpec (0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 18,   new Insets (0, 0, 0, 0), 0, 0));
    contentPanel.add (configChangeInfoLabel, new GridBagSpec (0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,  new Insets (12, 0, 0, 0), 0, 0));
    contentPanel.add (resetWarningLabel,     new GridBagSpec (0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets (6, 0,  0, 0),  0, 0));
    contentPanel.add (buttonPanel,           new GridBagSpec (0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST,  GridBagConstraints.NONE, new Insets (24, 64, 0, 0), 0, 0));
    contentPanel.setBorder (BorderFactory.createCompoundBorder (BorderFactory.createEtchedBorder(),
                                                                BorderFactory.createEmptyBorder (12, 12, 12, 12)));
    this.add (contentPanel,                                    new GridBagBuilder (0,0).constraints);
    // The spacer at cell (9, 9) takes the spare width so contentPanel keeps its own size at cell
    // (0, 0).
    this.add (new Spacer(),                   new GridBagBuilder (9, 9).fillHorizontalWeighted().constraints);
    setActive (false);
    // Initial states within the group: Start and Clear enabled, Stop disabled; they take effect
    // once enableControls enables the group.
    validityGroup.setComponentEnabled (startAllButton, true);
    validityGroup.setComponentEnabled (stopAllButton, false);
    validityGroup.setComponentEnabled (clearAllButton, true);
  }

  /**
   * Class objects for the value interfaces, null until formatValue first reaches the matching
   * branch and caches the result of loadClass, so later calls skip Class.forName.
   */
  public static Class doubleValueClass;
  public static Class erroredSecondsClass;
  public static Class erroredSecondsRatioClass;
  public static Class severelyErroredSecondsClass;
  public static Class severelyErroredSecondsRatioClass;
  public static Class availableSecondsClass;
  public static Class unavailableSecondsClass;
  public static Class elapsedSecondsClass;
  public static Class blockErrorsClass;
  public static Class backgroundBlockErrorsClass;
  public static Class backgroundBlockErrorsRatioClass;
  public static Class currentBerClass;
  public static Class frameLossSecondsClass;

  /**
   * Synchronized with updateMonitor, so a value change cannot write into a table model while the
   * map and tables are being replaced. Every table and mapping is discarded first; then one
   * labelled table is built per monitor list, the panel is validated, buttons are refreshed, and
   * only then are listeners attached and values shown.
   */
  private synchronized void rebuildMonitors()
  {
    // Discard the current monitor map and labels.
    monitorMap.clear();
    monitorTableModelHolder.reset();
    monitorList.removeAll();

    // Build a new monitor table model and monitor map.
    final PerformanceMonitorList[] sensorLists = monitorSource.getMonitorLists();

    for (int i = 0; i < sensorLists.length; i++)
    {
      // Create a list panel and add it to the master list.
      final PerformanceMonitorList sensorList = sensorLists [i];
      final BasePanel panel = new BasePanel (new FormLayout());
      final JLabel label        = new JLabel();
      final SizingTable table        = new SizingTable();
      final ParameterTableModel listModel   = new ParameterTableModel();
      listModel.addColumn ("Monitor", false);
      listModel.addColumn ("Value",   false);
      table.setModel (listModel);
      table.getTableHeader().setReorderingAllowed (false);
      table.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
      label.setText (sensorList.title);
      label.setFont (AppStyles.getControlFont());

      // Add each sensor in the sensor list to the map and table.
      final SensorDefinition[] sensors = sensorList.monitors;

      // Rows are keyed by sensor name so updateMonitor can set values by key; the label is the
      // text shown for that row.
      for (int sensorIndex = 0; sensorIndex < sensors.length; sensorIndex++)
      {
        monitorMap.put (monitorSource.keyFor (sensors [sensorIndex].name), listModel);
        listModel.putRow (sensors [sensorIndex].name, sensors [sensorIndex].label);
      }

      table.fitColumn (0, 240, 20, true);
      table.fitRowHeight (2, false);
      table.getColumnModel().getColumn (0).setCellRenderer (valueRenderer);
      table.getColumnModel().getColumn (1).setCellRenderer (nameRenderer);

      // An empty list still shows a placeholder row; no monitor maps to this model, so
      // updateMonitor never writes to it.
      if (listModel.getRowCount() == 0)
        listModel.putRow ("key", "No sensors available");

      panel.add (label,                   new GridBagBuilder (0, 0).setInsets (new Insets (0, 0, 0, 0)).constraints);
      panel.add (CardSwitchPanel.wrap (table), GridBagBuilder.create (0, 1, 1, 1, 0.0,  0.0,  GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets (6, 0, 0, 0)));
      monitorTableModelHolder.addTable (table, sensorList.title);
      // Only the first list sits flush at the top; for example i = 1 gets Insets(12, 0, 0, 0), a
      // 12-pixel gap above it.
      final Insets insets = new Insets ((i == 0) ? 0 : 12, 0, 0, 0);
      monitorList.add (panel, new GridBagBuilder (0, i).setInsets (insets).constraints);
    }

    // Make our changes visible.
    monitorList.validate();
    // Refreshed here because keysDefined depends on the newly filled monitorMap.
    updateButtons();

    // Listen for and show the monitor values.
    for (final Iterator it = monitorMap.keySet().iterator(); it.hasNext();)
    {
      final Resettable monitor = (Resettable) it.next();
      // Removing before adding keeps a single registration per monitor when rebuildMonitors runs
      // again before endUpdate; updateMonitor then shows the current value without waiting for a
      // change.
      monitor.removeListener (valueChangeListener);
      monitor.addListener (valueChangeListener);
      updateMonitor (monitor);
    }
  }


  /**
   * Writes one monitor's value into each row it owns. A KeyedMonitor supplies its row keys; with
   * null or no keys the monitor's title is the only key. For each key, the sensor found under it
   * gives the value class that picks the formatter, and the row shows the formatted value if the
   * monitor has one, otherwise "----". Afterwards the reset warning is shown whenever the source
   * reports it is not collecting.
   */
  private synchronized void updateMonitor (Resettable monitor)
  {
    String[] keys = null;

    if (monitor instanceof KeyedMonitor)
      keys = ((KeyedMonitor) monitor).getKeys();

    if ((keys == null) || (keys.length == 0))
      keys = new String[] { monitor.getTitle() };

    for (int i = 0; i < keys.length; i++)
    {
      final String key = keys [i];
      final String value = formatValue (monitor, monitorSource.findSensor (key).valueClass);
      final ParameterTableModel model = (ParameterTableModel) monitorMap.get (monitor);
      if (monitor.hasValue())
        model.setValueByKey (key, value);
      else
        model.setValueByKey (key, "----");
    }

    resetWarningLabel.setVisible (!monitorSource.isCollecting());
  }


  private void startAll()
  {
    setAllRunning (true);
  }

  private void stopAll()
  {
    setAllRunning (false);
  }

  /**
   * Start and stop reach the source only while it is active, but the buttons are refreshed in
   * every case.
   */
  private void setAllRunning (boolean newState)
  {
    if (monitorSource.isActive())
    {
      if (newState)
        monitorSource.startMonitors();
      else
        monitorSource.stopMonitors();
    }

    updateButtons();
  }

  /**
   * Start needs monitors and no collection running, Stop needs monitors and collection running,
   * Clear needs only monitors. For example, an active running source with three monitors enables
   * Stop and Clear and disables Start; an inactive source counts as not collecting, and an empty
   * map disables all three.
   */
  private void updateButtons()
  {
    final boolean keysDefined  = monitorMap.size() > 0;
    boolean isCollecting = false;

    if (monitorSource.isActive())
      isCollecting =  monitorSource.isRunning();

    validityGroup.setComponentEnabled (startAllButton, !isCollecting && keysDefined);
    validityGroup.setComponentEnabled (stopAllButton, isCollecting && keysDefined);
    validityGroup.setComponentEnabled (clearAllButton, keysDefined);
  }


  private void clearAll()
  {
    // Only the source is cleared here; no table row is written by this method.
    monitorSource.clearValues();
  }


  /**
   * Picks the formatter by comparing valueClass by identity with each interface Class, then casts
   * the monitor to that interface. Most branches format a long or double with the monitor's own
   * DecimalFormat; current BER shows the string the monitor returns, and frame-loss seconds uses
   * plain string conversion. An unmatched class fails the assertion when assertions are enabled
   * and otherwise yields "???".
   */
  private static String formatValue (Resettable monitor, Class valueClass)
  {
    final String answer;

    // Each condition loads and caches its Class only while the field is still null, so a branch's
    // class is loaded only when the earlier branches did not match.
    if (valueClass == (doubleValueClass == null ? (doubleValueClass = loadClass ("wmt.common.sensormodels.DoubleValueInterface")) : doubleValueClass))
    {
      final DoubleValueInterface value = (DoubleValueInterface) monitor;
      final double val = value.getValue();

      answer = value.getDecimalFormat().format (val);
    }
	else if (valueClass == (erroredSecondsClass == null ? (erroredSecondsClass = loadClass ("wmt.common.sensormodels.ErroredSecondsValueInterface")) : erroredSecondsClass))
	{
      final ErroredSecondsValueInterface value = (ErroredSecondsValueInterface) monitor;
      final long val = value.getErroredSeconds();

      answer = value.getDecimalFormat().format (val);
	}
	else if (valueClass == (erroredSecondsRatioClass == null ? (erroredSecondsRatioClass = loadClass ("wmt.common.sensormodels.ErroredSecondsRatioValueInterface")) : erroredSecondsRatioClass))
	{
      final ErroredSecondsRatioValueInterface value = (ErroredSecondsRatioValueInterface) monitor;
      final double val = value.getErroredSecondsRatio();

      answer = value.getDecimalFormat().format (val);
	}
	else if (valueClass == (severelyErroredSecondsClass == null ? (severelyErroredSecondsClass = loadClass ("wmt.common.sensormodels.SeverelyErroredSecondsValueInterface")) : severelyErroredSecondsClass))
	{
      final SeverelyErroredSecondsValueInterface value = (SeverelyErroredSecondsValueInterface) monitor;
      final long val = value.getSeverelyErroredSeconds();

      answer = value.getDecimalFormat().format (val);
	}
	else if (valueClass == (severelyErroredSecondsRatioClass == null ? (severelyErroredSecondsRatioClass = loadClass ("wmt.common.sensormodels.SeverelyErroredSecondsRatioValueInterface")) : severelyErroredSecondsRatioClass))
	{
      final SeverelyErroredSecondsRatioValueInterface value = (SeverelyErroredSecondsRatioValueInterface) monitor;
      final double val = value.getSeverelyErroredSecondsRatio();

      answer = value.getDecimalFormat().format (val);
	}
	else if (valueClass == (availableSecondsClass == null ? (availableSecondsClass = loadClass ("wmt.common.sensormodels.AvailableSecondsValueInterface")) : availableSecondsClass))
	{
      final AvailableSecondsValueInterface value = (AvailableSecondsValueInterface) monitor;
      final long val = value.getAvailableSeconds();

      answer = value.getDecimalFormat().format (val);
	}
	else if (valueClass == (unavailableSecondsClass == null ? (unavailableSecondsClass = loadClass ("wmt.common.sensormodels.UnavailableSecondsValueInterface")) : unavailableSecondsClass))
	{
      final UnavailableSecondsValueInterface value = (UnavailableSecondsValueInterface) monitor;
      final long val = value.getUnavailableSeconds();

      answer = value.getDecimalFormat().format (val);
	}
	else if (valueClass == (elapsedSecondsClass == null ? (elapsedSecondsClass = loadClass ("wmt.common.sensormodels.ElapsedSecondsValueInterface")) : elapsedSecondsClass))
    {
      final ElapsedSecondsValueInterface value = (ElapsedSecondsValueInterface) monitor;
      final long val = value.getElapsedSeconds();

      answer = value.getDecimalFormat().format (val);
    }
	else if (valueClass == (blockErrorsClass == null ? (blockErrorsClass = loadClass ("wmt.common.sensormodels.BlockErrorsValueInterface")) : blockErrorsClass))
	{
      final BlockErrorsValueInterface value = (BlockErrorsValueInterface) monitor;
      final long val = value.getBlockErrors();

      answer = value.getDecimalFormat().format (val);
	}
	else if (valueClass == (backgroundBlockErrorsClass == null ? (backgroundBlockErrorsClass = loadClass ("wmt.common.sensormodels.BackgroundBlockErrorsValueInterface")) : backgroundBlockErrorsClass))
	{
      final BackgroundBlockErrorsValueInterface value = (BackgroundBlockErrorsValueInterface) monitor;
      final long val = value.getBackgroundBlockErrors();

      answer = value.getDecimalFormat().format (val);
	}
	else if (valueClass == (backgroundBlockErrorsRatioClass == null ? (backgroundBlockErrorsRatioClass = loadClass ("wmt.common.sensormodels.BackgroundBlockErrorsRatioValueInterface")) : backgroundBlockErrorsRatioClass))
	{
      final BackgroundBlockErrorsRatioValueInterface value = (BackgroundBlockErrorsRatioValueInterface) monitor;
      final double val = value.getBackgroundBlockErrorsRatio();

      answer = value.getDecimalFormat().format (val);
	}
    else if (valueClass == (currentBerClass == null ? (currentBerClass = loadClass ("wmt.radiodist.sensormodels.CurrentBerValueInterface")) : currentBerClass))
    {
      final CurrentBerValueInterface value = (CurrentBerValueInterface) monitor;
      answer = value.getCurrentBer();
    }
    else if (valueClass == (frameLossSecondsClass == null ? (frameLossSecondsClass = loadClass ("wmt.radiodist.sensormodels.FrameLossSecondsValueInterface")) : frameLossSecondsClass))
    {
      final FrameLossSecondsValueInterface value = (FrameLossSecondsValueInterface) monitor;
      answer = "" + value.getFrameLossSeconds();
    }
	else
	{
	  assert false;
	  answer = "???";
	}

    return answer;
  }


  /**
   * Resolves a class by name, turning a missing class into an unchecked NoClassDefFoundError with
   * the ClassNotFoundException as its cause, so callers need no checked handling.
   */
  public static Class loadClass (String name)
  {
    try
    {
      return Class.forName (name);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause (e);
    }
  }
}
