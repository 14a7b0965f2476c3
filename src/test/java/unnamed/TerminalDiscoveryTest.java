package unnamed;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stub.finder.StubResponder;
import stub.http.StubHttpServer;

/**
 * Discovery fills the start-up list: a terminal answering the broadcast on 127.0.0.1 is listed
 * with its name, and the maintenance port address is listed once its web server answers. The
 * terminal that answered is then probed directly.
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

    @Test(timeout = 90000)
    public void theTerminalThatAnsweredIsProbedDirectly() throws Exception
    {
        System.setProperty("portal.finder.broadcast", "127.0.0.1");
        System.setProperty("portal.maintenance.address", "127.0.0.1:1");
        try (DatagramSocket terminal = new DatagramSocket(new InetSocketAddress("127.0.0.1", 26005)))
        {
            discovery = TaskRunner.start(new HostSelector("127.0.0.1:1"));
            byte[] reply = "MARGE\0RadioName=Terminal B\0".getBytes("ISO-8859-1");
            DatagramPacket packet = new DatagramPacket(new byte[64], 64);
            terminal.receive(packet);
            assertEquals("HOMER", new String(packet.getData(), 0, packet.getLength(), "ISO-8859-1"));
            terminal.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            terminal.receive(packet);
            assertEquals("LISA", new String(packet.getData(), 0, packet.getLength(), "ISO-8859-1"));
        }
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
