/*
 * Fetches a file to a destination path and checks it against an expected size and CRC before
 * returning it. A path that parses as a file: URI is verified in place and copied; any other URL
 * goes to HttpClient, which writes a .tmp file beside the destination that is verified and then
 * renamed onto the destination. Any exception along the way surfaces as one generic
 * DownloadException. decompress separately gunzips a file next to itself.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.zip.GZIPInputStream;

public final class FileDownloader
{
    /**
     * Optional progress sink handed to each HttpClient that download creates; null means none is
     * set.
     */
    private PageSink listener;

    public final void setListener(final PageSink listener)
    {
        this.listener = listener;
    }

    public final File download(final String urlPath, final long expectedFileSize, final long expectedCrc, final String destinationPath) throws DownloadException
    {
        final File toFile = toFile(urlPath);
        try
        {
            // The source is verified before the old destination is deleted; verify deletes a
            // failing file, which on this path is the local source itself.
            if (toFile != null)
            {
                verify(toFile, expectedFileSize, expectedCrc);
                deleteExisting(destinationPath);
                final File file = new File(destinationPath);
                FileUtils.copy(toFile, file);
                return file;
            }

            final HttpClient downloader = new HttpClient();
            if (listener != null)
                downloader.setListener(listener);

            File tempFile;
            if ((tempFile = new File(appendTmpSuffix(destinationPath))).exists() && !tempFile.delete())
            {
                // The old temporary file is locked; fall back to a numbered name
                int i = 0;
                // Tries tempFile.0 up to tempFile.99, so /d/x.bin.tmp becomes /d/x.bin.tmp.0 when
                // that name is free or deletable; after 100 failures the download aborts.
                while (true)
                {
                    if (i == 100)
                        throw new DownloadException(new StringBuffer().append("Can't create temporary file: ").append(tempFile).toString()); //$NON-NLS-1$
                    final File file2;
                    if (!(file2 = new File(new StringBuffer().append(tempFile.getAbsolutePath()).append('.').append(i).toString())).exists() || file2.delete())
                    {
                        file2.deleteOnExit();
                        tempFile = file2;
                        break;
                    }
                    i++;
                }
            }
            deleteExisting(tempFile.getPath());

            System.out.println(new StringBuffer().append("tempFile.getPath() = ").append(tempFile.getPath()).toString());

            final File downloaded;
            // The download is verified before the old destination is removed, so a failed check
            // leaves the destination untouched.
            verify(downloaded = downloader.download(urlPath, tempFile.getPath()), expectedFileSize, expectedCrc);
            deleteExisting(destinationPath);
            return renameFromTemp(downloaded);
        }
        catch (Exception ex)
        {
            // Every exception, including the specific DownloadExceptions from verify, is replaced
            // by one generic message; the detail reaches standard output only.
            ex.printStackTrace(System.out);
            throw new DownloadException("Unable to complete download, please try again."); //$NON-NLS-1$
        }
    }

    private static File toFile(final String urlPath)
    {
        try
        {
            // new File(URI) rejects anything that is not an absolute file: URI, so http and
            // similar URLs return null here.
            return new File(new URI(urlPath));
        }
        catch (Throwable t)
        {
            return null;
        }
    }

    private static void deleteExisting(final String path)
    {
        final File file = new File(path);
        if (!file.exists())
            return;
        boolean deleted = false;
        try
        {
            // The finally block reports the outcome even if delete throws; a failed delete is
            // logged, not signalled.
            deleted = file.delete();
        }
        finally
        {
            System.out.println(new StringBuffer().append("Object Definitions: Existing download file '").append(path).append("' ").append(deleted ? "deleted." : " can not be deleted!").toString()); //$NON-NLS-1$
        }
    }

    public final File decompress(final File src) throws IOException
    {
        final File dest = plainFileFor(src);
        final GZIPInputStream gzin = new GZIPInputStream(new FileInputStream(src));
        try
        {
            final FileOutputStream fos = new FileOutputStream(dest);
            try
            {
                int i;
                // Copies one byte at a time without buffering; the finally blocks close the
                // output, then the input.
                while ((i = gzin.read()) > -1)
                    fos.write(i);
            }
            finally
            {
                fos.close();
            }
        }
        finally
        {
            gzin.close();
        }

        return dest;
    }

    public final File plainFileFor(final File file)
    {
        // Drops everything from the last dot, so /d/log.txt.gz becomes /d/log.txt.
        return new File(file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf(".")));
    }

    private static File renameFromTemp(final File file) throws DownloadException
    {
        final String absolutePath;
        // Cuts at the last ".tmp" in the path, so "/d/x.bin.tmp.3" becomes "/d/x.bin".
        final int tmpSuffixIndex = (absolutePath = file.getAbsolutePath()).lastIndexOf(".tmp");
        final File file2 = new File(absolutePath.substring(0, tmpSuffixIndex));
        if (!file.renameTo(file2))
            throw new DownloadException("Unable to complete download, please try again.");
        return file2;
    }

    private static String appendTmpSuffix(final String path)
    {
        return new StringBuffer().append(path).append(".tmp").toString(); //$NON-NLS-1$
    }

    private static void verify(final File downloaded, final long expectedFileSize, final long expectedCrc) throws DownloadException
    {
        final long fileLength;
        // Size is checked first, so a size mismatch skips the checksum computation.
        if (isWithinTolerance(fileLength = fileLength(downloaded), expectedFileSize) && matchesChecksum(downloaded, expectedCrc))
            return;
        downloaded.delete();
        // A zero-length file is reported as not downloaded, any other mismatch as corrupt.
        throw new DownloadException(fileLength == 0L ? new StringBuffer().append("Cannot download file (").append(downloaded).append(") from the terminal.").toString() : //$NON-NLS-1$ //$NON-NLS-2$
                new StringBuffer().append("A file downloaded from the terminal (").append(downloaded).append(") is corrupt.").toString()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static boolean matchesChecksum(final File downloaded, final long expectedCrc)
    {
        // -1 means no checksum is expected, so the check passes.
        if (expectedCrc == -1L)
            return true;
        if (FileChecksum.computeCrc(downloaded) == expectedCrc)
            return true;
        return false;
    }

    private static long fileLength(final File file)
    {
        final String name;
        final File file2;
        return (file2 = new File(name = file.getAbsolutePath())).length();
    }

    private static boolean isWithinTolerance(final long actualFileSize, final long expectedFileSize)
    {
        final long delta;
        // Tolerance is one hundredth of the summed sizes, compared strictly: actual 990 and
        // expected 1000 give difference 10, under 19, and pass; with both at 0 the difference 0 is
        // not under 0 and fails.
        if (Math.abs(actualFileSize - expectedFileSize) < (delta = (actualFileSize + expectedFileSize) / 100L))
            return true;
        return false;
    }
}
