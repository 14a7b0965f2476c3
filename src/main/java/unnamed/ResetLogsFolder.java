/*
 * Returns the "Reset Logs" directory, resolved against the working directory, and creates it first
 * if it does not exist.
 */
package unnamed;

import java.io.File;

public class ResetLogsFolder {
    private static ResetLogsFolder instance;

    public static File getResetLogsDir() {
        File file;
        if (!(file = new File("Reset Logs")).exists()) {
            file.mkdir();
        }
        assert file.isDirectory();
        return file;
    }

    static {
        instance = new ResetLogsFolder();
    }
}
