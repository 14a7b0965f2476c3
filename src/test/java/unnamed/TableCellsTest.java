package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import wmt.common.framework.EventOID;

/**
 * Each kind of table column shows the value its model holds, and an edit in its editor reaches
 * the model: the renderers and editors that ColumnRenderers installs, and the bindings of
 * ColumnGroup.
 */
public class TableCellsTest {
    private static final int RANGE = 0, CHOICE = 1, ICONS = 2, CHECK = 3, VLANS = 4, NAME = 5, ADDRESS = 6;

    private Cells model;
    private SizingTable table;

    /** A table model over an ObservableTableModel whose cells are the rows it was given. */
    private static final class Cells extends ObservableTableModel {
        final List edits = new ArrayList();

        Cells() {
            super(new Context() {
                public String describe() {
                    return "cells";
                }

                public ProtectionListener getDetails() {
                    return null;
                }
            });
        }

        public Object getCell(int row, int column) {
            return valueAt(row, column);
        }

        public void onRowsChanged() {
            edits.add(Boolean.TRUE);
        }
    }

    @Before
    public void setUp() {
        model = new Cells();
        model.addColumn("VLAN ID", true, new ComboColumn(
                new BoundedDecimal(new BigDecimal(0), new BigDecimal(4095), new BigDecimal(1), 0, false), "Tag"));
        model.addColumn("Priority", true, new ObjectArrayValue(new Object[] { "Low", "Medium", "High" }));
        model.addColumn("Alarms", false, new LabelColumn(new Dimension(16, 16), 3));
        model.addColumn("Enabled", true, new HelpText("Disabled - carries no traffic", "Enabled - carries traffic"));
        model.addColumn("VLAN Membership", true, new DefaultAction());
        model.addColumn("Name", true, new IntKey(8));
        model.addColumn("Next Hop", true, new ObjectColumn(DefaultAddress.ZERO));
        model.setRows(new Object[] { new Integer(5), "Medium",
                new CellData[] { AlarmSeverity.major, AlarmSeverity.minor }, Boolean.TRUE, "1,3", "port",
                new Direction("10.0.0.1") });
        table = new SizingTable(model.getTableModel(), true);
        new ColumnRenderers().configureColumns(model, table);
    }

    private Component render(int column) {
        return table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
    }

    private Component startEdit(int column) {
        assertTrue(table.editCellAt(0, column));
        return table.getEditorComponent();
    }

    private Object stopEdit(int column) {
        TableCellEditor editor = table.getCellEditor();
        if (editor != null) {
            editor.stopCellEditing();
        }
        assertFalse(table.isEditing());
        return table.getValueAt(0, column);
    }

    @Test
    public void rangeCellsAreClampedAndKeepTheirClass() {
        JTextComponent shown = (JTextComponent) render(RANGE);
        assertEquals("5", shown.getText());
        assertTrue(shown.getToolTipText().indexOf("Maximum: 4095") >= 0);

        ((JTextComponent) startEdit(RANGE)).setText("12");
        assertEquals(new Integer(12), stopEdit(RANGE));
        ((JTextComponent) startEdit(RANGE)).setText("5000");
        assertEquals(new Integer(4095), stopEdit(RANGE));
        // Each edit reached the model through its cells.
        assertEquals(2, model.edits.size());
        assertEquals(new Integer(4095), model.getCell(0, RANGE));
    }

    @Test
    public void choiceCellsTakeTheItemPicked() {
        assertEquals("Medium", ((JLabel) render(CHOICE)).getText());

        JComboBox combo = (JComboBox) startEdit(CHOICE);
        assertEquals("Medium", combo.getSelectedItem());
        combo.setSelectedItem("High");
        assertEquals("High", stopEdit(CHOICE));
        assertEquals("High", model.getCell(0, CHOICE));
    }

    @Test
    public void iconCellsShowOneIconPerItemAndReserveTheRest() {
        JComponent row = (JComponent) render(ICONS);
        int icons = 0;
        for (int i = 0; i < row.getComponentCount(); i++) {
            Component c = row.getComponent(i);
            if (c instanceof JLabel && ((JLabel) c).getIcon() != null) {
                icons++;
            }
        }
        assertEquals(2, icons);
        assertEquals("EnumerationSet Major Minor Blank ", row.getAccessibleContext().getAccessibleDescription());
        assertTrue(row.getToolTipText().indexOf(AlarmSeverity.minor.getDescription()) >= 0);
        assertFalse(table.isCellEditable(0, ICONS));
    }

