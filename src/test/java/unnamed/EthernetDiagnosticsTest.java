package unnamed;

import static org.junit.Assert.assertTrue;
import static unnamed.TerminalFixture.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * Diagnostics › System / Controls of the Ethernet card in the program against the stand-in
 * terminal: on the Diagnostics tab, once the card's bridge and the diagnostics' active state are
 * read, the spanning tree and a row for each port show; on the MAC Address Table tab, Load New
 * Snapshot has the card take a snapshot and fills the table with it.
 */
public class EthernetDiagnosticsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void theSpanningTreeAndThePortsShowAndASnapshotFillsTheMacAddressTable() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        show("DiagSystemControls", "DAC Ethernet 3");
        await("the root port", () -> fromEventThread(() -> showing(screen, "Root port:") && showing(screen, "Channel 1")));
        assertTrue(fromEventThread(() -> showing(screen, "Port 4:")));

        final Component macTable = fromEventThread(() -> {
            JTabbedPane tabs = find(screen, JTabbedPane.class, null);
            tabs.setSelectedIndex(tabs.indexOfTab("MAC Address Table"));
            return tabs.getSelectedComponent();
        });
        final JButton load = fromEventThread(() -> find(macTable, JButton.class, "Load New Snapshot"));
        await("the button", () -> fromEventThread(() -> load.isShowing() && load.isEnabled()));
        onEventThread(load::doClick);
        await("the snapshot's rows", () -> fromEventThread(() -> find(macTable, JTable.class, null).getRowCount() == 5));
    }
}
