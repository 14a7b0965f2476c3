package unnamed;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a page in the system's web browser: through the desktop when it can browse, otherwise
 * through the system's own opener (xdg-open, open, or the Windows URL handler).
 */
public final class BrowserLauncher
{
    private BrowserLauncher()
    {
    }

    /** Opens the URL; a failure is reported on the error stream. */
    public static void openUrl(String url)
    {
        try
        {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            {
                Desktop.getDesktop().browse(new URI(url));
                return;
            }
            Runtime.getRuntime().exec(openerCommand(url));
        }
        catch (IOException e)
        {
            System.err.println("Cannot open " + url + ": " + e.getMessage());
        }
        catch (URISyntaxException e)
        {
            System.err.println("Cannot open " + url + ": " + e.getMessage());
        }
        catch (UnsupportedOperationException e)
        {
            System.err.println("Cannot open " + url + ": " + e.getMessage());
        }
    }

    private static String[] openerCommand(String url)
    {
        String os = System.getProperty("os.name", "").toLowerCase();
        if (os.startsWith("windows"))
            return new String[] { "rundll32", "url.dll,FileProtocolHandler", url };
        if (os.startsWith("mac"))
            return new String[] { "open", url };
        return new String[] { "xdg-open", url };
    }
}
