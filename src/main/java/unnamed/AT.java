/*
 * Wraps a software pack, a JAR archive on disk, which must exist when constructed. Construction
 * scans the archive for its first entry whose name ends in .BDF in any case, keeps that entry name
 * and turns the part after its last hyphen into a dotted version. extractTo later copies every
 * file entry into a target directory and refuses any entry whose resolved path would fall outside
 * it.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class AT
{
    public final String bdfName;
    public final File file;
    public final DottedVersion bdfParser;
    /**
     * True unless assertions are enabled for this class, so the checks it guards run only under
     * -ea.
     */
    public static final boolean assertionsDisabled = !(AT.classRef == null ? (AT.classRef = loadClass("unnamed.AT")) : AT.classRef).desiredAssertionStatus(); //$NON-NLS-1$
    public static Class classRef;

    public AT(final File file) throws LoadException
    {
        Checks.requireNonNull(file);
        this.file = file;

        if (this.file.exists())
        {
            bdfName = findBdfName(this.file);
            bdfParser = new DottedVersion(parseVersion(bdfName));
            return;
        }
        throw new LoadException(new StringBuffer().append("Software pack file '").append(file).append("' does not exist.").toString()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public String toString()
    {
        return new StringBuffer().append("SoftwareBundle[").append(file).append("]").toString(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public final void extractTo(final String rootPath) throws IOException
    {
        final JarFile jarFile = new JarFile(file);
        try
        {
            // Entries are handled in archive order; the first entry that throws stops extraction,
            // and the finally block still closes the archive.
            for (final Enumeration enumeration = jarFile.entries(); enumeration.hasMoreElements();)
                extractEntry(jarFile, (JarEntry)enumeration.nextElement(), rootPath);
        }
        finally
        {
            jarFile.close();
        }
    }

    private static void extractEntry(final JarFile jar, final JarEntry entry, final String rootPath) throws IOException
    {
        // Directory entries are skipped; parent directories are created from each file entry's own
        // path instead.
        if (!entry.isDirectory())
        {
            final File file;
            final String path = (file = new File(entry.getName())).getPath();

            final InputStream is = jar.getInputStream(entry);
            final BufferedInputStream bis = new BufferedInputStream(is);

            //Setting destination directory.
            String path2 = rootPath;
            if (!path2.endsWith(File.separator))
                path2 = path2.concat(File.separator);

            final String basePath = path2;
            path2 = path2.concat(path);

            final File file2 = new File(path2);
            // An entry such as ../x.txt resolves above the base and is refused before any file is
            // created.
            if (!isInside(new File(basePath), file2))
            {
                bis.close();
                throw new IOException(new StringBuffer().append("Entry '").append(entry.getName()).append("' is outside the target directory.").toString()); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Extracted files are scheduled for removal when the JVM exits; the directories
            // created for them are not.
            file2.deleteOnExit();

            final File parent = file2.getParentFile();
            parent.mkdirs();
            file2.createNewFile();

            final FileOutputStream fos = new FileOutputStream(file2);
            final BufferedOutputStream bos = new BufferedOutputStream(fos);

            int i;
            // Copies one byte per call; the buffered streams keep this from reaching the disk per
            // byte.
            while ((i = bis.read()) != -1)
                bos.write(i);

            bis.close();
            bos.close();
        }

    }

    private static boolean isInside(final File base, final File file) throws IOException
    {
        String basePath = base.getCanonicalPath();
        // The trailing separator stops a sibling such as /out2 from passing as inside /out, since
        // /out2/x does not start with /out/.
        if (!basePath.endsWith(File.separator))
            basePath = basePath.concat(File.separator);
        return file.getCanonicalPath().startsWith(basePath);
    }

    private static String findBdfName(final File file) throws LoadException
    {
        if (!AT.assertionsDisabled && file == null)
            throw new AssertionError();

        String bdfName = null;
        final JarFile jarFile;
        try
        {
            JarEntry entry;
            String s;
            for (final Enumeration enumeration = (jarFile = new JarFile(file)).entries(); enumeration.hasMoreElements();)
            {
                s = (entry = (JarEntry)enumeration.nextElement()).getName();
                // Upper-casing makes the suffix test case-insensitive; the loop stops at the first
                // match in entry order.
                if (s.toUpperCase().endsWith(".BDF")) //$NON-NLS-1$
                {
                    bdfName = s;
                    break;
                }
            }
            jarFile.close();

        }
        catch (IOException ex)
        {
            final Exception e = ex;
            // Only the message of the I/O failure is carried into the LoadException.
            throw new LoadException(e.getMessage());
        }
        if (bdfName == null)
            throw new LoadException(new StringBuffer().append("Could not find a BDF file in the software pack ").append(file).toString()); //$NON-NLS-1$
        return bdfName;
    }

    private static String parseVersion(final String bdfName)
    {
        if (bdfName == null)
            return "Unknown"; //$NON-NLS-1$

        final String s = bdfName.toUpperCase();
        if (!AT.assertionsDisabled && !s.endsWith(".BDF")) //$NON-NLS-1$
            throw new AssertionError();

        final String noSuffix;
        final int index;
        // 45 is the character code of '-'; a name with no hyphen yields Unknown.
        if ((index = (noSuffix = s.substring(0, s.length() - ".BDF".length())).lastIndexOf(45)) == -1) //$NON-NLS-1$
            return "Unknown"; //$NON-NLS-1$

        final int fromIndex = index + 1;
        // The version text after the hyphen must be exactly eight characters long.
        if (!AT.assertionsDisabled && fromIndex != noSuffix.length() - 8)
            throw new AssertionError();

        final String rawVersion;
        final String dottedVersion;
        // Example: MODULE-01_02_03.BDF gives 01_02_03, returned as 01.02.03; any letters come back
        // upper-cased.
        return (dottedVersion = (rawVersion = noSuffix.substring(fromIndex)).replace('_', '.'));
    }

    public static Class loadClass(final String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
