package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * File > Restore: reads a backup file, shows what the restore changes (RestoreConfirmDialog:
 * software version, IP interfaces) and, once confirmed, sends the configuration to the terminal,
 * which applies it and restarts its software.
 */
public final class RestoreController extends ConfigurationTransferPanel
{
    public RestoreController()
    {
        super("Restore", "Restore the terminal's configuration from a backup file.", "Restore", false);
    }

    /** Reads the file, asks for confirmation and sends the configuration. */
    public String transfer(File file) throws IOException
    {
        final ConfigurationBackup.Snapshot saved = ConfigurationBackup.load(file);
        final ConfigurationBackup.Snapshot current = getBackup().read(false);
        boolean confirmed = askOnEventThread(new Question()
        {
            public boolean ask()
            {
                return new RestoreConfirmDialog(dialog, current.version, saved.version, current.interfaces,
                    saved.interfaces).showDialog();
            }
        });
        if (!confirmed)
            return null;
        getBackup().restore(saved.image);
        return "The terminal took the configuration of " + file.getName() + " and restarts its software.";
    }
}
