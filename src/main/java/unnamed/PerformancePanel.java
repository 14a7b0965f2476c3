/*
 * Builds a Swing panel that shows a ProcessGroup as a table with one row per task, a hidden
 * warning label above it, and Start, Stop and Clear buttons. The cells come from
 * PerformanceTableModel, which reads the group live through the static accessors at the end of
 * this class. Column 0 is drawn by the local item renderer and the value columns by
 * ResultCellRenderer. Both shade rows in bands of three and colour flagged rows with non-zero
 * values in the error colour. A callback registered with VisibilityTracker does all later
 * refreshing: warning visibility, viewport size, button states and a table-model change event.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PerformancePanel {
    public final BasePanel layoutPanel;

    private final ProcessGroup model;
    private final VisibilityTracker modelRefresher;
    /**
     * Row count seen by the last resizeViewport call. It starts at 0, so an empty table does not
     * trigger a resize until rows appear.
     */
    private int rowCount;
    public final JButton startButton;
    public final JButton stopButton;
    public final JButton clearButton;

    private final ButtonBar buttonBar;
    private final JTable table;
    private JScrollPane scrollPane;
    private final JLabel warningLabel;

    public PerformancePanel(ProcessGroup snapshot, StyleSource colorsObj) {
        layoutPanel = new BasePanel(new FormLayout());
        modelRefresher = new VisibilityTracker();

        // JTable rebuilds its columns, with default widths, whenever the model structure changes.
        // Re-applying fitColumns after each rebuild keeps the fixed widths.
        table = new JTable() {

            public final void createDefaultColumnsFromModel() {
				super.createDefaultColumnsFromModel();
				PerformancePanel.this.fitColumns();
            }
        };
        buttonBar = new ButtonBar(true);
        warningLabel = new JLabel(Messages.get("PERF_RESTART_WARN"),
                IconLoader.WARNING.getIcon(), SwingConstants.LEFT);
        table.setBorder(BorderFactory.createEtchedBorder());
        table.getTableHeader().setReorderingAllowed(false);

        this.model = snapshot;

        final GridBagBuilder warningBuilder = new GridBagBuilder(0, 1);
        layoutPanel.add(warningLabel, warningBuilder.constraints);
        warningLabel.setName("discontinuityWarning");
        // Stays hidden until the refresher callback finds the group not all ready.
        warningLabel.setVisible(false);

        table.setName("performance");
        // The table model reads this.model through getModel, so model must be assigned before the
        // table is given this model.
        final PerformanceTableModel tableModel = new PerformanceTableModel(this);
        table.setModel(tableModel);


        // Renders the item column and marks rows whose flagged values are non-zero
        class ItemCellRenderer extends DefaultTableCellRenderer {
			private final PerformanceTableModel tableModel;

			public ItemCellRenderer(PerformanceTableModel tableModel) {
				this.tableModel = tableModel;
			}

			public final Component getTableCellRendererComponent(
                    JTable table0, Object value, boolean selected,
                    boolean hasFocus, int row, int column) {
                final JLabel c = (JLabel) super.getTableCellRendererComponent(table0, value, selected, hasFocus, row, column);

                // Only column 0 is registered for this renderer, and its values are the row's
                // PerfRow, so the cast holds there.
                final PerfRow tip = (PerfRow) value;
                final String s = tip.tooltip;
				String s2 = TextUtils.toHtml(s);
				c.setToolTipText(s2);
                if (!selected) {
                    final Color background = table0.getBackground();
                    final Color color = PerformancePanel.shadeColor(background, row);
					final Color c2 = color;
					Color d2 = c2;
					c.setBackground(d2);
                }
                final PerfRow item = tableModel.getRowItem(row);
                boolean flag = false;
                // Only flagged rows are scanned. Column 0 holds a PerfRow and any other
                // non-ValueFilter value is skipped, so just ValueFilter cells can set the flag.
                if (item.flagged) {
                    for (int s1 = 0; s1 < tableModel.getColumnCount(); s1++) {
                        final Object value1 = tableModel.getValueAt(row, s1);
                        if (!(value1 instanceof ValueFilter)) {
                            continue;
                        }
                        final ValueFilter result = (ValueFilter) value1;
                        Object s3;
						// An unavailable filter counts as no value and can never flag the row.
						if (!result.isAvailable()) {
                            s3 = null;
                        } else {
                            s3 = result.getValue();
                        }
                        // A value of 0.0 leaves the row in the normal colour; a value such as 3
                        // sets the flag and stops the scan at that cell.
                        if (s3 instanceof ExactNumber
                                && ((ExactNumber) s3)
                                        .compareTo(new ExactNumber(0.0D)) != 0) {
                            flag = true;
                            break;
                        }
                    }
                }

				if (flag) {
					final Color color2 = AppStyles.getColor("Error");
					final Color c3 = color2;
					Color d3 = c3;
					c.setForeground(d3);
				} else {
					// The renderer reuses one label for every cell, so the foreground must be
					// reset here. Otherwise the error colour from a flagged row would carry over
					// to the next cell drawn.
					final Color foreground = table0.getForeground();
					final Color foreground2 = foreground;
					Color d4 = foreground2;
					c.setForeground(d4);
				}
                return c;
            }

        }
        final ItemCellRenderer finalRenderer = new ItemCellRenderer(tableModel);
        
        
        // getColumnClass reports PerfRow for column 0 and ExactNumber for every other column, so
        // these two registrations cover all columns.
        table.setDefaultRenderer(PerfRow.class, finalRenderer);
        
        table.setDefaultRenderer(ExactNumber.class, new ResultCellRenderer(tableModel, colorsObj));
        this.scrollPane = new JScrollPane(table);
        final GridBagBuilder builder = new GridBagBuilder(0, 0);
        layoutPanel.add(scrollPane, builder.fillHorizontalWeighted().constraints);
        // 0 is ListSelectionModel.SINGLE_SELECTION.
        table.getSelectionModel().setSelectionMode(0);
        // 2 is JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS.
        table.setAutoResizeMode(2);
        // Each button acts on the group and then re-reads its state through refreshButtons, so
        // enabled flags follow model.started without waiting for the refresher.
        startButton = buttonBar.createButton(Messages.get("COMMON_START"),
                new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
				PerformancePanel.getModel(PerformancePanel.this).start();
                PerformancePanel.refreshButtonsOf(PerformancePanel.this);
            }

        });
        // All three buttons start disabled until the first refresh sets them from the group's
        // state.
        buttonBar.panel.setButtonEnabled(startButton, false);
        stopButton = buttonBar.createButton(Messages.get("COMMON_STOP"),
                new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
				PerformancePanel.getModel(PerformancePanel.this).stop();
                PerformancePanel.refreshButtonsOf(PerformancePanel.this);
            }

        });
        buttonBar.panel.setButtonEnabled(stopButton, false);
        clearButton = buttonBar.createButton(Messages.get("COMMON_CLEAR"),
                new ActionListener() {
            public final void actionPerformed(ActionEvent actionevent) {
				PerformancePanel.getModel(PerformancePanel.this).reset();
                PerformancePanel.refreshButtonsOf(PerformancePanel.this);
            }

        });
        buttonBar.panel.setButtonEnabled(clearButton, false);
        // The warning shows while any part of the group is not ready. fireModelChanged re-posts
        // itself to the event dispatch thread if the tracker calls back from another thread.
        modelRefresher.attach(model, layoutPanel, new Callback() {
            public final void run() {
				PerformancePanel.getWarningLabel(PerformancePanel.this).setVisible(!PerformancePanel.getModel(PerformancePanel.this).isAllReady());
                PerformancePanel.resizeViewportOf(PerformancePanel.this);
                PerformancePanel.refreshButtonsOf(PerformancePanel.this);
                tableModel.fireModelChanged();
            }

        });
        buttonBar.addSpacer();
    }

    /**
     * Start and Stop are always opposite, driven by model.started. Clear depends only on
     * anyActive, so it can be enabled while the group is stopped.
     */
    private void refreshButtons() {
        buttonBar.panel.setButtonEnabled(startButton, !model.started);
        buttonBar.panel.setButtonEnabled(stopButton, model.started);
        buttonBar.panel.setButtonEnabled(clearButton, model.anyActive());
    }

    /**
     * Work is done only when the row count changed since the last call, which avoids relayout on
     * every refresh.
     */
    private void resizeViewport() {
        final int i = table.getRowCount();
        int i2 = i;
        if (i != rowCount) {
            rowCount = i2;
            // Setting the viewport to the table's full preferred size lets the scroll pane grow
            // with the rows. Revalidating both the table and the outer panel makes the new size
            // take effect in the layout.
            table.setPreferredScrollableViewportSize(table
                    .getPreferredSize());
            table.revalidate();
            layoutPanel.revalidate();
        }
    }

    public final void fitColumns() {
        // JTable's own constructor already calls createDefaultColumnsFromModel before the table
        // field is assigned, so without this check the override would dereference null.
        if (table != null) {
            final TableColumnModel tablecolumnmodel = table
                    .getColumnModel();
			// Fixed preferred widths: 185 pixels for the item column and 70 for each value column.
			tablecolumnmodel.getColumn(0).setPreferredWidth(185);
            for (int i = 1; i < tablecolumnmodel.getColumnCount(); i++) {
                final TableColumn tablecolumn = tablecolumnmodel
                        .getColumn(i);
                tablecolumn.setPreferredWidth(70);
            }
        }
    }

    public final void layoutButtons(ButtonSizer buttonsizer) {
        buttonsizer.sizeButton(startButton, 83);
        buttonsizer.sizeButton(stopButton, 80);
        buttonsizer.sizeButton(clearButton, 76);
    }

    public final void layoutTable(TableLayoutVisitor visitor) {
        visitor.visitTable(table, model.name);
    }

    public final Component getButtonPanel() {
        return buttonBar.panel;
    }

    // Darkens every other group of three rows
    private static Color shade(Color color, int i) {
        // Rows 0-2 give 0/3 = 0 (even), so the factor is 1.0. Rows 3-5 give 1 (odd), so the factor
        // is 0.9 and white 255 becomes 229. Rows 6-8 return to 1.0. The returned colour is opaque,
        // since it is built from RGB only.
        double factor = (i / 3) % 2 != 0 ? 0.9D : 1.0D;
        int red = Math.max((int) ((double) color.getRed() * factor), 0);
        int green = Math.max((int) ((double) color.getGreen() * factor), 0);
        int blue = Math.max((int) ((double) color.getBlue() * factor), 0);
        return new Color(red, green, blue);
    }

    /**
     * This accessor and the static ones below give the anonymous listeners, the callback and the
     * renderers access to private members.
     */
    public static ProcessGroup getModel(PerformancePanel performancepanel) {
        return performancepanel.model;
    }

    public static void refreshButtonsOf(PerformancePanel performancepanel) {
        performancepanel.refreshButtons();
    }

    public static JLabel getWarningLabel(PerformancePanel performancepanel) {
        return performancepanel.warningLabel;
    }

    public static void resizeViewportOf(PerformancePanel performancepanel) {
        performancepanel.resizeViewport();
    }

    public static Color shadeColor(Color color, int i) {
        return shade(color, i);
    }

}
