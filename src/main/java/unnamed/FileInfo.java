package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A licence file as issued for one terminal: 170 bytes, sent to the terminal unchanged. The
 * program reads only its header; the terminal checks the rest.
 * <pre>
 *   offset size
 *      0     4  "TLF1"
 *      4    32  licence name (ASCII, padded with NUL bytes): the name of the terminal licence the
 *               file replaces
 *     36     8  issue time, milliseconds since 1970-01-01 UTC, big-endian
 *     44   126  licence data and signature (checked by the terminal)
 * </pre>
 */
public final class FileInfo
{
    /** The length of every licence file. */
    public static final int LENGTH = 170;

    private static final byte[] MAGIC = { 'T', 'L', 'F', '1' };
    private static final int NAME_OFFSET = 4;
    private static final int NAME_LENGTH = 32;
    private static final int TIME_OFFSET = 36;

    /** The whole file, as it is sent to the terminal. */
    public final byte[] content;
    private final String name;
    private final Calendar modified;

    /**
     * Reads the licence file at the path.
     *
     * @throws IOException when it cannot be read or is no licence file
     */
    public FileInfo(String path) throws IOException
    {
        content = read(new File(path));
        if (content.length != LENGTH)
            throw new IOException(path + ": a licence file has " + LENGTH + " bytes, not " + content.length);
        for (int i = 0; i < MAGIC.length; i++)
            if (content[i] != MAGIC[i])
                throw new IOException(path + ": not a licence file");
        name = parseName(path);
        long time = 0;
        for (int i = 0; i < 8; i++)
            time = (time << 8) | (content[TIME_OFFSET + i] & 0xff);
        modified = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        modified.setTimeInMillis(time);
    }

    /** The name of the terminal licence this file replaces. */
    public String getName()
    {
        return name;
    }

    /** When the licence was issued. */
    public Calendar getModified()
    {
        return (Calendar) modified.clone();
    }

    private String parseName(String path) throws IOException
    {
        StringBuffer text = new StringBuffer();
        boolean ended = false;
        for (int i = NAME_OFFSET; i < NAME_OFFSET + NAME_LENGTH; i++)
        {
            int c = content[i] & 0xff;
            if (c == 0)
            {
                ended = true;
                continue;
            }
            if (ended || c < 0x20 || c > 0x7e)
                throw new IOException(path + ": the licence name is not text");
            text.append((char) c);
        }
        if (text.length() == 0)
            throw new IOException(path + ": the licence has no name");
        return text.toString();
    }

    private static byte[] read(File file) throws IOException
    {
        InputStream in = new FileInputStream(file);
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(LENGTH);
            byte[] buffer = new byte[512];
            for (int n; (n = in.read(buffer)) > 0;)
            {
                bytes.write(buffer, 0, n);
                if (bytes.size() > LENGTH)
                    break;
            }
            return bytes.toByteArray();
        }
        finally
        {
            in.close();
        }
    }
}
