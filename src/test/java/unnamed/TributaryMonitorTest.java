package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › Performance of a tributary card against the stand-in terminal: the line the card
 * monitors and the counts it gathered show, and another line chosen is sent to the card.
 */
public class TributaryMonitorTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    /** The tributary card in slot 2 (labelled "2"), or null while the modules are not known. */
    private static Selectable card(ComponentModel model)
    {
        Selectable[] modules = ComponentModel.getChildren(model).toArray();
        for (int m = 0; m < modules.length; m++)
        {
            Badge[] cards = modules[m].getChildren();
            for (int c = 0; cards != null && c < cards.length; c++)
                if (cards[c].getCardType() == CardType.DATA_ACCESS_CARD && cards[c].getLabel().equals("DAC 2"))
                    return (Selectable) cards[c];
        }
        return null;
    }

    @Test(timeout = 120000)
    public void theMonitoredLineAndItsCountsShowAndAnotherLineIsSent() throws Exception
    {
        final ComponentModel model = terminal.model();
        await("the tributary card", () -> card(model) != null);
        final DataCardPerformancePanel panel = new DataCardPerformancePanel();
        final ViewRegistry views = model.resolveAll(panel.getModelIdentifiers(), card(model));
        onEventThread(() -> {
            panel.onStatusEvent(views);
            panel.onStart();
        });
        final JComboBox lines = find(panel, JComboBox.class, null);
        await("line 2 monitored", () -> fromEventThread(() -> lines.getItemCount() == 16 && lines.getSelectedIndex() == 1));
        await("the background block errors", () -> fromEventThread(() -> find(panel, JLabel.class, "41") != null));

        onEventThread(() -> lines.setSelectedIndex(4));
        await("the change", () -> model.isDirty());
        assertEquals(2, send(model).type);
        assertEquals("5", terminal.getValue("slot2", Attributes.TRIBUTARY_MONITOR_LINE.id, "0"));
    }
}
