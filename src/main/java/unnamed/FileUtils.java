package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: copying, existence, deleting (a directory with its contents), reading a text
 * file or resource, and the directory the last export was written to.
 */
public final class FileUtils
{
    private static volatile File lastExportDirectory;

    private FileUtils()
    {
    }

    /** Copies the file's bytes to the target, which is created or overwritten. */
    public static void copy(File from, File to) throws IOException
    {
        InputStream in = new FileInputStream(from);
        try
        {
            OutputStream out = new FileOutputStream(to);
            try
            {
                pipe(in, out);
            }
            finally
            {
                out.close();
            }
        }
        finally
        {
            in.close();
        }
    }

    public static boolean exists(File file)
    {
        return file.exists();
    }

    /** Deletes the file, or the directory with everything in it; false when something stayed. */
    public static boolean delete(File file)
    {
        File[] children = file.listFiles();
        if (children != null)
            for (int i = 0; i < children.length; i++)
                delete(children[i]);
        return file.delete() || !file.exists();
    }

    /**
     * Reads a text (UTF-8) from the file of that path, or else from the resource of that name
     * next to the owner's class.
     *
     * @throws IOException when there is neither
     */
    public static String readText(Object owner, String path) throws IOException
    {
        File file = new File(path);
        InputStream in = file.isFile() ? new FileInputStream(file) : owner.getClass().getResourceAsStream(path);
        if (in == null)
            throw new IOException("Not found: " + path);
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            pipe(in, bytes);
            return new String(bytes.toByteArray(), "UTF-8");
        }
        finally
        {
            in.close();
        }
    }

    /** The directory the last export was written to, or null before the first. */
    public static File lastExportDirectory()
    {
        return lastExportDirectory;
    }

    /** Remembers the directory of a file just exported. */
    public static void exportedTo(File file)
    {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null)
            lastExportDirectory = dir;
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;)
            out.write(buffer, 0, n);
    }
}
