/*
 * Swing panel showing PRBS G.821 counters in a nine-row, two-column table with a status line below
 * it. setData writes each count or ratio into its fixed row using the StatusData formats and then
 * keeps the data; setPatternLoss stores a flag. Both then call updateStatus, which derives the
 * status text and icon from the flag first and from the data second. Reset notifies the caller's
 * listener and also clears the table by setting a fresh StatusData.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class StatusPanel extends BasePanel {

  private final SizingTable table = new SizingTable();
  private DynamicTableModel model;
  private JLabel titleLabel = new JLabel("PRBS Test G.821 Data:");
  private JLabel noteLabel = new JLabel();
  private JLabel statusLabel = new JLabel();
  /**
   * Starts as false with an empty StatusData, so updateStatus has data to check even if
   * setPatternLoss is called before setData.
   */
  private boolean patternLoss = false;
  private StatusData data = new StatusData();

  public StatusPanel(final ActionListener resetListener) {
    initTable();

    final JButton reset;

    reset = new JButton("Reset");
    reset.addActionListener(resetListener);
    // Besides notifying the caller's listener, Reset clears the displayed values by setting a
    // fresh StatusData, which also refreshes the status line.
    reset.addActionListener(new ActionListener() {
      public final void actionPerformed(final ActionEvent go) {
        setData(new StatusData());
      }
    });

    noteLabel.setText("PRBS can only be active on one tributary at a time.");
    noteLabel.setFont(AppStyles.getControlFont());
    noteLabel.setIcon(IconLoader.ICON_RESET.load(this));

    final JScrollPane scroller;

    scroller = new JScrollPane();
    scroller.getViewport().setLayout(new FormLayout());
    scroller.getViewport().add(table, new GridBagSpec(0, 0, 1, 1, 1.0D, 1.0D, 18, 1,
        new Insets(0, 0, 0, 0), 0, 0));

    this.setLayout(new FormLayout());
    titleLabel.setFont(AppStyles.getControlFont());
    // Grid rows: title at 0, table at 1 spanning two columns, status label and Reset side by side
    // at 2, note at 3 spanning two columns.
    add(titleLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    add(scroller, new GridBagSpec(0, 1, 2, 1, 1.0D, 1.0D, 18, 0, new Insets(6, 0, 0, 0), 0, 0));
    add(reset, new GridBagSpec(1, 2, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(6, 6, 0, 0), 0, 0));
    add(statusLabel, new GridBagSpec(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 0, 0, 0), 0, 0));
    add(noteLabel, new GridBagSpec(0, 3, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 0, 0, 0), 0, 0));

    final String id;

    // One formatted id of this panel serves as the tooltip for the title, the table and the status
    // label.
    id = ObjectFormatter.formatObject(this);
    reset.setToolTipText("Reset the collected G.821 data");
    reset.setMnemonic('S');
    titleLabel.setToolTipText(id);
    table.setToolTipText(id);
    statusLabel.setToolTipText(id);
  }

  public final void setData(final StatusData newData) {
    Validation.check(newData);

    // Row indices must match initTable: 0 is elapsed, 1 and 2 are available and unavailable, and 3
    // to 8 are count and ratio pairs for bit errors, errored seconds and severely errored seconds.
    setRowValue(3, StatusData.countFormat().format(newData.bitErrors));
    setRowValue(4, StatusData.ratioFormat().format(newData.bitErrorRatio));
    setRowValue(5, StatusData.countFormat().format(newData.errored));
    setRowValue(6, StatusData.ratioFormat().format(newData.erroredRatio));
    setRowValue(7, StatusData.countFormat().format(newData.severe));
    setRowValue(8, StatusData.ratioFormat().format(newData.severeRatio));
    setRowValue(1, StatusData.countFormat().format(newData.available));
    setRowValue(2, StatusData.countFormat().format(newData.unavailable));
    setRowValue(0, StatusData.countFormat().format(newData.elapsed));

    // The data is stored only after every row is written, and updateStatus then reads it.
    data = newData;
    updateStatus();
  }

  public final void setPatternLoss(boolean flag) {
    patternLoss = flag;

    updateStatus();
  }

  private void initTable() {
    model = new DynamicTableModel();
    model.addColumn("G.821 Data", false, false, null);
    model.addColumn("Values", false, false, null);
    // Nine blank rows give setRowLabel and setRowValue the indices 0 to 8.
    model.addRows(9, new Object[] {"", ""});

    setRowLabel(3, "Bit Errors");
    setRowLabel(4, "Bit Error Ratio");
    setRowLabel(5, "Errored Seconds (ES)");
    setRowLabel(6, "Errored Seconds Ratio");
    setRowLabel(7, "Severely Errored Seconds (SES)");
    setRowLabel(8, "Severely Errored Seconds Ratio");
    setRowLabel(1, "Available Seconds (AS)");
    setRowLabel(2, "Unavailable Seconds (US)");
    setRowLabel(0, "Elapsed Seconds");

    table.setModel(model);
    table.setColumnWidth(0, 190);
    table.setColumnWidth(1, 70);
    table.setTableHeader(null);

    final Color VALUE_COLOR;

    VALUE_COLOR = AppStyles.getColor("LiveDataValues");

    final DefaultTableCellRenderer valueColumnRenderer;

    // Both columns use striped renderers with the Highlight color and argument 3; only the value
    // column is right-aligned and coloured LiveDataValues.
    valueColumnRenderer = new StripedTableCellRenderer(AppStyles.getColor("Highlight"), 3);
    valueColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    valueColumnRenderer.setForeground(VALUE_COLOR);

    final DefaultTableCellRenderer labelColumnRenderer;

    labelColumnRenderer = new StripedTableCellRenderer(AppStyles.getColor("Highlight"), 3);
    table.getColumnModel().getColumn(0).setCellRenderer(labelColumnRenderer);
    table.getColumnModel().getColumn(1).setCellRenderer(valueColumnRenderer);
  }

  private void setRowLabel(int row, String label) {
    model.setCell(label, row, 0);
  }

  private void setRowValue(int row, Object value) {
    model.setCell(value, row, 1);
  }

  private void updateStatus() {

    final IconFactory img;
    final String text;

    // Pattern loss outranks counted errors: while the flag is set, data with errors still shows
    // Pattern loss detected.
    if (patternLoss) {
      text = "Pattern loss detected";
      img = IconLoader.ICON_ERROR;

    } else if (data.hasErrors()) {
      text = "Errors detected";
      img = IconLoader.ICON_ERROR;
    } else {
      text = "OK";
      img = IconLoader.ICON_OK;
    }

    final ImageIcon icon;

    icon = img.load(this);
    statusLabel.setText(text);
    statusLabel.setIcon(icon);
  }
}
