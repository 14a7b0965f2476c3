package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Configuration › Plug-ins for a radio link module: the Tx and Rx frequencies within the ODU's
 * band and the Tx/Rx spacing (LinkPluginConfigView), the modem's capacity with the bandwidth and
 * modulation it runs at, the transmit power and mute, and the ATPC settings with the fade margin
 * and forward power it reads now. The values are read from the module and changed here; a value
 * the models refuse (a frequency outside the band, a power outside the radio's limits, an
 * unlicensed capacity) is shown as refused and not sent. The changes go to the terminal when
 * they are sent.
 */
public final class LinkPluginPanel extends ConfigPanelBase
{
    private static final ModelIdentifier FREQUENCIES = new ModelIdentifier(Keys.LTU_SECTION, NetworkRole.LOCAL_ONLY);
    private static final ModelIdentifier MODEM = new ModelIdentifier(Keys.LTU_CONFIGURATION, NetworkRole.LOCAL_ONLY);
    private static final ModelIdentifier POWER = new ModelIdentifier(Keys.FORM_MODEL, NetworkRole.LOCAL_ONLY);
    private static final ModelIdentifier ATPC = new ModelIdentifier(Keys.VIEWER, NetworkRole.LOCAL_ONLY);
    private static final ModelIdentifier MARGIN = new ModelIdentifier(Keys.ATPC_FADE_MARGIN, NetworkRole.LOCAL_ONLY);
    private static final ModelIdentifier FORWARD = new ModelIdentifier(Keys.FORWARD_POWER, NetworkRole.LOCAL_ONLY);

    private final LinkPluginConfigView frequencyView = new LinkPluginConfigView("");
    private final JComboBox capacityBox = new JComboBox();
    private final JComboBox settingBox = new JComboBox();
    private final BoundedTextField powerField = new BoundedTextField();
    private final JCheckBox muteBox = new JCheckBox(Messages.get("LINK_TX_MUTE"));
    private final JCheckBox atpcBox = new JCheckBox(Messages.get("LINK_ATPC_ON"));
    private final BoundedTextField atpcMinField = new BoundedTextField();
    private final BoundedTextField atpcMaxField = new BoundedTextField();
    private final BoundedTextField atpcMarginField = new BoundedTextField();
    private final JLabel marginReading = new JLabel("----");
    private final JLabel forwardReading = new JLabel("----");
    private final JLabel problem = new JLabel(" ");

    private ConnectionSettings radio;
    private LtuConfiguration modem;
    private FormModel power;
    private AtpcSettings atpc;
    private SensorReading margin;
    private SensorReading forward;
    private boolean frequenciesShown;
    private boolean showing;

