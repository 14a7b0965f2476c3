package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.TerminalFixture.*;

import java.awt.Container;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * The lines of the protected tributary's primary card, read from the terminal into the card's
 * LineConfig as the plug-in screen takes it from the terminal model, are changed and sent: the terminal takes the
 * first line's new line code and refuses the third line's name (longer than it holds); the
 * refused name stays changed, with the terminal's error. On the screen, Plug-ins > Prot 0 stays
 * chosen after a Refresh, and the lines' rows keep their height when DS1 is chosen and on DAC 2 and
 * Prot 0 after the Refresh.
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
        // Read again, as F5 does: the terminal's name comes back and the error goes with it.
        final int names = terminal.requestsFor(Attributes.TRIBUTARY_NAME.id);
        onEventThread(() -> lines.refresh());
        // Looked at under the lines' lock: a read that starts again drops the lines before it adds them.
        await("the names read again", () -> {
            synchronized (lines)
            {
                return terminal.requestsFor(Attributes.TRIBUTARY_NAME.id) > names
                    && lines.isValid() && lines.size() == 16 && "E1 3".equals(lines.profileAt(2).name);
            }
        });
        assertEquals("[]", Arrays.asList(lines.getProblems()).toString());

        // Plug-ins > Prot 0 in the program: the rows keep their height when DS1 is chosen, and when
        // DAC 2 and Prot 0 are shown after a Refresh, which drops the choice and reads the lines
        // again as the card's capabilities come in (until the terminal is asked for them no more
        // for a second).
        final Container content = startProgram().getContentPane();
        show("ConfEditPlugins", "Prot 0");
        await("Prot 0's lines", () -> fromEventThread(() -> find(content, JTable.class, null).getRowCount() == 16));
        final int height = fromEventThread(() -> find(content, JTable.class, null).getRowHeight());
        onEventThread(() -> ((JComboBox<?>) named(content, "TribTypeCombo")).setSelectedItem(StatSource.DS1));
        await("the DS1 lines", () -> fromEventThread(() -> find(content, JTable.class, null).getColumnCount() == 6));
        final int reads = terminal.requestsFor(Attributes.TRIBUTARY_NAME.id);
        choose("FileRefreshAll");
        await("the lines read again", () -> {
            int asked = terminal.requestsFor(Attributes.TRIBUTARY_NAME.id);
            Thread.sleep(1000);
            return asked > reads && asked == terminal.requestsFor(Attributes.TRIBUTARY_NAME.id);
        });
        assertTrue("Prot 0 stays chosen", fromEventThread(() -> named(content, "ProtectedPluginPanel") != null));
        // DAC 2, the row of the pair's primary.
        show("ConfEditPlugins", "Primary");
        await("DAC 2's lines", () -> fromEventThread(() -> named(content, "TributaryPluginPanel") != null
            && find(content, JTable.class, null).getRowCount() == 16));
        assertEquals(height, (int) fromEventThread(() -> find(content, JTable.class, null).getRowHeight()));
        show("ConfEditPlugins", "RAC 1");
        show("ConfEditPlugins", "Prot 0");
        await("Prot 0's E1 lines shown again", () -> fromEventThread(() -> find(content, JTable.class, null).getRowCount() == 16
            && find(content, JTable.class, null).getColumnCount() == 5));
        assertEquals(height, (int) fromEventThread(() -> find(content, JTable.class, null).getRowHeight()));
    }
}
