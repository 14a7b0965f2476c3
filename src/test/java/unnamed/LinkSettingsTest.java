package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.TerminalFixture.*;

import java.math.BigDecimal;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import wmt.common.sensormodels.DoubleValueInterface;

/**
 * The radio link module of the stand-in terminal, as the program builds the terminal model: a Tx
 * frequency within the ODU's band is sent and read back, one outside it is refused (not sent); the
 * sensor readings of the module are read while its performance screen is open, and no more once it
 * is closed; its history screen shows the link's quarter-hour bins.
 */
public class LinkSettingsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private ComponentModel model;
    private Selectable link;

    @Before
    public void logOn() throws Exception
    {
        model = terminal.model();
        link = module(model, CardType.RADIO_ACCESS_CARD);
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
        await("the screen", () -> screen.isActive() && radio.isReady());
        final BoundedTextField tx = (BoundedTextField) named(screen, "LinkPluginConfigViewTxFreqSpinner");
        await("the Tx frequency shown", () -> "7150.000".equals(tx.getText()));

        onEventThread(() -> {
            tx.setTextOptionally("7200", false);
            tx.commitEdit();
        });
        assertEquals(new BigDecimal("7354.000"), radio.getRxFreq().value);
        assertEquals(2, send(model).type);
        assertEquals("7200000", terminal.getValue("slot1", Attributes.RADIO_TX_FREQUENCY.id, "0"));
        assertEquals("7354000", terminal.getValue("slot1", Attributes.RADIO_RX_FREQUENCY.id, "0"));

        terminal.setValue("slot1", Attributes.RADIO_TX_FREQUENCY.id, "0", "7210000");
        terminal.setValue("slot1", Attributes.RADIO_RX_FREQUENCY.id, "0", "7364000");
        ((DataBinder) radio).reset();
        await("the frequency read back", () -> "7210.000".equals(tx.getText()));

        radio.setFrequency(new BigDecimal("7300"));
        assertFalse(radio.getTxFreqRange().isValueValid());
        assertFalse(((DataBinder) radio).isEditable());
        send(model);
        assertEquals("7210000", terminal.getValue("slot1", Attributes.RADIO_TX_FREQUENCY.id, "0"));
        screen.onStop();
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
        await("the readings", () -> rsl.getValue() == -52.5 && supply.getValue() == -48.1);
        assertEquals("-52.5", rsl.getDecimalFormat().format(rsl.getValue()));

        screen.onStop();
        Thread.sleep(2000);
        terminal.clearFrameLog();
        Thread.sleep(3000);
        assertEquals("sensors read after the screen closed", 0, terminal.requestsFor(Attributes.SENSOR_VALUE.id));
    }

    @Test(timeout = 90000)
    public void theHistoryScreenShowsTheLinksQuarterHours() throws Exception
    {
        final ViewRegistry registry = model.resolveAll(HistoryChartPanel.FACTORY.models(), link);
        final HistoryModel history = (HistoryModel) registry.findView(HistoryChartPanel.FACTORY.models()[0]);
        ((BaseComponent) history).attach();
        await("the bins", () -> history.getDataSource().getValues().size() == 4);
        JTable table = fromEventThread(() -> {
            ViewController chart = HistoryChartPanel.FACTORY.controllerFor(registry);
            chart.onUpdate(null);
            return find(chart.getView(), JTable.class, null);
        });
        ((BaseComponent) history).detach();
        HistoryChartModel bins = (HistoryChartModel) table.getModel();
        assertEquals(4, bins.getRowCount());
        assertEquals(Long.valueOf(870), bins.getValueAt(1, HistoryChartModel.AVAILABLE));
        assertEquals("Incomplete", bins.getValueAt(3, HistoryChartModel.STATUS));
    }
}
