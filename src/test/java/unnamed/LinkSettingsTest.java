package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.TerminalFixture.*;

import java.math.BigDecimal;

import org.junit.Rule;
import org.junit.Test;

/**
 * The radio link module of the stand-in terminal, as the program builds the terminal model: a Tx
 * frequency within the ODU's band is sent and read back, one outside it is refused (not sent).
 */
public class LinkSettingsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 90000)
    public void aFrequencyWithinTheBandIsSentAndOneOutsideIsRefused() throws Exception
    {
        ComponentModel model = terminal.model();
        Selectable link = module(model, CardType.RADIO_ACCESS_CARD);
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
}
