package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static unnamed.TerminalFixture.*;

import java.awt.Container;
import java.math.BigDecimal;

import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

/**
 * The radio link module of the stand-in terminal, as the program builds the terminal model: a Tx
 * frequency within the ODU's band is sent, one outside it is refused (not sent); in the program, a
 * Refresh shows the frequencies the terminal holds.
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

        radio.setFrequency(new BigDecimal("7300"));
        assertFalse(radio.getTxFreqRange().isValueValid());
        assertFalse(((DataBinder) radio).isEditable());
        send(model);
        assertEquals("7200000", terminal.getValue("slot1", Attributes.RADIO_TX_FREQUENCY.id, "0"));
        screen.onStop();
    }

    /** Configuration > Plug-ins > RAC 1: a Refresh shows the frequencies the terminal holds now. */
    @Test(timeout = 120000)
    public void aRefreshShowsTheFrequenciesTheTerminalHolds() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        show("ConfEditPlugins", "RAC 1");
        final JTextField tx = fromEventThread(() -> (JTextField) named(screen, "LinkPluginConfigViewTxFreqSpinner"));
        final JTextField rx = fromEventThread(() -> (JTextField) named(screen, "LinkPluginConfigViewRxFreqSpinner"));
        await("the Tx frequency shown", () -> fromEventThread(() -> "7150.000".equals(tx.getText())));
        terminal.setValue("slot1", Attributes.RADIO_TX_FREQUENCY.id, "0", "7160000");
        terminal.setValue("slot1", Attributes.RADIO_RX_FREQUENCY.id, "0", "7314000");
        choose("FileRefreshAll");
        await("the frequencies read again", () -> fromEventThread(() -> "7160.000".equals(tx.getText())
            && "7314.000".equals(rx.getText())));
    }
}
