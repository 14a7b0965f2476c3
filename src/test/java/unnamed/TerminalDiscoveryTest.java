package unnamed;

import static org.junit.Assert.*;

import java.awt.EventQueue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stub.finder.StubResponder;
import stub.http.StubHttpServer;

/**
 * Discovery fills the start-up list: a terminal answering the broadcast on 127.0.0.1 is listed
 * with its name, and the maintenance port address is listed once its web server answers.
 */
public class TerminalDiscoveryTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private StubResponder responder;
    private StubHttpServer web;
    private TaskRunner discovery;

    @After
    public void stop()
    {
        if (discovery != null)
            discovery.stop();
        if (responder != null)
            responder.close();
        if (web != null)
            web.close();
        System.clearProperty("portal.finder.broadcast");
        System.clearProperty("portal.maintenance.address");
    }

    @Test(timeout = 90000)
    public void terminalsFoundAreListed() throws Exception
    {
        responder = StubResponder.start(26005, "Terminal A", "IDU 300");
        temp.newFile("radio4.3.330.jar");
        web = StubHttpServer.start(0, temp.getRoot(), null);
        String maintenance = "127.0.0.1:" + web.getPort();
        System.setProperty("portal.finder.broadcast", "127.0.0.1");
        System.setProperty("portal.maintenance.address", maintenance);
        final HostSelector hosts = new HostSelector(maintenance);

        discovery = TaskRunner.start(hosts);
        TerminalFixture.await("the terminal and the maintenance port listed",
            () -> listed(hosts, "127.0.0.1") && listed(hosts, maintenance));
        assertEquals("127.0.0.1  Terminal A", hosts.getDisplayText("127.0.0.1"));
        assertEquals(maintenance + " (Maintenance Port)", hosts.getDisplayText(maintenance));
    }

    private static boolean listed(final HostSelector hosts, final String address) throws Exception
    {
        final boolean[] result = new boolean[1];
        EventQueue.invokeAndWait(new Runnable()
        {
            public void run()
            {
                result[0] = hosts.getIndexOf(address) >= 0;
            }
        });
        return result[0];
    }
}
