/*
 * Builds HTML text in two ways. Instance methods append tags to one private buffer, which getHtml
 * reads out and clear empties. Static helpers return tag strings such as cells, styled text and
 * image tags, which callers pass to addRow or addCells or combine themselves. Nothing checks that
 * tags are balanced, so each open call must be paired with its close, for example openHtml,
 * openDefaultTable, addRow, closeTable, closeHtml.
 */
package unnamed;

import java.awt.Color;

import javax.swing.ImageIcon;

public class HtmlBuilder {

    /**
     * Shared by every instance method; it grows across calls until clear is called.
     */
    private StringBuffer buffer = new StringBuffer();

    public final String getHtml() {
        return buffer.toString();
    }

    public final void clear() {
        // Deleting from 0 to the current length empties the buffer in place, so the same buffer
        // object is reused for the next document.
        buffer.delete(0, buffer.length());
    }

    public final void openHtml() {
        buffer.append("<html><body>");
    }

    public final void closeHtml() {
        buffer.append("</body></html>");
    }

    public final void openDefaultTable() {
        openTable("align =\"left\" cellpadding=\"0\" cellspacing=\"0\"");
    }

    public final void openTable(String params) {
        // params goes in unchanged between "<table " and ">", so the caller must pass well-formed
        // attributes; string concatenation turns a null into the text "null".
        buffer.append( "<table " + params + ">" );
    }

    public final void closeTable() {
        buffer.append( "</table>" );
    }

    /**
     * Each entry should already be a complete td element, such as one built by cell. The assert
     * only runs with assertions enabled; otherwise StringBuffer.append writes a null entry as
     * "null".
     */
    public final void addRow(String[] cells) {
        buffer.append("<tr align=\"left\">");
        for (int i = 0; i < cells.length; i++) {
            assert cells[i] != null;
            buffer.append(cells[i]);
        }
        buffer.append("</tr>");
    }


    /**
     * Same as addRow without the tr wrapper, for use between openRow or openPlainRow and closeRow.
     */
    public final void addCells(String[] cells) {
        for (int i = 0; i < cells.length; i++) {
            assert cells[i] != null;
            buffer.append(cells[i]);
        }
    }


    /**
     * For example, emptyCell(20) returns <td align="left" width="20"></td>.
     */
    public static String emptyCell(int width) {
        StringBuffer cell = new StringBuffer( "<td align=\"left\" width=\"" );
        cell.append(width);
        cell.append("\"></td>");
        return cell.toString();
    }

    public static String blankCell() {
        return "<td></td>";
    }


    /**
     * Defaults to plain text at font size 3, with no width and a colspan of 1.
     */
    public static String cell(String text) {
        return cell(text,
                    false,
                    3);
    }

    public static String cell(String text, int size) {
        return cell(text,
                    false,
                    size);
    }

    public static String cell(String text, boolean isBold, int size, String width) {
        return cell(text,
                    isBold,
                    size,
                    width,
                    1);
    }

    /**
     * Null text gives an empty string, so no cell is emitted. The text is not escaped, so markup
     * inside it is kept. For example, cell("Name", true, 2) gives <td colspan="1" nowrap="nowrap"
     * valign="middle"><font face="sans-serif" size="2"><b>Name</b></font></td>.
     */
    public static String cell(String text, boolean isBold, int size, String width, int colSpan) {
        if (text == null) return "";
        final StringBuffer cellBuf = new StringBuffer();
        cellBuf.append("<td");
        cellBuf.append(" colspan=\"");
        cellBuf.append( colSpan );
        cellBuf.append( "\"" );
        if (width != null) {
            cellBuf.append(" width=\"");
            cellBuf.append(width);
            cellBuf.append("\"");
        }
        cellBuf.append(" nowrap=\"nowrap\"");
        cellBuf.append(" valign=\"middle\">");
        cellBuf.append("<font face=\"sans-serif\" size=\"");
        cellBuf.append(size);
        cellBuf.append("\">");
        if (isBold) {
            cellBuf.append("<b>");
            cellBuf.append(text);
            cellBuf.append("</b>");
        } else {
            cellBuf.append(text);
        }
        cellBuf.append("</font>");
        cellBuf.append("</td>");
        return cellBuf.toString();
    }

    public static String cell(String text, boolean isBold, int size) {
        return cell(text, isBold, size, null);
    }

    public static String paragraphOpen() {
        return "<p>";
    }

    public static String paragraphClose() {
        return "</p>";
    }

    /**
     * Tags close in reverse order of opening, so bold plus underline nests as <b><u>text</u></b>.
     */
    public static String styledText(String text, boolean bold, boolean underline, int size) {
        if (text == null) return "";
        final StringBuffer buf = new StringBuffer();
        buf.append("<font face=\"sans-serif\" size=\"");
        buf.append(size);
        buf.append("\">");
        if (bold) buf.append("<b>");
        if (underline) buf.append("<u>");
        buf.append(text);
        if (underline) buf.append("</u>");
        if (bold) buf.append("</b>");
        buf.append("</font>");
        return buf.toString();
    }

    public static String iconTag(ImageIcon icon) {

        // The icon's description becomes the img src, so this only produces a usable tag when the
        // description holds an image location.
        return imgTag(icon.getDescription());
    }

    public static String imgTag(String url) {
        StringBuffer buffer = new StringBuffer("<img src=\"");
        buffer.append(url);
        buffer.append("\" align=\"bottom\">");
        return buffer.toString();
    }

    public static String lineBreak() {
        return "<br>";
    }

    public final void openPlainRow() {
        openRow((Color)null);
    }

    public final void openRow(Color bgColor) {
        if (bgColor != null) {
            // The & 0xFFFFFF mask drops alpha. OR-ing 0x1000000 forces a leading digit, so
            // toHexString always gives seven digits, and substring(1) leaves six zero-padded ones.
            // Example: Color(0, 128, 255) gives 0x0080FF, then 0x10080FF, "10080ff", and finally
            // "0080ff".
            buffer.append("<tr bgcolor=\"#" + Integer.toHexString((bgColor.getRGB() & 0xFFFFFF) | 0x1000000).substring(1) + "\">");
        } else {
            buffer.append("<tr>");
        }
    }

    public final void closeRow() {
        buffer.append("</tr>");
    }

    public final void openCell() {
        buffer.append("<td>");
    }

    public final void closeCell() {
        buffer.append("</td>");
    }
}
