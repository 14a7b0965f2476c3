package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import stub.terminal.FrameRecord;
import stub.terminal.StubTerminal;

/**
 * The Ethernet statistics of a module, shown as the performance screen shows them (Host, its
 * PerformancePanel over the ports' counters), are read from the stand-in terminal again and
 * again while the screen is open, no more once it is closed, and again once it is opened again.
 */
public class PerformancePollingTest
{
    private StubTerminal terminal;
    private Transport transport;
    private JFrame frame;

    @After
    public void stop() throws Exception
    {
        if (frame != null)
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    frame.dispose();
                }
            });
        if (transport != null)
            transport.close();
        PowerSource.getInstance().shutdown();
        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
    }

    @Test(timeout = 60000)
    public void countersArePolledWhileTheScreenIsOpenOnly() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
        transport = new Transport(PowerSource.getInstance());
        final TableRegistry registry = new TableRegistry(transport, new ConnectionTracker(transport), null);
        final ModuleNode module = new ModuleNode(ProtectionContext.slot(3), "Ethernet");

        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                Host host = new Host(registry, module, new PortDescriptor[] {
                    new ChartPanelProvider(module, registry, CardType.ETHERNET_DATA_ACCESS_CARD) }, true);
                frame = new JFrame();
                frame.getContentPane().add(host.panel);
                frame.pack();
                frame.setVisible(true);
            }
        });
        assertTrue("the counters were not read twice while shown", awaitReads(2, 10000));

        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                frame.setVisible(false);
            }
        });
        // A read under way when the screen closed may still end; then the terminal hears nothing.
        Thread.sleep(1500);
        terminal.clearFrameLog();
        Thread.sleep(2500);
        assertTrue("the counters were read after the screen closed", reads() == 0);

        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                frame.setVisible(true);
            }
        });
        assertTrue("the counters were not read again when the screen opened again", awaitReads(2, 10000));
    }

    /** The table reads of the port counters the terminal got. */
    private int reads()
    {
        int n = 0;
        List log = terminal.getFrameLog();
        for (int i = 0; i < log.size(); i++)
        {
            FrameRecord f = (FrameRecord) log.get(i);
            if (f.direction.equals(FrameRecord.IN) && f.type == Protocol.QUERY.code
                && f.objectIds().contains(Integer.valueOf(Attributes.PORT_STATISTICS.id)))
                n++;
        }
        return n;
    }

    private boolean awaitReads(int count, long millis) throws InterruptedException
    {
        long end = System.currentTimeMillis() + millis;
        while (reads() < count)
        {
            if (System.currentTimeMillis() > end)
                return false;
            Thread.sleep(100);
        }
        return true;
    }
}
