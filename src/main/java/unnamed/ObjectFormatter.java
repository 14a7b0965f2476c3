/*
 * Wraps the cell icon for the given value in an HTML fragment holding a single cell.
 */
package unnamed;

public final class ObjectFormatter {
	public static String formatObject(Object value) {
		HtmlBuilder builder;
		(builder = new HtmlBuilder()).openHtml();
		builder.addCells(new String[] {
			HtmlBuilder.iconTag(IconLoader.CELL_ICON.getIcon(value))
		});

		builder.closeHtml();
		return builder.getHtml();
	}
}