    public LinkPluginPanel()
    {
        setName("LinkPluginPanel");
        setLayout(new GridBagLayout());
        JPanel frequencies = section("LINK_FREQUENCIES");
        List rows = frequencyView.rows;
        for (int i = 0; i < rows.size(); i++)
            addRow(frequencies, (FormRow) rows.get(i), i);
        JPanel modemPanel = section("LINK_MODEM");
        addRow(modemPanel, new FormRow(Messages.get("LINK_CAPACITY"), 0, capacityBox, 1, new Insets(0, 6, 6, 0)), 0);
        addRow(modemPanel, new FormRow(Messages.get("LINK_BANDWIDTH_MODULATION"), 0, settingBox, 1, new Insets(0, 6, 6, 0)), 1);
        JPanel powerPanel = section("LINK_POWER");
        addRow(powerPanel, new FormRow(Messages.get("LINK_TX_POWER"), 0, powerField, 1, new Insets(0, 6, 6, 0)), 0);
        addRow(powerPanel, new FormRow("", 0, muteBox, 1, new Insets(0, 6, 6, 0)), 1);
        JPanel atpcPanel = section("LINK_ATPC");
        addRow(atpcPanel, new FormRow("", 0, atpcBox, 1, new Insets(0, 6, 6, 0)), 0);
        addRow(atpcPanel, new FormRow(Messages.get("LINK_ATPC_MIN"), 0, atpcMinField, 1, new Insets(0, 6, 6, 0)), 1);
        addRow(atpcPanel, new FormRow(Messages.get("LINK_ATPC_MAX"), 0, atpcMaxField, 1, new Insets(0, 6, 6, 0)), 2);
        addRow(atpcPanel, new FormRow(Messages.get("LINK_ATPC_TARGET"), 0, atpcMarginField, 1, new Insets(0, 6, 6, 0)), 3);
        addRow(atpcPanel, new FormRow(Messages.get("LINK_ATPC_MARGIN"), 0, marginReading, 1, new Insets(0, 6, 6, 0)), 4);
        addRow(atpcPanel, new FormRow(Messages.get("LINK_FORWARD_POWER"), 0, forwardReading, 1, new Insets(0, 6, 6, 0)), 5);
        add(frequencies, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 12), 0, 0));
        add(modemPanel, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(powerPanel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 12), 0, 0));
        add(atpcPanel, new GridConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(problem, new GridConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(new JLabel(), new GridConstraints(2, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        DefaultListCellRenderer names = new DefaultListCellRenderer()
        {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus)
            {
                Object shown = value instanceof CodedEnum ? ((CodedEnum) value).name
                    : value instanceof BandwidthModulationSetting ? ((BandwidthModulationSetting) value).name : value;
                return super.getListCellRendererComponent(list, shown, index, selected, focus);
            }
        };
        capacityBox.setRenderer(names);
        settingBox.setRenderer(names);
        listen();
    }

    private static JPanel section(String title)
    {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(Messages.get(title)));
        return panel;
    }

    private static void addRow(JPanel panel, FormRow row, int index)
    {
        panel.add(new JLabel(row.text), row.createConstraints(index));
        panel.add(row.component, row.createConstraints(1, index));
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { FREQUENCIES, MODEM, POWER, ATPC, MARGIN, FORWARD };
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        unbindFrequencies();
        stopReadings();
        radio = (ConnectionSettings) registry.findView(FREQUENCIES);
        modem = (LtuConfiguration) registry.findView(MODEM);
        power = (FormModel) registry.findView(POWER);
        atpc = (AtpcSettings) registry.findView(ATPC);
        margin = (SensorReading) registry.findView(MARGIN);
        forward = (SensorReading) registry.findView(FORWARD);
        bind(registry);
    }

    public final void onStart()
    {
        super.onStart();
        startReading(margin);
        startReading(forward);
    }

    public final void onStop()
    {
        stopReadings();
        unbindFrequencies();
        super.onStop();
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        if (model == radio || model == null || event == null)
            showFrequencies();
        showing = true;
        try
        {
            showModem();
            showPower();
            showAtpc();
            showReading(marginReading, margin);
            showReading(forwardReading, forward);
        }
        finally
        {
            showing = false;
        }
    }

    public final void setActive(boolean active)
    {
        super.setActive(active);
        capacityBox.setEnabled(active);
        settingBox.setEnabled(active);
        powerField.setEnabled(active);
        muteBox.setEnabled(active);
        atpcBox.setEnabled(active);
        atpcMinField.setEnabled(active);
        atpcMaxField.setEnabled(active);
        atpcMarginField.setEnabled(active);
    }

    public final void onReset()
    {
        problem.setText(" ");
    }

    public final void onDispose()
    {
        stopReadings();
        unbindFrequencies();
        super.onDispose();
    }

    // ---- showing

    /** The frequency rows follow the model once it is ready; they are bound again on its changes. */
    private void showFrequencies()
    {
        if (radio == null || !radio.isReady())
            return;
        unbindFrequencies();
        frequencyView.model = radio;
        frequencyView.bindModel();
        frequenciesShown = true;
    }

    private void unbindFrequencies()
    {
        if (frequenciesShown)
        {
            frequencyView.unbindModel();
            frequenciesShown = false;
        }
    }

    private void showModem()
    {
        if (modem == null || !modem.isReady())
            return;
        select(capacityBox, modem.getCapacities(), modem.capacity());
        select(settingBox, modem.getSettings(modem.capacity()), modem.current());
    }

    private static void select(JComboBox box, Object[] items, Object selected)
    {
        box.removeAllItems();
        for (int i = 0; i < items.length; i++)
            box.addItem(items[i]);
        box.setSelectedItem(selected);
    }

    private void showPower()
    {
        if (power == null || power.getLimit() == null)
            return;
        powerField.setText(power.getLimit().toPlainString());
        powerField.setToolTipText(power.getMinimum() + " to " + power.getMaximum() + " dBm");
        muteBox.setSelected(power.isLocked());
    }

    private void showAtpc()
    {
        if (atpc == null || !atpc.isSupported())
            return;
        atpcBox.setSelected(atpc.isEnabled());
        atpcMinField.setText(atpc.getMinPower().toPlainString());
        atpcMaxField.setText(atpc.getMaxPower().toPlainString());
        atpcMarginField.setText(atpc.getFadeMargin().toPlainString());
    }

    private static void showReading(JLabel label, SensorReading reading)
    {
        if (reading != null && reading.hasValue())
            label.setText(reading.getDecimalFormat().format(reading.getValue()));
    }

    private static void startReading(SensorReading reading)
    {
        if (reading != null)
        {
            reading.setActive(true);
            reading.start();
        }
    }

    private void stopReadings()
    {
        SensorReading[] readings = { margin, forward };
        for (int i = 0; i < readings.length; i++)
            if (readings[i] != null)
            {
                readings[i].stop();
                readings[i].setActive(false);
            }
    }

    // ---- editing

    /** A change the user makes; a value its model refuses is shown as refused and shown again. */
    private abstract class Edit implements ActionListener, ChangeListener5
    {
        abstract void apply();

        public final void actionPerformed(ActionEvent e)
        {
            run();
        }

        public final void onChange(ChangeEvent4 e)
        {
            run();
        }

        private void run()
        {
            if (showing)
                return;
            try
            {
                apply();
                problem.setText(" ");
            }
            catch (RuntimeException refused)
            {
                problem.setText(refused.getMessage());
                onModelChanged(null, null);
            }
        }
    }

    private void listen()
    {
        capacityBox.addActionListener(new Edit()
        {
            void apply()
            {
                if (modem != null && capacityBox.getSelectedItem() instanceof ModemCapacity)
                    modem.setCapacity((ModemCapacity) capacityBox.getSelectedItem());
            }
        });
        settingBox.addActionListener(new Edit()
        {
            void apply()
            {
                if (modem != null && settingBox.getSelectedItem() instanceof BandwidthModulationSetting)
                    modem.setSetting((BandwidthModulationSetting) settingBox.getSelectedItem());
            }
        });
        powerField.addValueListener(new Edit()
        {
            void apply()
            {
                if (power != null && power.getLimit() != null)
                    power.setLimit(new BigDecimal(powerField.getText().trim()));
            }
        });
        muteBox.addActionListener(new Edit()
        {
            void apply()
            {
                if (power != null)
                    power.setEnabled(muteBox.isSelected());
            }
        });
        atpcBox.addActionListener(new Edit()
        {
            void apply()
            {
                if (atpc != null && atpc.isSupported())
                    atpc.setEnabled(atpcBox.isSelected());
            }
        });
        atpcMinField.addValueListener(new Edit()
        {
            void apply()
            {
                if (atpc != null && atpc.isSupported())
                    atpc.setMinPower(new BigDecimal(atpcMinField.getText().trim()));
            }
        });
        atpcMaxField.addValueListener(new Edit()
        {
            void apply()
            {
                if (atpc != null && atpc.isSupported())
                    atpc.setMaxPower(new BigDecimal(atpcMaxField.getText().trim()));
            }
        });
        atpcMarginField.addValueListener(new Edit()
        {
            void apply()
            {
                if (atpc != null && atpc.isSupported())
                    atpc.setFadeMargin(new BigDecimal(atpcMarginField.getText().trim()));
            }
        });
    }
}
