/*
 * Reads the version file from a terminal's web server, downloads the updated files, reports
 * progress in the inherited window and then closes that window. checkVersion prints the version,
 * shows an initial message, runs the update and schedules the window to close a second later.
 * performUpdate fetches version.xml while a RouteBroadcaster runs, loads the result into a
 * SoftwareUpdate and downloads every file, with progress mapped to 15 to 75 percent. It then
 * records an UpdateSession, which toString returns. A failure is turned into a message, shown in
 * an error dialog, and the process exits.
 */
package wmt.common.app;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketException;

import javax.swing.JOptionPane;

import unnamed.BrandingConfig;
import unnamed.ConfigException;
import unnamed.ConnectionFailedException;
import unnamed.HttpClient;
import unnamed.MissingFileException;
import unnamed.PageSink;
import unnamed.RouteBroadcaster;
import unnamed.SoftwareUpdate;
import unnamed.UpdateFailedException;
import unnamed.UpdateSession;

import wmt.radiodist.app.RadioWmtBuilderInternal;

/**
 * This is the Object that actually just checks the Radio Version.
 */
public class RadioVersionReaderInternal extends RadioWmtBuilderInternal {

    /**
     * The UpdateSession that was used for an updated version.
     */
    private UpdateSession updatedVersion;

    public RadioVersionReaderInternal() {
    }

    public final void checkVersion() {
        System.out.println(
                "Most Recent "
                        + BrandingConfig.getApplicationShortName()
                        + ": "
                        + "4.3.330");
        String msg = "Checking the "
                + BrandingConfig.getApplicationShortName()
                + " version required...";
        showProgress(0 , 0, msg);
        // On failure checkForUpdate ends the process, so the close timer and finish run only after
        // a successful update.
        checkForUpdate();
        scheduleExit();
        finish();
    }

    public final boolean isBlocking() {
        return true;
    }

    public final void onAbort() {
    }

    /** The version check reads the terminal's web server only: it does not log on. */
    protected final boolean connectsToTerminal() {
        return false;
    }

    /**
     * Closes the window a second from now.
     */
    private void scheduleExit() {
        // A separate thread does the sleep and the close, so checkVersion and finish return
        // without waiting; any exception from creating or starting the thread is swallowed.
        try {
            new Thread(new Runnable()
            {
                private final RadioVersionReaderInternal outer;

                {
                    outer = RadioVersionReaderInternal.this;
                }

                public void run()
                {
                    // An interrupted sleep is ignored, and the window then closes early.
                    sleepQuietly(1000);
                    RadioVersionReaderInternal.closeWindowOf(outer);
                }

                private void sleepQuietly(long millis) {
                    try {
                        Thread.sleep(millis);
                    } catch (Exception dontCare) {
                        // Shrug.
                    }
                }
            }).start();
        } catch (Exception dontCare) {
            // Shrug.
        }
    }

    private void closeWindow() {
        window.hide();
        window.dispose();
    }

