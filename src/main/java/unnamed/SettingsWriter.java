package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a report of a terminal's settings as XML, HTML or CSV: its settings (name and value
 * pairs), the software versions of its components (a RowList: for each position the active and
 * the inactive software, each for instances 1 and 2), and any further tables added.
 */
public final class SettingsWriter
{
    private static final String[] VERSION_HEADERS = { "Position", "Active 1", "Active 2", "Inactive 1",
        "Inactive 2" };

    private final RowList components;
    private final String[][] settings;
    private final List tables = new ArrayList();

    public SettingsWriter(RowList components, String[][] settings)
    {
        Checks.requireNonNull(components, settings);
        this.components = components;
        this.settings = settings;
    }

    /** Adds a table (title, column headers, rows) written after the settings and versions. */
    public final void addTable(String title, String[] headers, String[][] rows)
    {
        Checks.requireNonNull(title, headers, rows);
        tables.add(new Object[] { title, headers, rows });
    }

    public final String toXml()
    {
        StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<report>\n <settings>\n");
        for (int i = 0; i < settings.length; i++)
            xml.append("  <setting name=\"").append(TextUtils.escapeMarkup(settings[i][0])).append("\" value=\"")
                .append(TextUtils.escapeMarkup(settings[i][1])).append("\"/>\n");
        xml.append(" </settings>\n");
        xml.append(table("versions", VERSION_HEADERS, versionRows(), true));
        for (int i = 0; i < tables.size(); i++)
        {
            Object[] t = (Object[]) tables.get(i);
            xml.append(table((String) t[0], (String[]) t[1], (String[][]) t[2], true));
        }
        return xml.append("</report>\n").toString();
    }

    public final String toHtml()
    {
        StringBuffer html = new StringBuffer("<html>\n<body>\n<h2>Terminal Report</h2>\n<table border=\"1\">\n");
        for (int i = 0; i < settings.length; i++)
            html.append("<tr><th align=\"left\">").append(TextUtils.escapeMarkup(settings[i][0])).append("</th><td>")
                .append(TextUtils.escapeMarkup(settings[i][1])).append("</td></tr>\n");
        html.append("</table>\n");
        html.append(table("Software Versions", VERSION_HEADERS, versionRows(), false));
        for (int i = 0; i < tables.size(); i++)
        {
            Object[] t = (Object[]) tables.get(i);
            html.append(table((String) t[0], (String[]) t[1], (String[][]) t[2], false));
        }
        return html.append("</body>\n</html>\n").toString();
    }

    /**
     * Comma-separated values (the separator the user chose, else a comma): the settings, then
     * each table under its title.
     */
    public final String toCsv()
    {
        StringBuffer csv = new StringBuffer();
        for (int i = 0; i < settings.length; i++)
            csv.append(csvLine(settings[i]));
        csv.append("\n").append(csvLine(new String[] { "Software Versions" })).append(csvLine(VERSION_HEADERS));
        String[][] versions = versionRows();
        for (int i = 0; i < versions.length; i++)
            csv.append(csvLine(versions[i]));
        for (int i = 0; i < tables.size(); i++)
        {
            Object[] t = (Object[]) tables.get(i);
            csv.append("\n").append(csvLine(new String[] { (String) t[0] })).append(csvLine((String[]) t[1]));
            String[][] rows = (String[][]) t[2];
            for (int r = 0; r < rows.length; r++)
                csv.append(csvLine(rows[r]));
        }
        return csv.toString();
    }

    private String[][] versionRows()
    {
        String[][] rows = new String[components.size()][];
        for (int i = 0; i < rows.length; i++)
        {
            ComponentEntry entry = components.get(i);
            rows[i] = new String[] { entry.key.label, entry.leftItems.primary.text, entry.leftItems.secondary.text,
                entry.rightItems.primary.text, entry.rightItems.secondary.text };
        }
        return rows;
    }

    private static String table(String title, String[] headers, String[][] rows, boolean xml)
    {
        StringBuffer out = new StringBuffer();
        if (xml)
        {
            out.append(" <table title=\"").append(TextUtils.escapeMarkup(title)).append("\">\n");
            for (int r = 0; r < rows.length; r++)
            {
                out.append("  <row>");
                for (int c = 0; c < rows[r].length && c < headers.length; c++)
                    out.append("<cell name=\"").append(TextUtils.escapeMarkup(headers[c])).append("\">").append(TextUtils.escapeMarkup(rows[r][c]))
                        .append("</cell>");
                out.append("</row>\n");
            }
            return out.append(" </table>\n").toString();
        }
        out.append("<h3>").append(TextUtils.escapeMarkup(title)).append("</h3>\n<table border=\"1\">\n<tr>");
        for (int c = 0; c < headers.length; c++)
            out.append("<th>").append(TextUtils.escapeMarkup(headers[c])).append("</th>");
        out.append("</tr>\n");
        for (int r = 0; r < rows.length; r++)
        {
            out.append("<tr>");
            for (int c = 0; c < rows[r].length; c++)
                out.append("<td>").append(TextUtils.escapeMarkup(rows[r][c])).append("</td>");
            out.append("</tr>\n");
        }
        return out.append("</table>\n").toString();
    }

    private static String csvLine(String[] cells)
    {
        String separator = CsvPreferences.getCsvSeparator();
        if (separator.length() == 0)
            separator = ",";
        StringBuffer line = new StringBuffer();
        for (int i = 0; i < cells.length; i++)
        {
            if (i > 0)
                line.append(separator);
            line.append('"').append(String.valueOf(cells[i]).replaceAll("\"", "\"\"")).append('"');
        }
        return line.append("\n").toString();
    }
}
