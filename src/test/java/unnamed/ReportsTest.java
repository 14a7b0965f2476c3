package unnamed;

import static org.junit.Assert.assertTrue;
import static unnamed.TerminalFixture.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;

/**
 * Installation > Reports against the stand-in terminal: the as-built report written as HTML holds
 * the terminal's identity and licence, the software versions of its plug-ins and their parts.
 */
public class ReportsTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 90000)
    public void asBuiltReportHoldsIdentityLicenceVersionsAndParts() throws Exception
    {
        ComponentModel model = terminal.model();
        final ReportsPanel panel = new ReportsPanel(IconLoader.missingIcon, "Reports");
        final ViewRegistry views = model.resolveAll(panel.getModelIdentifiers(), null);
        onEventThread(() -> {
            panel.onStatusEvent(views);
            panel.onStart();
        });
        final File file = File.createTempFile("as-built", ".html");
        file.deleteOnExit();
        await("the report with the plug-ins' versions", () -> {
            if (!fromEventThread(() -> named(panel, "saveHtml").isEnabled()))
                return false;
            panel.writeReport(ReportsPanel.HTML, file);
            return new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("03.01.07");
        });
        String html = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(html, html.contains("<td>STUB-TERMINAL</td>") && html.contains("<td>SN-000123</td>"));
        assertTrue(html, html.contains("<td>Slot 1</td><td>03.01.07</td>"));
        assertTrue(html, html.contains("<td>DAC-ETH-0303</td>"));
    }
}
