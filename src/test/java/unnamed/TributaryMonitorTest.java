package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › Performance of a tributary card against the stand-in terminal, its lines read
 * before: the line the card monitors and the counts it gathered show, and another line chosen is
 * sent to the card.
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
        // The card's lines read first, as Diagnostics > System / Controls reads them.
        final ModelIdentifier linesId = new ModelIdentifier(Keys.TRIBUTARY_LINES, NetworkRole.LOCAL_ONLY);
        final TributaryLines read = (TributaryLines) model.resolveAll(new ModelIdentifier[] { linesId }, card(model)).findView(linesId);
        read.onItemAdded(new ValueChangeListener2() { public void onValueChanged(ChangeEvent3 e) {} });
        await("the lines", () -> read.getFlags() == 16);
        final DataCardPerformancePanel panel = new DataCardPerformancePanel();
        onEventThread(() -> {
            panel.onStatusEvent(model.resolveAll(panel.getModelIdentifiers(), card(model)));
            panel.onStart();
        });
        final JComboBox lines = find(panel, JComboBox.class, null);
        await("line 2 monitored", () -> fromEventThread(() -> lines.getItemCount() == 16 && lines.getSelectedIndex() == 1));
        await("the background block errors", () -> fromEventThread(() -> find(panel, JLabel.class, "41") != null));
        assertFalse(fromEventThread(() -> find(panel, JLabel.class,
            "The selected module has no performance data, please select another module.").isVisible()));

        onEventThread(() -> lines.setSelectedIndex(4));
        await("the change", () -> model.isDirty());
        assertEquals(2, send(model).type);
        assertEquals("5", terminal.getValue("slot2", Attributes.TRIBUTARY_MONITOR_LINE.id, "0"));
    }
}
