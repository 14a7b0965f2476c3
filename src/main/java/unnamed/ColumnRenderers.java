/*
 * Gives each table column an editor and renderer chosen by the kind of cell its model column
 * reports, then sizes some columns. The renderers map links a column class to an integer passed to
 * SizingTable.fitColumn. configureColumns walks the view columns, and applyColumnClass fits only
 * the classes registered in that map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class ColumnRenderers {
  /**
   * Keys are Class objects and values are Integer sizes; a class missing from this map is never
   * fitted.
   */
  private Map renderers;
  
  public ColumnRenderers() {
    renderers=new HashMap();
    // ObjectArrayValue, DefaultAction and IntKey columns also pass through applyColumnClass, but
    // they are skipped unless registered later.
    registerColumnClass(ComboColumn.class, 5);
    registerColumnClass(HelpText.class, 0);
    registerColumnClass(LabelColumn.class, 5);
  }
  
  /**
   * Registering the same class again replaces its size.
   */
  public final void registerColumnClass(Class column, int size) {
    renderers.put(column, new Integer(size));
  }
  
  public final void configureColumns(PortProvider provider, SizingTable table) {
    TableColumn column;
    for (int i=0; i < table.getColumnCount(); ++i) {
      // The provider is queried by model index, while the column model and fitting use the view
      // index, so reordered columns still get the right kind.
      int modelColumn=table.convertColumnIndexToModel(i);
      if (provider.isPortEnabled(modelColumn)) {
        column=table.getColumnModel().getColumn(i);
        CellKind port=provider.getPort(modelColumn);
        if ((port instanceof ComboColumn)) {
          ComboColumn combo=(ComboColumn)port;
          column.setCellEditor(new RangeCellEditor(combo.range, combo.valueClass));
          column.setCellRenderer(new RangeCellRenderer(combo.range, combo.valueClass));
          applyColumnClass(table, i, ComboColumn.class);
        }else if ((port instanceof ObjectArrayValue)) {
          ObjectArrayValue arrayValue=(ObjectArrayValue)port;
          column.setCellEditor(new ComboBoxCellEditor(arrayValue.values));
          column.setCellRenderer(new CheckRenderer(arrayValue.sorted, arrayValue.immutable));
          applyColumnClass(table, i, ObjectArrayValue.class);
        }else if ((port instanceof LabelColumn)) {
          LabelColumn labelColumn=(LabelColumn)port;
          column.setCellRenderer(new EnumerationCellRenderer(labelColumn.labels, labelColumn.values, 1, 1, 2, 0, 1));
          applyColumnClass(table, i, LabelColumn.class);
        }else if ((port instanceof HelpText)) {
          HelpText helpText=(HelpText)port;
          column.setCellEditor(new CheckBoxCellEditor());
          column.setCellRenderer(new TextRenderer(helpText));
          applyColumnClass(table, i, HelpText.class);
        }else if ((port instanceof DefaultAction)) {
          column.setCellEditor(new TextCellEditor());
          column.setCellRenderer(new TextCellRenderer());
          applyColumnClass(table, i, DefaultAction.class);
        }else if ((port instanceof IntKey)) {
          IntKey intKey=(IntKey)port;
          column.setCellEditor(new BoundedTextCellEditor(intKey.value));
          column.setCellRenderer(new ListRenderer());
          applyColumnClass(table, i, IntKey.class);
        }else if ((port instanceof NamedValue)) {
          // NamedValue and ObjectColumn columns get an editor and a renderer but no
          // applyColumnClass call, so their width is left as it was.
          NamedValue namedValue=(NamedValue)port;
          column.setCellRenderer(new ButtonCellRenderer(namedValue.text));
          column.setCellEditor(new ImageEditor(namedValue.text));
        }else if ((port instanceof ObjectColumn)) {
          DefaultAddress objCol=((ObjectColumn)port).value;
          column.setCellRenderer(new IpAddressCellRenderer(objCol));
          column.setCellEditor(new ObjectEditor(objCol));
        }else {
          assert false;
        } 
      }else {
        // A column whose port is disabled keeps its current editor and renderer, and is fitted by
        // the table's own column class if that class is registered.
        applyColumnClass(table, i, table.getColumnClass(i));
      } 
    } 
  }
  
  /**
   * Installs the same editor instance on every view column whose port is an instance of
   * columnClass; renderers and widths are left unchanged.
   */
  public static void setEditorFor(SizingTable table, PortProvider provider, Class columnClass, TableCellEditor editor) {
    for (int i=0; i < table.getColumnCount(); ++i) {
      if (columnClass.isInstance(provider.getPort(table.convertColumnIndexToModel(i)))) {
        TableColumn column=table.getColumnModel().getColumn(i);
        column.setCellEditor(editor);
      } 
    } 
  }
  
  /**
   * The stored integer becomes fitColumn's third argument, while the other arguments are fixed at
   * 0 and true.
   */
  private void applyColumnClass(SizingTable table, int column, Class columnClass) {
    if (renderers.containsKey(columnClass)) {
      table.fitColumn(column, 0, ((Integer)renderers.get(columnClass)).intValue(), true);
    } 
  }
}
