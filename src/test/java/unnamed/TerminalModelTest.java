package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The terminal model against the stand-in terminal: built from the inventory the terminal
 * reports, a change sent as a set, a refused set, and a refresh that reads what the terminal
 * changed.
 */
public class TerminalModelTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private ComponentModel model;

    @Before
    public void logOn() throws Exception
    {
        model = terminal.model();
    }

    private Set cardTypes()
    {
        Selectable[] nodes = ComponentModel.getChildren(model).toArray();
        Set types = new HashSet();
        for (int i = 0; i < nodes.length; i++)
            types.add(nodes[i].getCardType());
        // The cards of a protected pair are the pair's halves.
        for (int i = 0; i < nodes.length; i++)
            if (nodes[i] instanceof Partner && ((Partner) nodes[i]).hasPrimary())
                types.add(((Partner) nodes[i]).getPrimary().getCardType());
        return types;
    }

    /** A value of the terminal in the model's registry, read before the test goes on. */
    private ValueFilter watched(NamedItem2 object) throws Exception
    {
        final ValueFilter value = model.getTreeModel().getCachedModel(PortKey.createFlaggedDefault(ProtectionContext.TERMINAL, object));
        value.itemAdded(new Callback() { public void run() {} });
        await(object.name + " read", () -> value.getValue() != null);
        return value;
    }

    @Test(timeout = 60000)
    public void theModelIsBuiltFromTheInventoryTheTerminalReports() throws Exception
    {
        await("the card nodes", () -> cardTypes().size() >= 4);
        Set types = cardTypes();
        assertTrue(types.toString(), types.contains(CardType.RADIO_ACCESS_CARD));
        assertTrue(types.toString(), types.contains(CardType.DATA_ACCESS_CARD));
        assertTrue(types.toString(), types.contains(CardType.ETHERNET_DATA_ACCESS_CARD));
        assertTrue(types.toString(), types.contains(CardType.AUXILIARY_CARD));
        Selectable[] nodes = ComponentModel.getChildren(model).toArray();
        for (int i = 0; i < nodes.length; i++)
            if (nodes[i].getCardType() == CardType.RADIO_ACCESS_CARD)
                assertEquals("the link module and its ODU", 2, nodes[i].getComponentIcons().length);
    }

    @Test(timeout = 60000)
    public void aChangeIsSentAsASetAndIsNoLongerDirty() throws Exception
    {
        ValueFilter siteName = watched(Attributes.SITE_NAME);
        assertFalse(model.isDirty());
        assertTrue(siteName.accepts("Hilltop"));
        assertTrue(model.isDirty());

        assertEquals(2, send(model).type);
        assertEquals("Hilltop", terminal.getValue("terminal", 101, "0"));
        assertFalse(model.isDirty());
        assertTrue(model.isValid());
    }

    @Test(timeout = 60000)
    public void aRefusedSetStaysDirtyWithTheTerminalsError() throws Exception
    {
        ValueFilter version = watched(Attributes.VERSION);
        assertTrue(version.accepts("9.9.9"));

        StatusEvent2 end = send(model);
        assertEquals(4, end.type);
        assertTrue(java.util.Arrays.asList(end.details).toString(),
                java.util.Arrays.asList(end.details).toString().contains("Not writable"));
        assertEquals("4.3.330", terminal.getValue("terminal", 103, "0"));
        assertTrue(model.isDirty());
        assertEquals("9.9.9", version.getValue());
    }

    @Test(timeout = 60000)
    public void refreshReadsAValueTheTerminalChanged() throws Exception
    {
        final ValueFilter siteName = watched(Attributes.SITE_NAME);
        assertEquals("Stub Site", siteName.getValue());
        assertTrue(terminal.setValue("terminal", 101, "0", "Valley"));

        model.refreshAll();
        await("the new site name", () -> "Valley".equals(siteName.getValue()));
        assertFalse(model.isDirty());
    }

    /**
     * A model of a node reads the terminal while a screen watches it and stops when the screen
     * lets go: the terminal model, which follows the node's models for their edits, keeps none
     * reading.
     */
    @Test(timeout = 60000)
    public void aNodesModelReadsOnlyWhileWatched() throws Exception
    {
        Selectable tributary = ((Partner) module(model, CardType.PROTECTED_TRIBUTARY)).getPrimary();
        TributaryLines lines = (TributaryLines) tributary.create(Keys.TRIBUTARY_LINES, NetworkRole.LOCAL_ONLY, true);
        ValueChangeListener2 screen = new ValueChangeListener2() { public void onValueChanged(ChangeEvent3 e) {} };
        lines.onItemAdded(screen);
        await("the lines read", () -> terminal.requestsFor(Attributes.TRIBUTARY_STATUS.id) > 0);
        lines.onItemRemoved(screen);
        Thread.sleep(500);
        terminal.clearFrameLog();
        Thread.sleep(3000);
        assertFalse("read after the screen let go", terminal.requestsFor(Attributes.TRIBUTARY_STATUS.id) > 0);
    }

    /**
     * A Refresh while a model is still being filled in, one reply at a time (a tributary card's
     * capabilities, read again by an earlier Refresh), reads it again from the start: the model
     * ends holding every reply, not only those that came after the Refresh cleared it.
     */
    @Test(timeout = 60000)
    public void aRefreshDuringAReadReadsItAgain() throws Exception
    {
        startProgram();
        model = programModel();
        Selectable tributary = ((Partner) module(model, CardType.PROTECTED_TRIBUTARY)).getPrimary();
        final TributaryMap map = (TributaryMap) tributary.create(Keys.TRIBUTARY_MAP, NetworkRole.LOCAL_ONLY, true);
        // The impedances of E1 lines come from the first two of the card's capabilities.
        final Condition everyImpedance = () -> map.hasAny()
            && map.getOcs(new ConnectionKey(StatSource.E1, StatSource.E1, map.getFirstKey())).length == 2;
        map.onItemAdded(new ValueChangeListener2() { public void onValueChanged(ChangeEvent3 e) {} });
        await("the capabilities", everyImpedance);
        final boolean[] posted = new boolean[1], refreshed = new boolean[1];
        final AbstractButton refresh = fromEventThread(() -> menuItemOf("FileRefreshAll"));
        onEventThread(() -> {
            // Once the read begun by this Refresh has applied the first capability, a second
            // Refresh clears the model.
            map.onItemAdded(new ValueChangeListener2()
            {
                public void onValueChanged(ChangeEvent3 e)
                {
                    if (posted[0] || !map.hasAny())
                        return;
                    posted[0] = true;
                    SwingUtilities.invokeLater(() -> { refreshed[0] = true; refresh.doClick(); });
                }
            });
            refresh.doClick();
        });
        await("the second Refresh", () -> refreshed[0]);
        await("every capability read again", everyImpedance);
    }
}
