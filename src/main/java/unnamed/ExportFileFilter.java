/*
 * Swing file-chooser filter that accepts directories and regular files whose lower-cased name ends
 * in a dot plus the filter's extension. The three shared instances cover csv, backup and dat, and
 * the private constructor allows no others.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class ExportFileFilter extends FileFilter
{
    public final String extension;
    private final String description;

    public static final ExportFileFilter CSV_FILTER = new ExportFileFilter("csv", "CSV (Comma delimited) (*.csv)");
    public static final ExportFileFilter BACKUP_FILTER = new ExportFileFilter("backup", "Configuration Backup File (*.backup)");
    public static final ExportFileFilter DAT_FILTER = new ExportFileFilter("dat", "Helpdesk Data File (*.dat)");

    private ExportFileFilter(final String extension, final String description)
    {
        this.extension = extension;
        this.description = description;
    }

    /**
     * Accept all directories and files with proper extension
     */
    public final boolean accept(final File file)
    {
        final StringBuffer sb;

        // Only the file name is lower-cased, so the extension must be given in lower case, as all
        // three are; REPORT.CSV passes the csv filter. Entries that are neither directories nor
        // regular files are rejected.
        if (!file.isDirectory() && (!file.isFile() || !file.getName().toLowerCase().endsWith((sb = new StringBuffer()).append(".").append(this.extension).toString())))
            return false;

        return true;
    }

    /**
     * The description of this filter
     */
    public final String getDescription()
    {
        return this.description;
    }
}
