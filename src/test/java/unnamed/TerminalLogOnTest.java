package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import wmt.radiodist.app.RadioWmtBuilderInternal;

/**
 * Logging on to the stand-in terminal: a logon past the terminal's connections is refused with
 * the hosts connected; a terminal with its security on gets only the security menus and takes a
 * user's log on only with the account's password.
 */
public class TerminalLogOnTest
{
    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private TerminalConnection connection() throws Exception
    {
        return new TerminalConnection(InetAddress.getByName("127.0.0.1"), terminal.getPort());
    }

    @Test(timeout = 90000)
    public void logonPastTheTerminalsConnectionsIsRefusedWithTheHostsConnected() throws Exception
    {
        List<TerminalConnection> open = new ArrayList<TerminalConnection>();
        try
        {
            ConnectionFailedException refused = null;
            for (int i = 0; i < 10 && refused == null; i++)
            {
                TerminalConnection c = connection();
                try
                {
                    c.connect();
                    open.add(c);
                }
                catch (ConnectionFailedException e)
                {
                    refused = e;
                }
            }
            assertNotNull("logged on past the terminal's connections", refused);
            assertFalse(open.isEmpty());
            assertTrue(refused.detail, refused.detail.contains("maximum number of connections"));
            assertTrue(refused.detail, refused.detail.contains("following hosts:\n  127.0.0.1\n"));
        }
        finally
        {
            for (TerminalConnection c : open)
                c.disconnect();
        }
    }

    @Test(timeout = 90000)
    public void securedTerminalOffersTheSecurityMenusAndTakesTheAdminsPassword() throws Exception
    {
        assertTrue(terminal.setValue("terminal", Attributes.BOOLEAN_SETTING.id, "0", "1"));
        ComponentModel model = terminal.model();
        DeviceInfo read = DeviceInfo.read(PowerSource.getInstance().getConnection(), new Direction("127.0.0.1"));
        assertTrue(read.securityOn);
        assertTrue(new RadioWmtBuilderInternal()
        {
            boolean securityMenusOnly(DeviceInfo device)
            {
                return menuLayout(device) instanceof ConfigEditSettings;
            }
        }.securityMenusOnly(read));

        ModelIdentifier id = SecurityActivationPanel.activationKey;
        ResetCallback login = (ResetCallback) model.resolveAll(new ModelIdentifier[] { id }, null).findView(id);
        login.logOn(ResetKind.ADMIN, "operator");
        await("the refusal", () -> login.getProblems().length > 0);
        assertFalse(login.lastLogOnSucceeded());
        assertNotEquals(ResetCallback.LOGGED_ON, login.getState());
        login.logOn(ResetKind.ADMIN, "admin");
        await("the log on read back", () -> login.lastLogOnSucceeded() && login.getState() == ResetCallback.LOGGED_ON
            && login.getKind() == ResetKind.ADMIN);
    }
}
