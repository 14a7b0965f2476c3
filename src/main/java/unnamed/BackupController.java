package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * File > Backup: writes the terminal's configuration to a backup file (*.backup).
 */
public final class BackupController extends ConfigurationTransferPanel
{
    public BackupController()
    {
        super("Backup", "Save the terminal's configuration to a backup file.", "Back Up", true);
    }

    /** Reads the configuration from the terminal and writes it to the file. */
    public String transfer(File file) throws IOException
    {
        ConfigurationBackup.Snapshot snapshot = getBackup().read(true);
        ConfigurationBackup.save(snapshot, file);
        FileUtils.exportedTo(file);
        return "The configuration (software version " + snapshot.version + ") was saved to " + file.getName() + ".";
    }
}
