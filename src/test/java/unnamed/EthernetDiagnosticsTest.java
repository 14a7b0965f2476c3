package unnamed;

import static org.junit.Assert.assertTrue;
import static unnamed.TerminalFixture.*;

import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › System / Controls of the Ethernet card against the stand-in terminal: on the
 * Diagnostics tab, once the card's bridge and the diagnostics' active state are read, the
 * spanning tree and a row for each port show; on the MAC Address Table tab, Load New Snapshot
 * has the card take a snapshot and fills the table with it.
 */
public class EthernetDiagnosticsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private final JFrame frame = new JFrame();

    @After
    public void close() throws Exception
    {
        onEventThread(frame::dispose);
    }

    @Test(timeout = 90000)
    public void theSpanningTreeAndThePortsShow() throws Exception
    {
        final ComponentModel model = terminal.model();
        await("the Ethernet module", () -> find(model) != null);
        final ResultPanel panel = new ResultPanel(EthernetDiagPanel.FACTORY);
        final ViewRegistry views = model.resolveAll(panel.getModelIdentifiers(), find(model));
        onEventThread(() -> {
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
            panel.onStatusEvent(views);
            panel.onStart();
        });
        await("the root port", () -> fromEventThread(() -> showing(panel, "Root port:") && showing(panel, "Channel 1")));
        assertTrue(fromEventThread(() -> showing(panel, "Port 4:")));
    }

    @Test(timeout = 90000)
    public void loadNewSnapshotFillsTheMacAddressTable() throws Exception
    {
        final ComponentModel model = terminal.model();
        await("the Ethernet module", () -> find(model) != null);
        final SnapshotPanel panel = new SnapshotPanel(model.getTreeModel(), ModeResolver.resolve(find(model)));
        onEventThread(() -> {
            frame.add(panel.getPanel());
            frame.pack();
            frame.setVisible(true);
        });
        final JButton load = fromEventThread(() -> TerminalFixture.find(panel.getPanel(), JButton.class, "Load New Snapshot"));
        await("the button", () -> fromEventThread(() -> load.isShowing() && load.isEnabled()));
        onEventThread(load::doClick);
        await("the snapshot's rows", () -> fromEventThread(() -> SnapshotPanel.getTable(panel).getRowCount() == 5));
    }

    private static boolean showing(Container panel, String text)
    {
        JLabel label = TerminalFixture.find(panel, JLabel.class, text);
        return label != null && label.isShowing();
    }

    private static Selectable find(ComponentModel model)
    {
        Selectable[] modules = ComponentModel.getChildren(model).toArray();
        for (int i = 0; i < modules.length; i++)
            if (modules[i].getCardType() == CardType.ETHERNET_TRIBUTARY)
                return modules[i];
        return null;
    }
}
