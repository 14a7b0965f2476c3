/*
 * Serves a SoftwareBundle over FTP from a fresh temporary directory. start creates a random
 * directory under the system temp dir, extracts the bundle into it and starts a FileShareServer
 * rooted there. stop shuts the server down and deletes the directory. tempDir and server carry
 * state between these steps, and getPort and getAddress read the running server.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Random;

public final class FtpServerLauncher {

    public FtpServerLauncher(String serverNameIn, SoftwareBundle softwarePackIn) {
        server = null;
        random = new Random();
        serverName = serverNameIn;
        mediasource = softwarePackIn;
    }

    public final void start(InetAddress iniAddress) throws ConfigurationException {
        boolean valid = true;
        try {
            createTempDirectory();
            extractSoftware();
            server = new FileShareServer();
            // A false return from startServer, or any Exception from the three steps above, leads
            // to the same ValueField failure below, which names the address passed in.
            valid = server.startServer(iniAddress, serverName, tempDir.getAbsolutePath());
        } catch (Exception exception) {
            exception.printStackTrace();
            valid = false;
        }
        if (!valid) {
            String message[] = {"Software loading failed to start."
                    , ""
                    , "- Could not start the FTP server."
                    , (new StringBuffer()).append(
                    "- The address and port was: ").append(
                    iniAddress).toString()};
            throw new ValueField("Could not start FTP Server", message);
        } else {
            return;
        }
    }

    private void createTempDirectory()
            throws ConfigurationException {
        // Removes the directory from a previous start that was not followed by stop.
        deleteTempDirectory();
        String path;
        File file;
        // Draws random paths until one does not exist yet; a collision only costs another draw.
        do
            path = newTempPath();
        while (FileUtils.exists(file = new File(path)));
        FileUtils.delete(new File(path));
        if (!file.mkdirs()) {
            String message[] = {"Software loading failed to start."
                    , ""
                    , "- Could not create a temporary FTP transfer directory at"
                    , (new StringBuffer()).append(
                    "- '").append(
                    path).append("'").toString()};
            throw new ValueField("Error creating Temporary Directory", message);
        } else {
            // File.deleteOnExit removes a directory only if it is empty at exit, so the extracted
            // contents are left to deleteTempDirectory.
            file.deleteOnExit();
            tempDir = file;
            return;
        }
    }

    private void extractSoftware()
            throws ConfigurationException {
        try {
            // Needs createTempDirectory to have set tempDir first; an IOException is reported
            // together with the target directory.
            mediasource.extractTo(tempDir.getAbsolutePath());
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            String message[] = {"Software loading failed to start."
                    , ""
                    , "- Failed to extract the SWPACK file to the temporary FTP transfer directory at"
                    , (new StringBuffer()).append(
                    "- '").append(
                    tempDir).append("'").toString()};
            throw new ValueField("Error extracting software pack", message);
        }
    }

    private void deleteTempDirectory() {
        if (tempDir != null) {
            FileUtils.delete(tempDir);
        }
    }

    public final void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
        deleteTempDirectory();
    }

    private String newTempPath() {
        String directory = System.getProperty("java.io.tmpdir");
        if (!directory.endsWith(File.separator))
            directory = (new StringBuffer()).append(directory).append(
                    File.separator).toString();
        // Example: with java.io.tmpdir "/tmp" and a draw of 42, the result is
        // "/tmp/Portal_FTP/42/". Math.abs(Integer.MIN_VALUE) stays negative, which only adds a
        // minus sign to the name.
        int value = Math.abs(random.nextInt());
        directory = (new StringBuffer()).append(directory).append(
                "Portal_FTP").append(File.separator).append(
                value).append(File.separator).toString();
        return directory;
    }

    /**
     * Reads the running server, so it throws NullPointerException before start or after stop, when
     * server is null.
     */
    public final int getPort() {
        return server.port;
    }

    public final InetAddress getAddress() {
        return server.localAddress;
    }

    private File tempDir;
    private FileShareServer server;
    private String serverName;
    private Random random;
    private SoftwareBundle mediasource;
}