    /**
     * A successful update returns at once; every caught failure falls through to one error dialog
     * and an exit.
     */
    private void checkForUpdate() {
        String error = null;
        boolean useErrorDirectly = false;
        try {
            performUpdate();
            return;
        } catch (ConfigException e) {
            error = e.getMessage();
        } catch (MissingFileException e) {
            // The MissingFileException's own message is used only when it has non-blank text;
            // otherwise a generic missing-files message is built.
            useErrorDirectly = e.getMessage() != null
                    && e.getMessage().trim().length() > 0;
            error = useErrorDirectly ? e.getMessage() : BrandingConfig.getApplicationShortName()
                    + " cannot locate a file; essential files are "
                    + "missing.\nPlease contact your "
                    + BrandingConfig.getCompany()
                    + " Technical Help Desk.";
        } catch (FileNotFoundException e) {
            error = BrandingConfig.getApplicationShortName()
                    + " cannot connect to "
                    + BrandingConfig.getProductName()
                    + " because the software in\nuse does not support Auto-version.\n"
                    + "Please contact your "
                    + BrandingConfig.getCompany()
                    + " Technical Help Desk.";
        } catch (ConnectException e) {
            // The ConnectException's own message is not used; the text comes from a new
            // ConnectionFailedException's detail.
            error = setMessage(new ConnectionFailedException().detail);
        } catch (NoClassDefFoundError e) {
            error = BrandingConfig.getApplicationShortName()
                    + " has detected an internal error.\n"
                    + "Classpath incorrect ("
                    + e.getMessage()
                    + ").\n"
                    + "Please contact your "
                    + BrandingConfig.getCompany()
                    + " Technical Help Desk.";
        } catch (UpdateFailedException e) {
            error = e.getMessage();
        } catch (SocketException e) {
            error = BrandingConfig.getApplicationShortName()
                    + " has detected a communications failure.\n"
                    + "(Possibly caused by a failure in the underlying networking protocol.)\n"
                    + "Please try again later, or if the problem persists,\n"
                    + "contact your " + BrandingConfig.getCompany()
                    + " Technical Help Desk.";
        } catch (Exception e) {
            // This catch comes last, so the more specific handlers above take any exception they
            // match.
            e.printStackTrace();
            error = e.getMessage();
        }
        showErrorAndExit(error);
    }

    private void performUpdate() throws Exception {
        HttpClient request;
        String response;
        String baseUrl;
        RouteBroadcaster broadcaster = new RouteBroadcaster(settings.server.getAddress());
        try {
            broadcaster.start();
            baseUrl = "http://" + settings.server + "/";
            String url = baseUrl + "version.xml";
            request = new HttpClient();
            response = request.fetch(url);
        } finally {
            broadcaster.stop();
        }
        String progress = "Checking if a " + BrandingConfig.getApplicationShortName() + " update required...";
        showProgress(1, 10, progress);
        SoftwareUpdate update = new SoftwareUpdate(response);
        update.load();
        showProgress(1, 15, update.describeUpdate());
        update.downloadAll(baseUrl, createProgressListener(15, 75, update));
        progress = "Starting updated " + BrandingConfig.getApplicationShortName() + " session...";
        showProgress(1, 75, progress);
        // The session is recorded only after every step succeeds, so toString returns an empty
        // string if the update failed partway.
        updatedVersion = new UpdateSession(settings.server.toString(),
                update.getFileNames());
    }

    private PageSink createProgressListener(final int from, final int to,
            final SoftwareUpdate update) {
        return new PageSink() {
            public int lastPercent = Integer.MIN_VALUE;

            public final void setPageNumber(int page) {
                // Multiplying before dividing keeps precision: with from 15 and to 75, page 50
                // gives 15 + 60*50/100 = 45, while page 1 gives 15 + 60/100 = 15 because of
                // integer division.
                int current = from + (to - from) * page / 100;
                // lastPercent starts at Integer.MIN_VALUE, so the first call always reports, and
                // later calls report only when the mapped value changes.
                if (current != lastPercent) {
                    lastPercent = current;
                    reportProgress(RadioVersionReaderInternal.this, 1, current, update.describeUpdate());
                }
            }

            public final void setTitle(String title) {
                // Do nothing
            }
        };
    }

    private static void showErrorAndExit(String error) {
        // The dialog has no parent and blocks until it is dismissed; the process then exits with
        // status 0 even though an error occurred.
        JOptionPane.showMessageDialog(null, error, "Download Error",
        JOptionPane.ERROR_MESSAGE);
        System.exit(0);
    }

    public String toString() {
        if (updatedVersion == null) {
            return "";
        } else {
            return updatedVersion.toString();
        }
    }

    /**
     * These static helpers are what the anonymous close thread and the progress listener call on
     * the enclosing instance.
     */
    public static void closeWindowOf(RadioVersionReaderInternal internal) {
        internal.closeWindow();
    }

    public static void reportProgress(RadioVersionReaderInternal internal, int number, int percentComplete, String comment) {
        internal.showProgress(number, percentComplete, comment);
    }
}
