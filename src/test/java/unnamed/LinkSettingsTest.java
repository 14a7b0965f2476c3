package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import wmt.common.sensormodels.DoubleValueInterface;
import wmt.radiodist.app.RadioWmtBuilderInternal;

import stub.terminal.FrameRecord;
import stub.terminal.StubTerminal;

/**
 * The radio link module of the stand-in terminal, as the program builds the terminal model: a Tx
 * frequency within the ODU's band is sent and read back, one outside it is refused (not sent); the
 * sensor readings of the module are read while its performance screen is open, and no more once it
 * is closed; its history screen shows the link's quarter-hour bins.
 */
public class LinkSettingsTest
{
    private StubTerminal terminal;
    private ComponentModel model;
    private Selectable link;

    private interface Condition
    {
        boolean holds() throws Exception;
    }

    private static void await(String what, Condition condition) throws Exception
    {
        for (long end = System.currentTimeMillis() + 20000; !condition.holds(); Thread.sleep(100))
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
    }

    @Before
    public void logOn() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
        PowerSource.getInstance().connect(null);
        model = RadioWmtBuilderInternal.buildTerminalModel(new ReconnectManager(PowerSource.getInstance()));
        await("the radio link module", new Condition() {
            public boolean holds()
            {
                Selectable[] nodes = ComponentModel.getChildren(model).toArray();
                for (int i = 0; i < nodes.length; i++)
                    if (nodes[i].getCardType() == CardType.RADIO_ACCESS_CARD)
                        link = nodes[i];
                return link != null;
            }
        });
    }

    @After
    public void logOff()
    {
        PowerSource.getInstance().shutdown();
        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
    }

    private StatusEvent2 send() throws Exception
    {
        final StatusEvent2[] outcome = new StatusEvent2[1];
        model.render(new StateListener() {
            public void stateChanged(StatusEvent2 evt)
            {
                if (evt.type >= 2)
                    outcome[0] = evt;
            }
        });
        await("the sending", new Condition() { public boolean holds() { return outcome[0] != null; } });
        return outcome[0];
    }

    @Test(timeout = 90000)
    public void aFrequencyWithinTheBandIsSentAndOneOutsideIsRefused() throws Exception
    {
        final LinkPluginPanel screen = new LinkPluginPanel();
        ModelIdentifier[] ids = screen.getModelIdentifiers();
        ViewRegistry registry = model.resolveAll(ids, link);
        final ConnectionSettings radio = (ConnectionSettings) registry.findView(ids[0]);
        screen.onStatusEvent(registry);
        screen.onStart();
        await("the screen", new Condition() { public boolean holds() { return screen.isActive() && radio.isReady(); } });
        final BoundedTextField tx = (BoundedTextField) find(screen, "LinkPluginConfigViewTxFreqSpinner");
        await("the Tx frequency shown", new Condition() { public boolean holds() { return "7150.000".equals(tx.getText()); } });

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run()
            {
                tx.setTextOptionally("7200", false);
                tx.commitEdit();
            }
        });
        assertEquals(new BigDecimal("7354.000"), radio.getRxFreq().value);
        assertEquals(2, send().type);
        assertEquals("7200000", terminal.getValue("slot1", Attributes.RADIO_TX_FREQUENCY.id, "0"));
        assertEquals("7354000", terminal.getValue("slot1", Attributes.RADIO_RX_FREQUENCY.id, "0"));

        terminal.setValue("slot1", Attributes.RADIO_TX_FREQUENCY.id, "0", "7210000");
        terminal.setValue("slot1", Attributes.RADIO_RX_FREQUENCY.id, "0", "7364000");
        ((DataBinder) radio).reset();
        await("the frequency read back", new Condition() { public boolean holds() { return "7210.000".equals(tx.getText()); } });

        radio.setFrequency(new BigDecimal("7300"));
        assertFalse(radio.getTxFreqRange().isValueValid());
        assertFalse(((DataBinder) radio).isEditable());
        send();
        assertEquals("7210000", terminal.getValue("slot1", Attributes.RADIO_TX_FREQUENCY.id, "0"));
        screen.onStop();
    }

    private static Component find(Container in, String name)
    {
        Component[] parts = in.getComponents();
        for (int i = 0; i < parts.length; i++)
        {
            if (name.equals(parts[i].getName()))
                return parts[i];
            if (parts[i] instanceof Container)
            {
                Component found = find((Container) parts[i], name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test(timeout = 90000)
    public void sensorReadingsAreReadWhileTheScreenIsOpen() throws Exception
    {
        final NodePerformancePanel screen = new NodePerformancePanel();
        final ModelIdentifier[] ids = screen.getModelIdentifiers();
        final ViewRegistry registry = model.resolveAll(ids, link);
        final MonitorSource sensors = (MonitorSource) registry.findView(ids[0]);
        screen.onStatusEvent(registry);
        screen.onStart();
        final DoubleValueInterface rsl = (DoubleValueInterface) sensors.keyFor("Rsl");
        final DoubleValueInterface supply = (DoubleValueInterface) sensors.keyFor("-48VSupply");
        await("the readings", new Condition() {
            public boolean holds() { return rsl.getValue() == -52.5 && supply.getValue() == -48.1; }
        });
        assertEquals("-52.5", rsl.getDecimalFormat().format(rsl.getValue()));

        screen.onStop();
        Thread.sleep(2000);
        terminal.clearFrameLog();
        Thread.sleep(3000);
        assertEquals("sensors read after the screen closed", 0, sensorReads());
    }

    @Test(timeout = 90000)
    public void theHistoryScreenShowsTheLinksQuarterHours() throws Exception
    {
        final ViewRegistry registry = model.resolveAll(HistoryChartPanel.FACTORY.models(), link);
        final HistoryModel history = (HistoryModel) registry.findView(HistoryChartPanel.FACTORY.models()[0]);
        ((BaseComponent) history).attach();
        await("the bins", new Condition() {
            public boolean holds() { return history.getDataSource().getValues().size() == 4; }
        });
        final JTable[] table = new JTable[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run()
            {
                ViewController chart = HistoryChartPanel.FACTORY.controllerFor(registry);
                chart.onUpdate(null);
                table[0] = (JTable) find(chart.getView(), JTable.class);
            }
        });
        ((BaseComponent) history).detach();
        HistoryChartModel bins = (HistoryChartModel) table[0].getModel();
        assertEquals(4, bins.getRowCount());
        assertEquals(Long.valueOf(870), bins.getValueAt(1, HistoryChartModel.AVAILABLE));
        assertEquals("Incomplete", bins.getValueAt(3, HistoryChartModel.STATUS));
    }

    private static Component find(Container in, Class type)
    {
        Component[] parts = in.getComponents();
        for (int i = 0; i < parts.length; i++)
        {
            if (type.isInstance(parts[i]))
                return parts[i];
            if (parts[i] instanceof Container)
            {
                Component found = find((Container) parts[i], type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private int sensorReads()
    {
        int n = 0;
        List log = terminal.getFrameLog();
        for (int i = 0; i < log.size(); i++)
        {
            FrameRecord f = (FrameRecord) log.get(i);
            if (f.direction.equals(FrameRecord.IN) && f.objectIds().contains(Integer.valueOf(Attributes.SENSOR_VALUE.id)))
                n++;
        }
        return n;
    }
}
