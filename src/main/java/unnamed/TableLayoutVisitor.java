package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Lays tables out for export: the tables of a screen, each with its title, and the heading values
 * that go with them (terminal, site, address, module, from {@link #mapSource}). Its button saves
 * them to a file the user picks, as text with comma-separated values, each cell as the table
 * shows it.
 */
public class TableLayoutVisitor
{
    /** Saves the tables; placed by the screen that holds them. */
    public final JButton button = new JButton(Messages.get("COMMON_SAVE_AS"));
    /** Gives the heading values, asked at each save; none when null. */
    public MapSource mapSource;
    private final List tables = new ArrayList();
    private final List titles = new ArrayList();

    public TableLayoutVisitor()
    {
        button.setName("SaveTables");
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                save();
            }
        });
    }

    /** Adds a table to the ones saved, under a title. */
    public final void addTable(JTable table, String title)
    {
        tables.add(table);
        titles.add(title);
    }

    /** Same as {@link #addTable(JTable, String)}. */
    public final void visitTable(JTable table, String title)
    {
        addTable(table, title);
    }

    /** Forgets the tables added. */
    public final void reset()
    {
        tables.clear();
        titles.clear();
    }

    /** Puts the terminal's and the node's names into the heading map. */
    public static void fill(Map map, Badge node, SiteIdentity identity, ComponentModel model)
    {
        map.put(ModuleInfoProvider.terminalKey, identity.getName());
        map.put(ModuleInfoProvider.siteKey, identity.getSite());
        map.put(ModuleInfoProvider.ipKey, model.getAddress() != null ? model.getAddress().asString() : "");
        map.put(ModuleInfoProvider.moduleNameKey, node.getLabel());
    }

    /** Asks for a file and writes the tables to it. */
    private void save()
    {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showSaveDialog(button) != JFileChooser.APPROVE_OPTION)
            return;
        File file = chooser.getSelectedFile();
        try
        {
            Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try
            {
                write(out);
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
            JOptionPane.showMessageDialog(button, e.getMessage(), Messages.get("COMMON_SAVE_AS"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Writes the heading values (one "key","value" line each), then each table: its title, its
     * column names and its rows, the cells as the table's renderers show them.
     */
    public final void write(Writer out) throws IOException
    {
        if (mapSource != null)
        {
            for (Iterator i = mapSource.get().entrySet().iterator(); i.hasNext();)
            {
                Map.Entry entry = (Map.Entry) i.next();
                out.write(quote(entry.getKey()) + "," + quote(entry.getValue()) + "\n");
            }
        }
        for (int t = 0; t < tables.size(); t++)
        {
            JTable table = (JTable) tables.get(t);
            out.write("\n" + quote(titles.get(t)) + "\n");
            StringBuffer line = new StringBuffer();
            for (int c = 0; c < table.getColumnCount(); c++)
                line.append(c > 0 ? "," : "").append(quote(table.getColumnName(c)));
            out.write(line + "\n");
            for (int r = 0; r < table.getRowCount(); r++)
            {
                line = new StringBuffer();
                for (int c = 0; c < table.getColumnCount(); c++)
                    line.append(c > 0 ? "," : "").append(quote(cellText(table, r, c)));
                out.write(line + "\n");
            }
        }
    }

    /** The text a cell shows: its renderer's label text, or its value. */
    private static String cellText(JTable table, int row, int column)
    {
        TableCellRenderer renderer = table.getCellRenderer(row, column);
        Component c = table.prepareRenderer(renderer, row, column);
        if (c instanceof javax.swing.JLabel)
            return ((javax.swing.JLabel) c).getText();
        Object value = table.getValueAt(row, column);
        return value == null ? "" : value.toString();
    }

    private static String quote(Object value)
    {
        String text = value == null ? "" : value.toString();
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }

    /** Puts the module's display values (terminal, site, address, module) into the map. */
    public static void fillInfo(Map map, ModuleInfoProvider provider)
    {
        provider.fillInfo(map);
    }
}