    @Test
    public void checkCellsToggleAndTellTheirState() {
        JCheckBox shown = (JCheckBox) render(CHECK);
        assertTrue(shown.isSelected());
        assertEquals("Enabled - carries traffic", shown.getToolTipText());

        ((JCheckBox) startEdit(CHECK)).doClick();
        assertEquals(Boolean.FALSE, stopEdit(CHECK));
        assertEquals("Disabled - carries no traffic", ((JCheckBox) render(CHECK)).getToolTipText());
    }

    @Test
    public void textCellsTakeTheTypedList() {
        assertEquals("1,3", ((JTextComponent) render(VLANS)).getText());

        ((JTextComponent) startEdit(VLANS)).setText("5-7,9");
        assertEquals("5-7,9", stopEdit(VLANS));
        assertEquals("5-7,9", ((JTextComponent) render(VLANS)).getText());
    }

    @Test
    public void boundedTextCellsCutTheTextToTheirLength() {
        assertEquals("port", ((JLabel) render(NAME)).getText());

        ((JTextComponent) startEdit(NAME)).setText("uplink-to-site-b");
        assertEquals("uplink-t", stopEdit(NAME));
    }

    @Test
    public void addressCellsTakeOnlyAcceptedAddresses() {
        assertEquals("10.0.0.1", ((JTextComponent) render(ADDRESS)).getText());

        ((JTextComponent) startEdit(ADDRESS)).setText("192.168.1.1");
        assertEquals(new Direction("192.168.1.1"), stopEdit(ADDRESS));
        ((JTextComponent) startEdit(ADDRESS)).setText("192.168.1.300");
        assertEquals(new Direction("192.168.1.1"), stopEdit(ADDRESS));
    }

    @Test
    public void statusTreeNodesTellTheirEntrysState() {
        TrackedEntry entry = new TrackedEntry(
                new EventDescriptor(new EventOID("7.4.1.1.1"), 3, "Link", AlarmSeverity.major));
        ToggleBase node = new ToggleBase(entry);
        JTree tree = new JTree(node);
        StatusTreeCellRenderer renderer = new StatusTreeCellRenderer();

        renderer.getTreeCellRendererComponent(tree, node, false, false, true, 0, false);
        assertEquals("Link", renderer.getText());
        assertEquals("Link is inactive", renderer.getToolTipText());

        entry.version++;
        renderer.getTreeCellRendererComponent(tree, node, false, false, true, 0, false);
        assertEquals("Link is active (and has changed state since last history reset)", renderer.getToolTipText());
        assertEquals("1:1:Link", renderer.getAccessibleContext().getAccessibleDescription());

        entry.markSaved();
        renderer.getTreeCellRendererComponent(tree, node, false, false, true, 0, false);
        assertEquals("Link is active", renderer.getToolTipText());
    }

    @Test
    public void decimalBindingShowsAndTakesTheParameter() {
        DecimalParameter rate = new DecimalParameter(new BigDecimal("2.5"), 2, new BigDecimal("0.25"),
                BigDecimal.ZERO, BigDecimal.TEN);
        BoundedTextField field = new BoundedTextField();
        ColumnGroup group = new ColumnGroup();
        group.bindCheckBox(field, rate);
        assertEquals("2.50", field.getText());

        field.setText("3.75");
        KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_ENTER, '\n');
        KeyListener[] keys = field.getKeyListeners();
        for (int i = 0; i < keys.length; i++) {
            keys[i].keyReleased(enter);
        }
        assertEquals(new BigDecimal("3.75"), rate.getValue());

        rate.setValue(new BigDecimal("1"));
        assertEquals("1.00", field.getText());
        group.unbindAll();
    }

    @Test
    public void switchBindingFollowsBothWays() {
        ObservableBoolean power = new ObservableBoolean(false);
        FocusCheckBox box = new FocusCheckBox();
        ColumnGroup group = new ColumnGroup();
        group.bindLabel(box, power);
        assertFalse(box.isSelected());

        power.setOn(true);
        assertTrue(box.isSelected());
        box.doClick();
        assertFalse(power.isOn());

        group.unbind(box);
        power.setOn(true);
        assertFalse(box.isSelected());
    }

    /** The sorted view follows rows deleted from and inserted into the middle of its model. */
    @Test
    public void sortedViewFollowsRowsDeletedAndInserted() {
        DefaultTableModel names = new DefaultTableModel(new Object[][] {{"c"}, {"a"}, {"d"}, {"b"}}, new Object[] {"name"});
        SortedTableModel view = new SortedTableModel(names);
        names.removeRow(1);
        assertEquals(3, view.getRowCount());
        assertEquals("b", view.getValueAt(2, 0));
        names.insertRow(1, new Object[] {"e"});
        List shown = new ArrayList();
        for (int row = 0; row < view.getRowCount(); row++) {
            shown.add(view.getValueAt(row, 0));
        }
        assertEquals("[c, e, d, b]", shown.toString());
    }
}
