/*
 * Draws the value cells of the performance table. The text is the ValueFilter's value, formatted
 * by the row's formatter and right-aligned. The background comes from the cell's ColoredItem
 * style, or from the palette's empty or fallback style, and is then shaded by the three-row band.
 * The foreground switches to the error colour for flagged rows with non-zero values. Selection and
 * focus states override these colours as shown below.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public final class ResultCellRenderer extends DefaultTableCellRenderer {
	private final PerformanceTableModel model;
	private final StyleSource palette;

    public ResultCellRenderer(PerformanceTableModel tablemodel, StyleSource style) {
        palette = style;
        model = tablemodel;
        // 4 is SwingConstants.RIGHT.
        setHorizontalAlignment(4);
    }

    public final Component getTableCellRendererComponent(JTable table0, Object value, boolean flag, boolean flag1, int i, int j) {
        // A null cell value is allowed: it renders blank with the palette's empty style. An
        // unavailable filter also renders blank.
        ValueFilter valuefilter0 = (ValueFilter)value;
        ValueFilter v = valuefilter0;
		boolean bWrapper = valuefilter0 != null && v.isAvailable();
		boolean flag2 = bWrapper;
        Object obj = null;
        if (flag2) {
			obj = v.getValue();
		}
        Color color = null;

        // flag is the selected state, so selected cells use the table's selection colours instead
        // of a style colour.
        if (flag) {
			Color color2 = table0.getSelectionForeground();
			Color color4 = color2;
			super.setForeground(color4);
			color = table0.getSelectionBackground();
		} else {
			Color color3 = table0.getForeground();
			Color color5 = color3;
			super.setForeground(color5);
            
            ColoredItem coloreditem = null;
			// A non-null cell uses its component's tag for the row, and the palette fallback when
			// the component gives none.
			if (v == null) {
				coloreditem = palette.getEmptyStyle();
			} else {
				ColoredItem coloreditem2 = model.getCellValue(i, j);
				ColoredItem coloreditem3 = coloreditem2;
				coloreditem = coloreditem3;
				if (coloreditem3 == null) {
					coloreditem = palette.getFallbackStyle();
				}
			}
            
			color = coloreditem.getColor();
		}

        Color color6 = color;
        super.setBackground(color6);
        
        setFont(table0.getFont());

		PerfRow perfrow = model.getRowItem(i);
		PerfRow row = perfrow;
		// flag1 is the focus state. The focus highlight border is always used, but the focus
		// colours apply only to editable cells, and this model reports none as editable.
		if (flag1) {
			Border border2 = UIManager.getBorder("Table.focusCellHighlightBorder");
			Border border3 = border2;
			setBorder(border3);
			// bWrapper is reused here to hold editability; it no longer means the value is
			// available.
			bWrapper = table0.isCellEditable(i, j);
			if (bWrapper) {
				Color color7 = UIManager.getColor("Table.focusCellForeground");
				Color color8 = color7;
				super.setForeground(color8);
				Color color9 = UIManager.getColor("Table.focusCellBackground");
				Color color10 = color9;
				super.setBackground(color10);
			}
		} else {
			Border border4 = noFocusBorder;
			Border border5 = border4;
			setBorder(border5);
		}

        if (obj == null)
            setValue("");
        else {
            try {
                final boolean bWrapper2 = row.flagged;
                // This rule matches the item renderer's: only flagged rows with a non-zero
                // ExactNumber turn red. It runs after the selection colours, so it overrides them
                // too.
                if (bWrapper2 && obj instanceof ExactNumber && ((ExactNumber)obj).compareTo(new ExactNumber(0.0D)) != 0) {
                    Color color11 = AppStyles.getColor("Error");
                    Color color12 = color11;
                    super.setForeground(color12);
                }
                
                // If the formatter rejects the value, the assertion fails when assertions are
                // enabled. Otherwise the plain String.valueOf text is shown.
                setValue(row.formatter.format(obj));
                
            } catch (IllegalArgumentException illegalargumentexception) {
                assert false : obj;
                setValue(String.valueOf(obj));
            }
        }
        
        String s5 = null;
		// A null tooltip becomes an empty string, which setToolTipText accepts.
		if (row.tooltip == null) {
			s5 = "";
		} else {
			String s3 = row.tooltip;
			s5 = TextUtils.toHtml(s3);
		}
		setToolTipText(s5);
        
        // Shading runs last, so the band darkens the style colour: row 4 with (200,100,50) becomes
        // (180,90,45). Selected cells keep the plain selection colour.
        if (!flag) {
            final Color background = getBackground();
            final Color c = background;
            final Color shadeColor = PerformancePanel.shadeColor(c, i);
            final Color c2 = shadeColor;
            setBackground(c2);
        }

        return this;
    }
}
