/*
 * Displays performance data for a tributary monitor module, plus a buffer slip check box whose
 * visibility depends on the stat source and the terminal's circuit speed. onStatusEvent looks up
 * the monitor panel, component model and selection in a ViewRegistry, rebuilds every sub-panel
 * from them, then binds. onModelChanged later switches between the monitor panels and a no-data
 * message based on the stored monitor's dirty flag. It must therefore run only after onStatusEvent
 * has stored that monitor. setActive passes the active state on to the three monitor panels.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.math.BigDecimal;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class mh extends BasePanel2
{
    /**
     * These are the identifiers the panel reports; onStatusEvent looks up only the first three.
     */
    public static final ModelIdentifier PRIMARY_PERFORMANCE = new ModelIdentifier(Keys.TRIBUTARY_MONITOR, NetworkRole.LOCAL_ONLY);
    public static final ModelIdentifier SECONDARY_PERFORMANCE = new ModelIdentifier(Keys.COMPONENT_MODEL, NetworkRole.TERMINAL);
    public static final ModelIdentifier TERTIARY_PERFORMANCE = new ModelIdentifier(Keys.SELECTION, NetworkRole.LOCAL_ONLY);
    public static final ModelIdentifier QUATERNARY_PERFORMANCE = new ModelIdentifier(Keys.TERMINAL_STATE, NetworkRole.TERMINAL);
    private final JPanel monitorSetupPanel;
    private final JPanel performancePanel;
    private TributaryMonitorPanel currentPerformance;
    private JLabel noDataLabel;
    private JPanel modulePanel;
    private JPanel dataPanel;

    public mh()
    {
        monitorSetupPanel = new BasePanel();
        performancePanel = new BasePanel(new FormLayout());
        noDataLabel = new JLabel();
        modulePanel = new BasePanel();
        dataPanel = new JPanel();
        buildLayout();
    }

    /**
     * noDataLabel and modulePanel share grid cell (0, 1), and onModelChanged shows exactly one of
     * them. The monitor setup and performance panels start hidden. The setup panel holds a 200 by
     * 200 placeholder until showPerformance replaces its contents.
     */
    private void buildLayout()
    {
        noDataLabel.setText("The selected module has no performance data, please select another module.");
        noDataLabel.setIcon(IconLoader.INFO.getIcon());
        noDataLabel.setHorizontalAlignment(4);
        noDataLabel.setVisible(false);
        new ButtonSizer();
        JPanel jpanel = new JPanel();
        Dimension dimension;
        jpanel.setMinimumSize(dimension = new Dimension(200, 200));
        jpanel.setPreferredSize(dimension);
        monitorSetupPanel.add(jpanel);
        monitorSetupPanel.setVisible(false);
        AppStyles.applyTitledBorder(monitorSetupPanel, "Monitor Setup");
        performancePanel.setVisible(false);
        dataPanel = new JPanel();
        dataPanel.setOpaque(false);
        setLayout(new FormLayout());
        add(dataPanel, (new GridBagBuilder(0, 0)).constraints);
        add(noDataLabel, (new GridBagBuilder(0, 1)).constraints);
        add(modulePanel, (new GridBagBuilder(0, 1)).setInsets(new Insets(0, 5, 0, 0)).constraints);
        add(monitorSetupPanel, (new GridBagBuilder(0, 2)).constraints);
        add(performancePanel, (new GridBagBuilder(1, 2)).setInsets(new Insets(0, 24, 0, 0)).constraints);
        add(new Spacer(), (new GridBagBuilder(2, 4)).fillHorizontalWeighted().constraints);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return (new ModelIdentifier[]{
                PRIMARY_PERFORMANCE, SECONDARY_PERFORMANCE, TERTIARY_PERFORMANCE, QUATERNARY_PERFORMANCE
        });
    }

    /**
     * The views found by identifier are cast to the types showPerformance expects; bind runs after
     * the panels are rebuilt.
     */
    public final void onStatusEvent(ViewRegistry jf)
    {
        showPerformance((TributaryMonitorPanel) jf.findView(PRIMARY_PERFORMANCE), (ComponentModel) jf.findView(SECONDARY_PERFORMANCE), (Selectable) jf.findView(TERTIARY_PERFORMANCE));
        bind(jf);
    }

    /**
     * Stores the monitor for later onModelChanged calls, then replaces the contents of every
     * sub-panel. The module panel gets the monitor's enable check box, and the setup panel gets
     * its content panel. The performance panel gets a titled box with the detail panel above the
     * monitor panel, and the data panel gets the slip controls. The validate calls make the
     * swapped panels lay out their new children.
     */
    private void showPerformance(TributaryMonitorPanel tributarymonitorpanel, ComponentModel componentmodel,
                                 Selectable selectable)
    {
        Checks.requireNonNull(tributarymonitorpanel);
        currentPerformance = tributarymonitorpanel;
        modulePanel.removeAll();
        modulePanel.add(tributarymonitorpanel.getEnableCheckBox());
        monitorSetupPanel.removeAll();
        monitorSetupPanel.add(tributarymonitorpanel.getContentPanel());
        monitorSetupPanel.validate();
        JPanel jpanel;
        AppStyles.applyTitledBorder(jpanel = new BasePanel(new FormLayout()), "Performance (since last setup change)");
        jpanel.add(tributarymonitorpanel.getDetailPanel(),
                GridBagBuilder.create(0, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 6, 0)));
        jpanel.add(tributarymonitorpanel.getMonitorPanel(), (new GridBagBuilder(0, 1)).setInsets(new Insets(0, 0, 0, 12)).constraints);
        performancePanel.removeAll();
        performancePanel.add(jpanel,
                GridBagBuilder.create(0, 0, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(0, 0, 12, 0)));
        performancePanel.validate();
        dataPanel.removeAll();
        dataPanel.add(buildSlipControls(componentmodel, selectable));
    }

    /**
     * Visibility follows currentPerformance.isDirty(): true shows the module, setup and
     * performance panels and hides the message, and false does the reverse. Neither argument is
     * read.
     */
    public final void onModelChanged(ItemChangeListener itemchangelistener, ChangeEvent3 changeevent3)
    {
        boolean flag;
        modulePanel.setVisible(flag = currentPerformance.isDirty());
        monitorSetupPanel.setVisible(flag);
        performancePanel.setVisible(flag);
        // flag ^ true is the negation of flag.
        noDataLabel.setVisible(flag ^ true);
    }

    /**
     * Passes the state to the base class first, then enables or disables the three monitor panels;
     * noDataLabel and dataPanel are left as they are.
     */
    public final void setActive(boolean flag)
    {
        super.setActive(flag);
        modulePanel.setEnabled(flag);
        performancePanel.setEnabled(flag);
        monitorSetupPanel.setEnabled(flag);
    }

    /**
     * Returns a PanelVisibility panel holding one check box for the buffer slip attribute of the
     * protection context resolved from the selection. The panel's visibility is bound to a
     * CompositeCondition over that context's stat source value and the terminal's circuit speed
     * mapped to a stat code. The check box is bound to the buffer slip table value for instance 0.
     */
    private JComponent buildSlipControls(ComponentModel componentmodel, Selectable selectable)
    {
        PanelVisibility panelvisibility = new PanelVisibility();
        CheckBoxField checkboxinput;
        (checkboxinput = new CheckBoxField(Messages.getString("TRIBUTARY_BUFFER_SLIP"), null)).setMnemonic('u');
        // add returns the component it added, and that component starts hidden.
        panelvisibility.panel.add(checkboxinput.getComponent()).setVisible(false);
        TableRegistry treemodel = componentmodel.treeModel;
        ProtectionContext protectioncontext = ModeResolver.resolve(selectable).type;
        ValueFilter adoptedvalue = treemodel.getCachedModel(PortKey.forAttributeValue(protectioncontext, Attributes.STAT_SOURCE, Attributes.STAT_SOURCE_ROW.index));
        ValueFilter atomicpredicate = treemodel.getCachedModel(PortKey.forAttribute(ProtectionContext.TERMINAL, Attributes.CIRCUIT_SPEED));
        // decode maps a circuit speed code to the code of that speed's circuit type; encode throws
        // AssertionError when assertions are enabled and returns null otherwise.
        ConvertedFilter convertedobservedvalue = new ConvertedFilter(atomicpredicate, new Converter()
        {
            // True when assertions are off for mh; classCache is filled on the first use and
            // shared after that.
            public final boolean assertionsDisabled = !(mh.classCache == null ? (mh.classCache = mh.loadClass("unnamed.mh")) : mh.classCache).desiredAssertionStatus();

            public final Object decode(Object obj)
                    throws Exception
            {
                return new Integer(toStatCode(((ExactNumber)obj).intValue()));
            }

            public final Object encode(Object obj)
            {
                if (!assertionsDisabled)
                {
                    throw new AssertionError("Should not happen.");
                } else
                {
                    return null;
                }
            }

            private int toStatCode(int i)
            {
                CircuitSpeed circuitspeed;
                StatSource statsource;
                return (statsource = (circuitspeed = CircuitSpeed.forCode(i)).circuitType).code;
            }

        });
        panelvisibility.bind(new CompositeCondition(adoptedvalue, new TokenMatcher(), convertedobservedvalue));
        ObservedValue2 observedvalue = (ObservedValue2) treemodel.getCachedModel(PortKey.forTable(protectioncontext, Attributes.TRIBUTARY_BUFFER_SLIP, new ObjectInstance(0)));
        checkboxinput.bind(new ConvertedFilter(observedvalue, new Converter()
        {

            // Maps the stored number to a check state: 0 gives false and any other value gives
            // true, e.g. 5 reads as checked.
            public final Object decode(Object obj)
                    throws Exception
            {
                int i;
                return (i = ((ExactNumber)obj).intValue() == 0 ? 1 : 0) == 0;
            }

            // Writes -1 for checked and 0 for unchecked, so a stored 5 becomes -1 once the box is
            // toggled off and back on.
            public final Object encode(Object obj)
            {
                if (((Boolean)obj).booleanValue())
                {
                    return new ExactNumber(BigDecimal.valueOf(-1L));
                } else
                {
                    return new ExactNumber(BigDecimal.valueOf(0L));
                }
            }
        }));
        return panelvisibility.panel;
    }

    /**
     * Looks a class up by name and turns ClassNotFoundException into NoClassDefFoundError, with
     * the original set as its cause.
     */
    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

    /**
     * Filled by the converter's assertion check on first use and reused after that.
     */
    public static Class classCache;
}
