package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.terminal.FrameRecord;
import stub.terminal.StubTerminal;

/**
 * The --xml job of the protocol commander end to end: ProtocolCommanderLauncher --xml in a child
 * JVM, driven line by line against the stand-in terminal.
 */
public class CommanderXmlTest
{
    private static StubTerminal terminal;
    private Process commander;
    private final BlockingQueue lines = new LinkedBlockingQueue();

    @BeforeClass
    public static void startTerminal() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
    }

    @AfterClass
    public static void stopTerminal()
    {
        terminal.close();
    }

    @After
    public void stopCommander()
    {
        if (commander != null)
            commander.destroy();
    }

    /** A set value is stored by the terminal, and a get reads it back. */
    @Test(timeout = 90000)
    public void setThenGetReturnsTheValue() throws Exception
    {
        start();
        send(request("set", "SITE_NAME", "0", hex("Lab 7")));
        String set = nextLine();
        assertTrue(set, set.startsWith("<reply><error>0</error><object><objectDef>SITE_NAME</objectDef>"));
        assertEquals("Lab 7", terminal.getValue("terminal", 101, "0"));
        // camelCase names are looked up as UPPER_SNAKE
        send(request("get", "siteName", "0", null));
        String get = nextLine();
        assertTrue(get, get.startsWith("<reply><error>0</error><object><objectDef>SITE_NAME</objectDef>"));
        assertTrue(get, get.contains("<instance>0</instance><value>" + hex("Lab 7") + "</value></object></reply>"));
        // an empty value element sets the empty text
        send(request("set", "SITE_NAME", "0", ""));
        String empty = nextLine();
        assertTrue(empty, empty.startsWith("<reply><error>0</error>"));
        assertEquals("", terminal.getValue("terminal", 101, "0"));
    }

    /**
     * getnext walks on from the entry asked for, by object id then instance, one reply per entry,
     * until the end of the context (status 0x22).
     */
    @Test(timeout = 90000)
    public void getNextWalksOnToTheEnd() throws Exception
    {
        start();
        send(request("getnext", "SITE_NAME", "0", null));
        List walk = repliesUntilEnd();
        String next = (String) walk.get(0);
        assertTrue(next, next.startsWith("<reply><error>0</error><object><objectDef>TERMINAL_NAME</objectDef>"));
        assertTrue(next, next.contains("<value>" + hex("STUB-TERMINAL") + "</value>"));
        send(request("getnext", "TRIBUTARY_NAME", "1", null));
        walk = repliesUntilEnd();
        assertTrue(walk.toString(), ((String) walk.get(0)).contains("<objectDef>TRIBUTARY_NAME</objectDef><context>"));
        assertTrue(walk.toString(), ((String) walk.get(0)).contains("<instance>2</instance><value>" + hex("Trib 2") + "</value>"));
        assertTrue(walk.toString(), ((String) walk.get(1)).contains("<instance>3</instance><value>" + hex("Trib 3") + "</value>"));
        assertTrue(walk.toString(), ((String) walk.get(2)).contains("<objectDef>ENTRY_LABEL</objectDef>"));
    }

    /**
     * An unknown object or request type is reported on a line of its own and reading goes on;
     * a request the terminal refuses is answered with its error status.
     */
    @Test(timeout = 90000)
    public void unknownObjectGivesItsErrorReport() throws Exception
    {
        start();
        send(request("get", "noSuchObject", "0", null));
        // the report names the object as split at its capitals, before upper-casing
        assertEquals("Error processing command: Unknown object: no_Such_Object", nextLine());
        send(request("fetch", "VERSION", "0", null));
        assertEquals("Error processing command: Unknown request type", nextLine());
        send(request("get", "VERSION", "0", null));
        String get = nextLine();
        assertTrue(get, get.startsWith("<reply><error>0</error><object><objectDef>VERSION</objectDef>"));
        // the terminal's refusal comes back as the reply's error status (0x11: read-only)
        send(request("set", "VERSION", "0", hex("2.0")));
        String refused = nextLine();
        assertTrue(refused, refused.startsWith("<reply><error>17</error><object><objectDef>VERSION</objectDef>"));
        // a value too big for one frame is not sent (status 1, too big) and the connection stays up
        char[] big = new char[1600];
        Arrays.fill(big, 'x');
        send(request("set", "OCTET_STRING_SETTING", "0", hex(new String(big))));
        assertEquals("<reply><error>1</error></reply>", nextLine());
        send(request("get", "VERSION", "0", null));
        assertTrue(nextLine().startsWith("<reply><error>0</error>"));
    }

    /**
     * A request to a second target that can't be reached (the stand-in listens on 127.0.0.1
     * alone) leaves the requests under way on the first to their replies, while the requests to
     * the first that follow go on a new connection: each reply a line of its own.
     */
    @Test(timeout = 90000)
    public void aSecondTargetThatCannotBeReachedLeavesTheFirstItsReplies() throws Exception
    {
        start();
        StringBuffer requests = new StringBuffer();
        for (int i = 0; i < 240; i++)
            requests.append(request("get", "VERSION", "0", null)).append("\n");
        requests.append(request("getnext", "SITE_NAME", "0", null));
        send(requests + "\n" + request("get", "VERSION", "0", null).replace("127.0.0.1", "127.0.0.2") + "\n" + requests);
        send(request("get", "SITE_NAME", "0", null));
        String line;
        do
        {
            line = (String) lines.poll(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS);
            assertTrue("no reply from the commander", line != null);
            assertTrue("not one reply a line: '" + line + "'", line.startsWith("<reply>") && line.indexOf("<reply>", 1) < 0);
            assertTrue("a reply lost: " + line, !line.startsWith("<reply><error>71<"));
        }
        while (line.indexOf("<objectDef>SITE_NAME</objectDef>") < 0);
    }

    /** The first request logs on (item 10000 = 111111); a kill element ends the process. */
    @Test(timeout = 90000)
    public void endsOnKill() throws Exception
    {
        terminal.clearFrameLog();
        start();
        send(request("get", "CAPACITY", "0", null));
        String get = nextLine();
        assertTrue(get, get.contains("<objectDef>CAPACITY</objectDef>"));
        List frames = terminal.getFrameLog();
        FrameRecord logon = (FrameRecord)frames.get(0);
        assertEquals(FrameRecord.IN, logon.direction);
        assertEquals(Arrays.asList(new Integer[] { new Integer(10000) }), logon.objectIds());
        assertEquals(Arrays.asList(new String[] { "111111" }), logon.values());
        send("<kill/>");
        assertTrue(commander.waitFor(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS));
        assertEquals(0, commander.exitValue());
    }

    // ---- the child JVM

    private void start() throws Exception
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder builder = new ProcessBuilder(new String[] { java, "-cp", System.getProperty("java.class.path"),
            "-Djava.awt.headless=true", "-Dportal.terminal.port=" + terminal.getPort(),
            "portal.core.protocol.commander.ProtocolCommanderLauncher", "--xml" });
        builder.redirectError(ProcessBuilder.Redirect.INHERIT);
        commander = builder.start();
        final InputStream out = commander.getInputStream();
        Thread reader = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    BufferedReader in = new BufferedReader(new InputStreamReader(out, "UTF-8"));
                    String line;
                    while ((line = in.readLine()) != null)
                        lines.add(line);
                }
                catch (Exception e)
                {
                    // the child is gone
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    private void send(String line) throws Exception
    {
        OutputStream in = commander.getOutputStream();
        in.write((line + "\n").getBytes("UTF-8"));
        in.flush();
    }

    /** The next reply or error report; other output (connection messages) is skipped. */
    private String nextLine() throws Exception
    {
        while (true)
        {
            String line = (String)lines.poll(TerminalFixture.PATIENCE, TimeUnit.MILLISECONDS);
            assertTrue("no reply from the commander", line != null);
            if (line.startsWith("<reply>") || line.startsWith("Error processing command"))
                return line;
        }
    }

    /** The replies up to the one that ends a walk (status 0x22, end of the context), that one left out. */
    private List repliesUntilEnd() throws Exception
    {
        List replies = new ArrayList();
        for (String line = nextLine(); !line.startsWith("<reply><error>34</error>"); line = nextLine())
            replies.add(line);
        return replies;
    }

    private static String request(String type, String object, String instance, String value)
    {
        return "<request><type>" + type + "</type><target>127.0.0.1</target><context>terminal</context><object>"
            + object + "</object><instance>" + instance + "</instance>"
            + (value == null ? "" : "<value>" + value + "</value>") + "</request>";
    }

    /** The text's bytes as the XML stream writes them: two-digit lower-case hex, blank-separated. */
    private static String hex(String text) throws Exception
    {
        StringBuffer sb = new StringBuffer();
        byte[] bytes = text.getBytes("UTF-8");
        for (int i = 0; i < bytes.length; i++)
            sb.append(i == 0 ? "" : " ").append(String.format("%02x", new Object[] { new Integer(bytes[i] & 0xff) }));
        return sb.toString();
    }
}
