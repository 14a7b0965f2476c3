package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

/**
 * A screen binding against the stand-in terminal: shown in the main window under its
 * "Menu / Title" labels, its screen gets its models resolved through the terminal model and shows
 * the terminal's name and modules; hidden again, the screen stops.
 */
public class ScreenBindingTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 90000)
    public void aScreenIsShownWithItsLabelsAndTheTerminalsModules() throws Exception
    {
        ComponentModel model = terminal.model();
        final AppContext frame = AppContext.getInstance();
        final TerminalSummaryPanel panel = new TerminalSummaryPanel(model);
        final ComponentBase binding = new ComponentBase("DiagTerminalSummary", Descriptor2.TERMINAL_SUMMARY, panel,
                new NullResultProvider(), model, new EventSink[] {panel}, Policy.TERMINAL_SUMMARY);

        onEventThread(() -> {
            frame.setVisible(true);
            binding.bind(frame, new ScreenIdentifier("DiagTerminalSummary"));
        });
        assertTrue(SwingUtilities.isDescendingFrom(panel, frame.getContentPane()));
        assertNotNull(find(frame.getContentPane(), JLabel.class, "Diagnostics / System Summary"));

        await("the terminal's name and modules on the screen", () -> fromEventThread(() -> panel.isActive()
                && panel.getRowCount() >= 4 && find(panel, JLabel.class, "STUB-TERMINAL") != null));
        // Each module by its module type and slot, with the type of its card.
        assertEquals("RAC 1", panel.getText(1, 0));
        assertEquals("Radio Access Card", panel.getText(1, 1));

        onEventThread(() -> binding.unbind(frame));
        assertFalse(SwingUtilities.isDescendingFrom(panel, frame.getContentPane()));
        assertFalse(panel.isActive());
        onEventThread(() -> frame.dispose());
    }

    /** A model that builds when it is started (a priority table) is started while bound to a screen. */
    @Test(timeout = 90000)
    public void aModelThatBuildsWhenStartedIsStartedWhileShown() throws Exception
    {
        ComponentModel model = terminal.model();
        Configurator diffServ = new Configurator(new NamedContext("DiffServ"));
        diffServ.setSource(PriorityMapping.DIFFSERV);
        diffServ.setItems((PortState2[]) PriorityMapping.DIFFSERV.defaults.clone());
        PriorityPanel2 table = new PriorityPanel2(diffServ, new NamedValue2("DiffServ", new ReconnectManager(PowerSource.getInstance())));
        ViewRegistry views = new ViewRegistry();
        views.bind(new ModelIdentifier(Keys.VLAN_PRIORITY_PANEL, NetworkRole.PRIMARY), null, table);
        model.bind(this, views, new StateListener[0]);
        assertEquals(64, table.getTableModel().getRowCount());
        model.unbind(this);
        assertFalse(table.isActive());
    }
}
