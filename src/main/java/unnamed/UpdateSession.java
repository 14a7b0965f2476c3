package unnamed;

/**
 * What a version check hands on to the launcher that started it: the terminal's address and the
 * files, in the install folder, that make up the program version the terminal requires.
 * toString gives "server=ADDRESS;files=NAME,NAME...".
 */
public final class UpdateSession
{
    public final String server;
    private final String[] fileNames;

    public UpdateSession(String server, String[] fileNames)
    {
        Checks.requireNonNull(server, fileNames);
        this.server = server;
        this.fileNames = fileNames.clone();
    }

    public String[] getFileNames()
    {
        return fileNames.clone();
    }

    public String toString()
    {
        StringBuffer text = new StringBuffer("server=").append(server).append(";files=");
        for (int i = 0; i < fileNames.length; i++)
        {
            if (i > 0)
                text.append(',');
            text.append(fileNames[i]);
        }
        return text.toString();
    }
}
