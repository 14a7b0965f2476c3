package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.TerminalFixture.*;

import java.util.Arrays;

import javax.swing.table.TableModel;

import org.junit.Rule;
import org.junit.Test;

/**
 * The lines of the protected tributary's primary card, read from the terminal into the card's
 * LineConfig as the plug-in screen takes it from the terminal model, are changed and sent: the terminal takes the
 * first line's new line code and refuses the third line's name (longer than it holds); the
 * refused name stays changed, with the terminal's error. While the lines are read again, the
 * screen's table has no cells for the lines not read yet.
 */
public class TributarySettingsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 60000)
    public void aRefusedSettingStaysChangedWithTheTerminalsError() throws Exception
    {
        final ComponentModel model = terminal.model();

        // The protected tributary whose primary card is the one of slot 2.
        final Selectable[] card = new Selectable[1];
        await("the protected tributary", () -> {
            for (Selectable node : ComponentModel.getChildren(model).toArray())
                if (node instanceof Partner && node.getCardType() == CardType.PROTECTED_TRIBUTARY)
                    card[0] = node;
            return card[0] != null;
        });
        ModelIdentifier id = new ModelIdentifier(Keys.LINE_CONFIG, NetworkRole.PRIMARY);
        // Taken on the event thread, as a screen takes its models.
        final LineConfig lines = (LineConfig) fromEventThread(() -> model.resolveAll(new ModelIdentifier[] { id }, card[0])).findView(id);
        await("the lines", () -> lines.isValid() && lines.size() == 16);
        assertEquals(StatSource.E1, lines.getCapacityType());
        assertEquals(LineEncoding.HDB3, lines.profileAt(0).category);

        lines.setEncoding(0, LineEncoding.AMI);
        lines.setName(2, "A name too long for it");
        StatusEvent2 outcome = send(model);

        assertEquals("refused", 4, outcome.type);
        assertTrue(Arrays.asList(outcome.details).toString(), Arrays.asList(outcome.details).toString().contains("TRIBUTARY_NAME"));
        assertEquals("1", terminal.getValue("slot2", Attributes.TRIBUTARY_ENCODING.id, "1"));
        assertEquals("E1 3", terminal.getValue("slot2", Attributes.TRIBUTARY_NAME.id, "3"));
        assertTrue(lines.isEditable());
        assertEquals("A name too long for it", lines.profileAt(2).name);
        assertTrue(Arrays.asList(lines.getProblems()).toString().contains("TRIBUTARY_NAME"));

        // Read again, the lines are dropped and come back one reply at a time: the screen's
        // table, still of 16 rows, has no cells for the lines not read yet.
        final TableModel table = fromEventThread(() -> new LineConfigView(new NamedContext("lines"), lines, false).getTableModel());
        assertNull(fromEventThread(() -> {
            lines.reset();
            return table.getValueAt(15, 1);
        }));
    }
}
