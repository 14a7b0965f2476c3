package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComboBox;

import org.junit.Rule;
import org.junit.Test;

/**
 * The Circuits screen against the stand-in terminal: in the program, the circuit ends and the
 * circuits of the terminal's circuit table shown as table rows and tree rows, an incompatible
 * circuit shown with its problem, and a circuit end's port editor opened on the circuit's port and
 * as high as its row, also with the columns dragged elsewhere; a circuit chosen in the tree kept
 * while the circuits are read again unchanged, and a circuit added on the screen shown in the tree,
 * sent with the model's changes and read back.
 */
public class CircuitsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private ComponentModel model;
    private CircuitTablePanel panel;
    private ModelController circuits;

    /** The screen on the terminal model built as the program builds it. */
    private void showCircuits() throws Exception
    {
        model = terminal.model();
        panel = new CircuitTablePanel(CircuitKind.MAIN);
        final ViewRegistry views = model.resolveAll(panel.getModelIdentifiers(), null);
        circuits = (ModelController) views.findView(new ModelIdentifier(Keys.CIRCUITS, NetworkRole.TERMINAL));
        onEventThread(() -> {
            panel.onStatusEvent(views);
            panel.onStart();
        });
        awaitCircuits();
    }

    private void awaitCircuits() throws Exception
    {
        await("the tributary module's circuits", () -> hasRow(treeRows("slot2"), "Trib 2 to link|", ""));
    }

    /** The rows of the circuits tree of the circuit end with the id ("slot2"). */
    private List treeRows(final String end) throws Exception
    {
        return fromEventThread(() -> {
            List texts = new ArrayList();
            for (int row = 0; row < panel.getEnds().length; row++)
                if (panel.getEnds()[row].getId().equals(end))
                    panel.selectEnd(row);
            TreeTable tree = panel.getCircuitTree();
            for (int row = 0; tree != null && row < tree.getRowCount(); row++)
            {
                StringBuffer text = new StringBuffer();
                for (int column = 0; column < tree.getColumnCount(); column++)
                    text.append(tree.getValueAt(row, column)).append('|');
                texts.add(text.toString());
            }
            return texts;
        });
    }

    private static boolean hasRow(List rows, String start, String part)
    {
        for (int i = 0; i < rows.size(); i++)
            if (((String) rows.get(i)).startsWith(start) && ((String) rows.get(i)).contains(part))
                return true;
        return false;
    }

    @Test(timeout = 90000)
    public void theCircuitsAreReadIntoTableAndTreeRows() throws Exception
    {
        final Container screen = startProgram().getContentPane();
        choose("ConfEditCircuits");
        panel = fromEventThread(() -> find(screen, CircuitTablePanel.class, null));
        awaitCircuits();
        List rows = treeRows("slot2");
        assertTrue(rows.toString(), hasRow(rows, "Trib 1 to link|", "|Port 1| to |"));
        assertTrue(rows.toString(), hasRow(rows, "Port 4|", ""));
        assertTrue(rows.toString(), hasRow(rows, "Trib 3 to Ethernet|", "|Port 3| to |"));
        String problems = fromEventThread(() -> panel.getProblemsText());
        assertTrue(problems, problems.contains("'Trib 3 to Ethernet' is incompatible"));

        final TreeTable tree = fromEventThread(() -> panel.getCircuitTree());
        final int row = rows.indexOf(rows.stream().filter(text -> ((String) text).startsWith("Trib 2 to link|")).findFirst().get());
        final JComboBox port = fromEventThread(() -> tree.editCellAt(row, 2) ? (JComboBox) tree.getEditorComponent() : null);
        assertEquals("Port 2", fromEventThread(() -> String.valueOf(port.getSelectedItem())));
        assertTrue(fromEventThread(() -> tree.getRowHeight() >= port.getPreferredSize().height));

        // Columns dragged elsewhere keep their renderer, editor and choices.
        onEventThread(() -> {
            tree.getCellEditor().cancelCellEditing();
            tree.moveColumn(0, 1);
            tree.moveColumn(2, 3);
        });
        assertSame(tree.tree, fromEventThread(() -> tree.getCellRenderer(row, 1)));
        assertTrue(fromEventThread(() -> tree.getCellEditor(row, 1) instanceof TreeTableCellEditor));
        final JComboBox moved = fromEventThread(() -> tree.editCellAt(row, 3) ? (JComboBox) tree.getEditorComponent() : null);
        assertEquals("Port 2", fromEventThread(() -> String.valueOf(moved.getSelectedItem())));
    }

    @Test(timeout = 90000)
    public void anAddedCircuitIsSentAndReadBack() throws Exception
    {
        showCircuits();
        final List rows = treeRows("slot2");
        final int chosenRow = rows.indexOf(rows.stream().filter(row -> ((String) row).startsWith("Trib 2 to link|")).findFirst().get());
        final TreeTable tree = fromEventThread(() -> panel.getCircuitTree());
        onEventThread(() -> tree.tree.setSelectionRow(chosenRow));
        // An alarm raised on a card changes the terminal's nodes: the circuits are taken again.
        final AtomicInteger reads = new AtomicInteger();
        circuits.onItemAdded(event -> reads.incrementAndGet());
        terminal.setValue("slot5", Attributes.ALARM_STATES.id, "0", "01 00 00 00");
        await("the circuits taken again", () -> reads.get() > 0);
        assertSame(tree, fromEventThread(() -> panel.getCircuitTree()));
        ResourceNode chosen = (ResourceNode) fromEventThread(() -> tree.tree.getSelectionPath().getLastPathComponent());
        assertEquals("", chosen.resolve(chosen).toText());

        assertNotNull(fromEventThread(() -> panel.addCircuit()));
        assertTrue(model.isDirty());
        assertTrue(hasRow(treeRows("slot2"), "Circuit 1|", ""));

        assertEquals(2, send(model).type);
        assertEquals("slot2", terminal.getValue("terminal", 701, "5"));
        assertEquals("Circuit 1", terminal.getValue("terminal", 700, "5"));

        onEventThread(() -> model.refreshAll());
        await("the circuit read back", () -> hasRow(treeRows("slot2"), "Circuit 1|", "|Port 4| to |"));
        assertFalse(model.isDirty());
    }
}
