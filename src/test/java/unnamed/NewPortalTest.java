package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Rule;
import org.junit.Test;

import wmt.radiodist.app.RadioWmtBuilderInternal;

/**
 * File > New Portal once the program has logged on: another program on no terminal, on each
 * recent address and, once the terminal's mode was read,
 * on the partner unit, enabled only while this unit has a role in a protected pair.
 */
public class NewPortalTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 120000)
    public void newPortalOffersTheRecentAddressesAndThePartnerUnit() throws Exception
    {
        AppPreferences.setAllValues("127.0.0.1");
        RadioWmtBuilderInternal program = new RadioWmtBuilderInternal()
        {
            protected void exit()
            {
            }
        };
        program.addCommandLineArgument(RadioWmtBuilderInternal.SERVER_ARGUMENT, "127.0.0.1");
        program.run();
        await("the main window", () -> AppContext.getFrame() != null && AppContext.getFrame().isShowing());
        await("the partner unit's item", () -> fromEventThread(() -> item("IDU Partner") != null));
        onEventThread(() -> {
            assertNotNull(item("New..."));
            assertNotNull(item("127.0.0.1"));
            assertFalse("the unit has no role", item("IDU Partner").isEnabled());
        });
    }

    /** The item of File > New Portal with the text, or null. */
    private static JMenuItem item(String text)
    {
        JMenu file = AppContext.getInstance().getJMenuBar().getMenu(0);
        JMenu newPortal = find(file.getPopupMenu(), JMenu.class, "New Portal");
        return find(newPortal.getPopupMenu(), JMenuItem.class, text);
    }
}
