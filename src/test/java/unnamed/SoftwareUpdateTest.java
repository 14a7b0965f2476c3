package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stub.http.StubHttpServer;
import wmt.common.app.RadioVersionReader;

/**
 * The version check's update against the stand-in web server: the update is planned from the
 * files already in the install folder and what is missing is downloaded and checked; a file
 * that does not match its CRC is refused; the version check, run as its launcher runs it, hands
 * back the files of the terminal's version.
 */
public class SoftwareUpdateTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private StubHttpServer web;
    private final String savedPath = InstallLocation.path;

    @After
    public void stop()
    {
        InstallLocation.path = savedPath;
        if (web != null)
            web.close();
    }

    private static void write(File file, int length, int seed) throws IOException
    {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++)
            data[i] = (byte) (i * 31 + seed);
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    private SoftwareUpdate plan(File terminalFiles, File install) throws Exception
    {
        web = StubHttpServer.start(0, terminalFiles, null);
        InstallLocation.path = install.getPath();
        String base = "http://127.0.0.1:" + web.getPort() + "/";
        SoftwareUpdate update = new SoftwareUpdate(new HttpClient().fetch(base + "version.xml"));
        update.load();
        return update;
    }

    @Test(timeout = 30000)
    public void missingImageIsDownloadedAndThenFoundPresent() throws Exception
    {
        File terminalFiles = temp.newFolder("terminal");
        // a folder whose name holds the download's own ".tmp"
        File install = temp.newFolder("install.tmp");
        write(new File(terminalFiles, "radio4.3.330.jar"), 3000, 1);
        write(new File(install, "radio4.3.329.jar"), 2000, 2);

        SoftwareUpdate update = plan(terminalFiles, install);
        assertEquals(3000, update.updateFile.totalSize());
        update.downloadAll("http://127.0.0.1:" + web.getPort() + "/", new PageSink()
        {
            public void setPageNumber(int page) {}
            public void setTitle(String title) {}
        });
        File got = new File(install, "radio4.3.330.jar");
        assertEquals(FileChecksum.computeCrc(new File(terminalFiles, "radio4.3.330.jar")), FileChecksum.computeCrc(got));
        assertEquals(Arrays.asList(new String[] { "radio4.3.330.jar" }), Arrays.asList(update.getFileNames()));

        update.load();
        assertEquals(0, update.updateFile.totalSize());
    }

    @Test(timeout = 60000)
    public void versionCheckHandsBackTheFilesOfTheTerminalsVersion() throws Exception
    {
        File terminalFiles = temp.newFolder("terminal");
        File install = temp.newFolder("install");
        write(new File(terminalFiles, "radio4.3.330.jar"), 3000, 1);
        web = StubHttpServer.start(0, terminalFiles, null);
        InstallLocation.path = install.getPath();

        RadioVersionReader reader = new RadioVersionReader();
        reader.addCommandLineArgument("server", "127.0.0.1:" + web.getPort());
        reader.run();
        assertEquals("server=127.0.0.1:" + web.getPort() + ";files=radio4.3.330.jar", reader.toString());
        assertEquals(3000, new File(install, "radio4.3.330.jar").length());
    }

    @Test(timeout = 30000)
    public void fileNotMatchingItsCrcIsRefused() throws Exception
    {
        File terminalFiles = temp.newFolder("terminal");
        File install = temp.newFolder("install");
        File image = new File(terminalFiles, "radio4.3.330.jar");
        write(image, 3000, 1);

        SoftwareUpdate update = plan(terminalFiles, install);
        write(image, 3000, 7);
        try
        {
            update.downloadAll("http://127.0.0.1:" + web.getPort() + "/", new PageSink()
            {
                public void setPageNumber(int page) {}
                public void setTitle(String title) {}
            });
            fail("a corrupt file was accepted");
        }
        catch (DownloadException e)
        {
            assertEquals("Unable to complete download, please try again.", e.getMessage());
        }
        assertFalse(new File(install, "radio4.3.330.jar").exists());
    }
}
