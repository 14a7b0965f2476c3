/*
 * Snapshot of a named file in one of two forms. The first is built from a name, a time and path
 * entries, with no content. The second is read from disk through FileInfo, with content and no
 * entries. equals compares every field, while hashCode uses only name and time.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

public final class FileSnapshot {

    public final String name;
    public final Date modified;
    public final PathLicense[] entries;
    public final byte[] content;
    private final File sourceFile;

    /**
     * Record form: no source file and no content.
     */
    public FileSnapshot(String name, Date modified, PathLicense[] entries) {
        Checks.requireNonNull(name, entries);

        this.name = name;
        this.modified = modified;
        this.entries = entries;
        this.content = null;
        this.sourceFile = null;
    }

    /**
     * Read form: name, time and bytes come from FileInfo at the file's absolute path, and entries
     * stay null; any exception is rethrown as an IllegalArgumentException without message or
     * cause.
     */
    public FileSnapshot(File file) {
        Checks.requireNonNull(file);

        try {
            FileInfo info = new FileInfo(file.getAbsolutePath());
            this.modified = info.getModified().getTime();
            this.name = info.getName();
            this.entries = null;
            this.content = info.content;
            this.sourceFile = file;
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the source file's own name only for the read form; record-form snapshots give null,
     * even though their name field is set.
     */
    public final String getName() {
        return sourceFile != null ? sourceFile.getName() : null;
    }

    /**
     * Equal when time, content bytes, entries and name all match, with null matching only null.
     */
    public final boolean equals(Object obj) {
        boolean flag = true;
        if (this == obj) {
        } else {
            if (!(obj instanceof FileSnapshot)) {
                return false;
            }
            FileSnapshot other = (FileSnapshot) obj;
            if (modified != null ? !modified.equals(other.modified) : other.modified != null) return false;
            if (!Arrays.equals(content, other.content)) return false;
            if (!Arrays.equals(entries, other.entries)) return false;
            if (name != null ? !name.equals(other.name) : other.name != null) return false;
        }
        return flag;
    }

    /**
     * Uses only name and modified, both of which equals also compares, so equal snapshots hash
     * alike.
     */
    public final int hashCode() {
        int res = name != null ? name.hashCode() : 0;
        return 29 * res + (modified != null ? modified.hashCode() : 0);
    }
}
