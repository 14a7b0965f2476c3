/*
 * Lays out numeric readouts from a ChartBuilder in a white panel that uses FormLayout. Chart
 * groups run across the panel, three grid columns each. Channel labels form row blocks down the
 * panel, one series per row. The constructor runs buildGroups, buildColumnHeaders and
 * buildGroupHeaders in that order. buildGroups collects the non-empty groups and merges channels
 * into Column entries. The other two passes place the headers and the cells, and they depend on
 * both of those lists. setPosition pushes a SampleRange into every ReadoutLabels cell, then
 * recomputes each block's totals.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class GridPanel implements ViewComponent {
   private static final Insets labelInsets = new Insets(0, 3, 0, 0);
   private static final Insets groupInsets = new Insets(3, 3, 0, 0);
   private static final Insets defaultInsets = new Insets(0, 3, 0, 0);
   /**
    * Context taken from the ChartBuilder and handed to every ReadoutLabels this panel creates.
    */
   private final TimelineSource dataSource;
   /**
    * Groups with at least one non-empty channel, in their original order. Their count sets the
    * panel width, at three grid columns per group plus one spacer column.
    */
   private final List nonEmptyGroups = new ArrayList();
   /**
    * One Column per distinct channel label across all groups, in the order first met.
    * buildColumnHeaders and buildRows walk this same list, so their row numbers line up.
    */
   private final List columns = new ArrayList();
   private final JPanel panel;
   /**
    * Every ReadoutLabels created by addCell, updated on each setPosition.
    */
   private final List cells;
   /**
    * One Totals per pair of group and Column, created in buildRows even when it ends up with no
    * cells.
    */
   private final List rowUpdaters;

   public GridPanel(final ChartBuilder chartBuilder) {
      this.panel = new JPanel(new FormLayout());
      this.cells = new ArrayList();
      this.rowUpdaters = new ArrayList();
      this.dataSource = chartBuilder.context;
      this.panel.setBackground(Color.WHITE);
      buildGroups(chartBuilder.groups);
      buildColumnHeaders();
      buildGroupHeaders();
      Layouter.apply(this.panel, AppStyles.getDialogFont());
   }

   public final void setPosition(final SampleRange displayUpdate) {
      for (final Iterator iterator = this.cells.iterator(); iterator.hasNext();) {
         final ReadoutLabels cell = (ReadoutLabels) iterator.next();
         // Cells are updated before the totals, so updateTertiaries sums the lastValue each cell
         // has just taken from this update.
         cell.update(displayUpdate);
      }
      final Iterator iterator2 = this.rowUpdaters.iterator();
      while (iterator2.hasNext()) {
         final Totals totals = (Totals) iterator2.next();
         totals.updateTertiaries();
      }
   }

   private void buildGroups(final List groups) {
      final Iterator iterator = groups.iterator();
      while (iterator.hasNext()) {
         final ChartGroup chartGroup = (ChartGroup) iterator.next();
         buildGroup(chartGroup);
      }
   }

   private void buildGroup(final ChartGroup chartGroup) {
      boolean b = false;
      final Iterator iterator = chartGroup.columns.iterator();
      while (iterator.hasNext()) {
         final Channel sourceGroup = (Channel) iterator.next();
         // Channels with no items are skipped, so they neither create a Column nor make their
         // group count as non-empty.
         if (!sourceGroup.items.isEmpty()) {
            b = true;
            addRowValues(sourceGroup);
         }
      }
      // A group whose channels are all empty gets no header and no grid columns.
      if (b) {
         this.nonEmptyGroups.add(chartGroup);
      }
   }

   private void addRowValues(final Channel row) {
      // Channels from different groups that share a label fill the same Column, so their series
      // share rows.
      final Column column = getOrCreateColumn(row);
      final Iterator iterator = row.items.iterator();
      while (iterator.hasNext()) {
         final LinkConfig config = (LinkConfig) iterator.next();
         column.addLabel(config.source);
         // Slots 0, 1 and 2 are the units shown above the source, target and extra readouts. A
         // later config with a non-null limit overwrites the unit an earlier one set.
         setCellValue(column, 0, config.sourceLimit);
         setCellValue(column, 1, config.targetLimit);
         setCellValue(column, 2, config.extraLimit);
      }
   }

   private static void setCellValue(final Column column, final int n, final LabelFormatter labelFormatter) {
      // A missing limit leaves the unit slot unchanged, null or as an earlier config set it.
      if (labelFormatter == null) {
         return;
      }
      column.setValue(n, labelFormatter.value);
   }

   private void buildColumnHeaders() {
      // Row numbering must match buildRows. Row 0 holds the group headers. For a titled column,
      // the title goes in row 1, units in row 2, row 3 stays empty and series start at row 4.
      // Example: a first column titled "A" with two series uses rows 4 and 5, and the next column
      // starts at row 6.
      int n = 1;
      for (final Iterator iterator = this.columns.iterator(); iterator.hasNext();) {
         final Column column = (Column) iterator.next();
         if (column.title != null) {
            // The title starts at grid column 1 and is sized with three per non-empty group, so it
            // stretches over every group's readout columns.
            this.panel.add(createHeaderLabel(column.title, HeaderStyles.FOREGROUND, HeaderStyles.BACKGROUND), new GridBagBuilder(1, n).setGridPosition(3 * this.nonEmptyGroups.size(), 1).setInsets(GridPanel.groupInsets).fillHorizontal().constraints);
            ++n;
         }
         // Skips the units row and the empty row. For an untitled column the units sit in row 1
         // and the series start at row 3.
         n += 2;
         final Iterator iterator2 = column.labels.iterator();
         while (iterator2.hasNext()) {
            final ColorStyle colorStyle = (ColorStyle) iterator2.next();
            // Series names go in grid column 0, with one row per series in the order Column.labels
            // holds them.
            this.panel.add(new JLabel(colorStyle.name), new GridBagBuilder(0, n).constraints);
            ++n;
         }
      }
      // The spacer sits in the column after the last group and takes the leftover width.
      addSpacer(n);
   }

   private void addSpacer(final int n) {
      this.panel.add(new Spacer(), new GridBagBuilder(3 * this.nonEmptyGroups.size() + 1, n).fillHorizontalWeighted().constraints);
   }

   private void buildGroupHeaders() {
      // The first group starts at grid column 1, because column 0 holds the series names.
      int n = 1;
      final Iterator iterator = this.nonEmptyGroups.iterator();
      while (iterator.hasNext()) {
         final ChartGroup chartGroup = (ChartGroup) iterator.next();
         this.panel.add(createHeaderLabel(chartGroup.name, GroupStyles.FOREGROUND, GroupStyles.BACKGROUND), new GridBagBuilder(n, 0).setGridPosition(3, 1).setInsets(GridPanel.labelInsets).fillHorizontal().constraints);
         buildRows(chartGroup, n);
         // Each group takes three grid columns: primary, secondary and tertiary. Example: the
         // second group uses columns 4 to 6.
         n += 3;
      }
   }

   private static JLabel createHeaderLabel(final String s, final Color foreground, final Color background) {
      // An alignment of 0 is SwingConstants.CENTER.
      final JLabel label = new JLabel(s, 0);
      label.setOpaque(true);
      label.setForeground(foreground);
      label.setBackground(background);
      return label;
   }

   private void buildRows(final ChartGroup chartGroup, final int n) {
      // Must advance exactly as buildColumnHeaders does, so each cell lands on the row of its
      // series name.
      int n2 = 1;
      for (final Iterator iterator = this.columns.iterator(); iterator.hasNext();) {
         final Column column = (Column) iterator.next();
         // Null when this group has no channel with the column's label. Every cell lookup then
         // fails, but the rows still advance.
         final Channel row = findRow(chartGroup, column);
         if (column.title != null) {
            ++n2;
         }
         addLabels(n, n2, column.subLabels);
         n2 += 2;
         final Totals totals = new Totals();
         this.rowUpdaters.add(totals);
         final Iterator iterator2 = column.labels.iterator();
         while (iterator2.hasNext()) {
            final ColorStyle colorStyle = (ColorStyle) iterator2.next();
            final LinkConfig config = findCell(row, colorStyle);
            if (config != null) {
               addCell(n, n2, config, totals);
            }
            // Advances even when no cell was added, so a group without this series leaves a blank
            // and later rows stay aligned.
            ++n2;
         }
      }
   }

   private void addCell(final int n, final int n2, final LinkConfig linkConfig, final Totals totals) {
      final ReadoutLabels cell = new ReadoutLabels(this.dataSource, linkConfig);
      this.cells.add(cell);
      // Only the primary readout keeps the default left inset. The secondary and tertiary lose it
      // so they sit against the column before them.
      addComponent(n, n2, cell.primaryLabel, true);
      addComponent(n + 1, n2, cell.secondaryLabel, false);
      addComponent(n + 2, n2, cell.tertiaryLabel, false);
      // Only cells that have an extra limit join the block's total.
      if (linkConfig.extraLimit != null) {
         totals.add(cell);
      }
   }

   private void addLabels(final int n, final int n2, final List list) {
      for (int i = 0; i < list.size(); ++i) {
         final String s = (String) list.get(i);
         if (s != null) {
            // An alignment of 4 is SwingConstants.RIGHT. The fixed preferred width of 70 gives
            // every units label the same width, whatever its text.
            final JLabel label = new JLabel(s, 4);
            label.setBorder(ReadoutLabels.labelBorder);
            label.setPreferredSize(new Dimension(70, label.getPreferredSize().height));
            addComponent(n + i, n2, label, true);
         }
      }
   }

   private void addComponent(final int n, final int n2, final JComponent component, final boolean b) {
      // A null component is skipped and takes no grid cell.
      if (component == null) {
         return;
      }
      Insets insets = GridPanel.defaultInsets;
      if (!b) {
         insets = withoutLeft(insets);
      }
      this.panel.add(component, new GridBagBuilder(n, n2).setInsets(insets).fillHorizontal().constraints);
   }

   private static Insets withoutLeft(final Insets insets) {
      return new Insets(insets.top, 0, insets.bottom, insets.right);
   }

   private static LinkConfig findCell(final Channel row, final ColorStyle colorStyle) {
      if (row == null) {
         return null;
      }
      for (final Iterator iterator = row.items.iterator(); iterator.hasNext();) {
         final LinkConfig config = (LinkConfig) iterator.next();
         // Matches the first item whose source equals the series, by equals, the same test
         // Column.addLabel uses to drop duplicates.
         if (config.source.equals(colorStyle)) {
            return config;
         }
      }
      return null;
   }

   private static Channel findRow(final ChartGroup chartGroup, final Column column) {
      final Iterator iterator = chartGroup.columns.iterator();
      while (iterator.hasNext()) {
         final Channel row = (Channel) iterator.next();
         // Uses the same Checks.equal test as getOrCreateColumn, so a Column finds, in each group,
         // the channel with the label it was built from.
         if (Checks.equal(column.title, row.label)) {
            return row;
         }
      }
      return null;
   }

   private Column getOrCreateColumn(final Channel channel) {
      final Iterator iterator = this.columns.iterator();
      while (iterator.hasNext()) {
         final Column column = (Column) iterator.next();
         if (Checks.equal(column.title, channel.label)) {
            return column;
         }
      }
      final Column column2 = new Column(channel.label);
      this.columns.add(column2);
      return column2;
   }

   public final JComponent getComponent() {
      return this.panel;
   }

   /**
    * One column heading of the grid: the channels of one label across all groups. It keeps the
    * series shown in its rows, each once and in the order first met, and the units shown above
    * its three readout columns (source, target, extra).
    */
   private static final class Column {
      private final String title;
      private final List labels = new ArrayList();
      /**
       * Starts as three null entries, one per readout slot. setValue fills them, and addLabels
       * skips any that stay null.
       */
      private final List subLabels = new ArrayList(Arrays.asList(new String[3]));

      private Column(final String title) {
         this.title = title;
      }

      public final void addLabel(final ColorStyle style) {
         if (!this.labels.contains(style)) {
            this.labels.add(style);
         }
      }

      public final void setValue(final int slot, final String unit) {
         this.subLabels.set(slot, unit);
      }
   }

   /**
    * Holds the cells of one group and Column that have an extra limit, and gives each of them the
    * block's combined value.
    */
   private static final class Totals {
      private final List items;

      private Totals() {
         this.items = new ArrayList();
      }

      public final void add(final ReadoutLabels readoutLabels) {
         this.items.add(readoutLabels);
      }

      public final void updateTertiaries() {
         double n = 0.0;
         final Iterator iterator = this.items.iterator();
         while (iterator.hasNext()) {
            final ReadoutLabels readoutLabels = (ReadoutLabels) iterator.next();
            // Example: cells whose lastValue is 2.0 and 3.0 both receive updateTertiary(5.0). With
            // no cells, nothing is called.
            n += readoutLabels.lastValue;
         }
         final Iterator iterator2 = this.items.iterator();
         while (iterator2.hasNext()) {
            final ReadoutLabels readoutLabels2 = (ReadoutLabels) iterator2.next();
            readoutLabels2.updateTertiary(n);
         }
      }
   }
}
