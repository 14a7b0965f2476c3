package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import stub.terminal.StubTerminal;
import wmt.radiodist.app.RadioWmtBuilderInternal;

/**
 * The lines of the tributary card, read from the terminal into the card's LineConfig as the
 * plug-in screen takes it from the terminal model, are changed and sent: the terminal takes the
 * first line's new line code and refuses the third line's name (longer than it holds); the
 * refused name stays changed, with the terminal's error.
 */
public class TributarySettingsTest
{
    private StubTerminal terminal;

    private interface Condition
    {
        boolean holds() throws Exception;
    }

    private static void await(String what, Condition condition) throws Exception
    {
        for (long end = System.currentTimeMillis() + 20000; !condition.holds(); Thread.sleep(100))
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
    }

    @After
    public void logOff()
    {
        PowerSource.getInstance().shutdown();
        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
    }

    @Test(timeout = 60000)
    public void aRefusedSettingStaysChangedWithTheTerminalsError() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
        PowerSource.getInstance().connect(null);
        ReconnectManager supervisor = new ReconnectManager(PowerSource.getInstance());
        final ComponentModel model = RadioWmtBuilderInternal.buildTerminalModel(supervisor);

        // The tributary card of slot 2, or the protected tributary it is the primary card of.
        final Selectable[] card = new Selectable[1];
        final NetworkRole[] role = new NetworkRole[1];
        await("the tributary card", new Condition() {
            public boolean holds()
            {
                Selectable[] nodes = ComponentModel.getChildren(model).toArray();
                for (int i = 0; i < nodes.length; i++)
                {
                    if (nodes[i].getCardType() == CardType.DATA_ACCESS_CARD)
                    {
                        card[0] = nodes[i];
                        role[0] = NetworkRole.LOCAL_ONLY;
                    }
                    else if (nodes[i] instanceof Partner && nodes[i].getCardType() == CardType.PROTECTED_TRIBUTARY)
                    {
                        card[0] = nodes[i];
                        role[0] = NetworkRole.PRIMARY;
                    }
                }
                return card[0] != null;
            }
        });
        ModelIdentifier id = new ModelIdentifier(Keys.LINE_CONFIG, role[0]);
        final LineConfig lines = (LineConfig) model.resolveAll(new ModelIdentifier[] { id }, card[0]).findView(id);
        await("the lines", new Condition() { public boolean holds() { return lines.isValid() && lines.size() == 16; } });
        assertEquals(StatSource.E1, lines.getCapacityType());
        assertEquals(LineEncoding.HDB3, lines.profileAt(0).category);

        lines.setEncoding(0, LineEncoding.AMI);
        lines.setName(2, "A name too long for it");
        final StatusEvent2[] outcome = new StatusEvent2[1];
        model.render(new StateListener() {
            public void stateChanged(StatusEvent2 evt)
            {
                if (evt.type >= 2)
                    outcome[0] = evt;
            }
        });
        await("the sending", new Condition() { public boolean holds() { return outcome[0] != null; } });

        assertEquals("refused", 4, outcome[0].type);
        assertTrue(Arrays.asList(outcome[0].details).toString(), Arrays.asList(outcome[0].details).toString().contains("TRIBUTARY_NAME"));
        assertEquals("1", terminal.getValue("slot2", Attributes.TRIBUTARY_ENCODING.id, "1"));
        assertEquals("E1 3", terminal.getValue("slot2", Attributes.TRIBUTARY_NAME.id, "3"));
        assertTrue(lines.isEditable());
        assertEquals("A name too long for it", lines.profileAt(2).name);
        assertTrue(Arrays.asList(lines.getProblems()).toString().contains("TRIBUTARY_NAME"));
    }
}
