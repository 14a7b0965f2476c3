package unnamed;

/**
 * Renders a table cell as its plain text, on the table's striped background.
 */
public final class PlainCellRenderer extends StripedTableCellRenderer
{
}
