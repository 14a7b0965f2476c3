package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the names of the files in a folder (not its sub-folders), sorted; a missing folder has
 * none.
 */
public final class FileScanner
{
    private final File folder;

    public FileScanner(File folder)
    {
        Checks.requireNonNull(folder);
        this.folder = folder;
    }

    public String[] scan()
    {
        File[] files = folder.listFiles();
        if (files == null)
            return new String[0];
        List names = new ArrayList();
        for (int i = 0; i < files.length; i++)
            if (files[i].isFile())
                names.add(files[i].getName());
        String[] result = (String[]) names.toArray(new String[names.size()]);
        Arrays.sort(result);
        return result;
    }
}
