/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * A small TCP server on 127.0.0.1 that speaks the terminal protocol as the program frames it
 * (its SessionPacket and DataItem classes; the wire format is written out in Frame): log on/off,
 * connected hosts, get, getnext, set, table walks and the other request types (ClientHandler),
 * against an object store seeded from a data file (objects.txt beside this file). It has its own
 * codec and does not use the program's classes.
 *
 * Command line (after javac -d DIR $(find stubs -name '*.java')):
 *   java -cp DIR stub.terminal.StubTerminal [--port N] [--max-logons N] [--objects FILE]
 *        [--set-delay MILLIS] [--log]
 * Once listening it prints "STUB-TERMINAL LISTENING <port>" on stdout, then serves until killed.
 *
 * In a test (same JVM):
 *   StubTerminal t = StubTerminal.start(0, 4, null);   // null = the bundled objects.txt
 *   ... connect to 127.0.0.1:t.getPort() ...
 *   List<FrameRecord> log = t.getFrameLog();
 *   t.close();
 */
package stub.terminal;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class StubTerminal implements Closeable {

    /** Start-up options; the public fields match the command-line options. */
    public static final class Options {
        /** TCP port on 127.0.0.1; 0 picks a free one. */
        public int port;
        /** Connections that may be logged on at once; a further logon gets status 0x45. */
        public int maxLogons = 4;
        /** Data file path or class-path resource; null = the bundled objects.txt. */
        public String objects;
        /** Trace every frame to stderr. */
        public boolean log;
        /** Wait this long before answering each set, as a terminal busy writing it does; 0 = none. */
        public int setDelayMillis;
    }

    private final Options options;
    private final ObjectStore store;
    private final ServerSocket serverSocket;
    private final List<ClientHandler> connections = new ArrayList<ClientHandler>();
    private final List<ClientHandler> loggedOn = new ArrayList<ClientHandler>();
    private final List<FrameRecord> frameLog = new ArrayList<FrameRecord>();
    private final CountDownLatch closed = new CountDownLatch(1);
    private Thread acceptThread;
    private volatile boolean closing;
    private int connectionCount;
    private volatile int setDelayMillis;

    private StubTerminal(Options options) throws IOException {
        this.options = options;
        this.setDelayMillis = options.setDelayMillis;
        this.store = loadObjects(options.objects);
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), options.port));
    }

    /** Starts a stand-in on 127.0.0.1 (port 0 = any free port); null objects = the bundled file. */
    public static StubTerminal start(int port, int maxLogons, String objectsResourceOrFile) throws IOException {
        Options o = new Options();
        o.port = port;
        o.maxLogons = maxLogons;
        o.objects = objectsResourceOrFile;
        return start(o);
    }

    public static StubTerminal start(Options options) throws IOException {
        final StubTerminal t = new StubTerminal(options);
        t.acceptThread = daemon("stub-terminal-accept", new Runnable() {
            public void run() {
                t.acceptLoop();
            }
        });
        t.acceptThread.start();
        return t;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Stops listening and closes every connection; the port is free when this returns. */
    public void close() {
        closing = true;
        try {
            serverSocket.close();
        } catch (IOException e) {
            // closing anyway
        }
        if (acceptThread != null && acceptThread != Thread.currentThread()) {
            try {
                acceptThread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        for (ClientHandler c : snapshot(connections)) {
            c.close();
        }
        closed.countDown();
    }

    /** A copy of the frames received and sent so far, oldest first. */
    public List<FrameRecord> getFrameLog() {
        synchronized (frameLog) {
            return new ArrayList<FrameRecord>(frameLog);
        }
    }

    public void clearFrameLog() {
        synchronized (frameLog) {
            frameLog.clear();
        }
    }

    /** Addresses of the logged-on connections, in logon order. */
    public List<String> getLoggedOnPeers() {
        List<String> peers = new ArrayList<String>();
        for (ClientHandler c : snapshot(loggedOn)) {
            peers.add(c.peer);
        }
        return peers;
    }

    /**
     * The stored value as text (decimal, display text, or hex "00 1b"), or null when there is no
     * such entry. Context and instance as in the data file, e.g. ("terminal", 101, "0").
     */
    public String getValue(String context, int objectId, String instance) {
        ObjectStore.Entry e = store.get(Contexts.parse(context), objectId, Instance.parse(instance));
        return e == null ? null : Wire.valueText(e.valueType, store.value(e));
    }

    /**
     * Changes a stored value as the terminal itself would (no client sees a reply), the value
     * written as in the data file. Returns false when there is no such entry.
     */
    public boolean setValue(String context, int objectId, String instance, String value) {
        ObjectStore.Entry e = store.get(Contexts.parse(context), objectId, Instance.parse(instance));
        if (e == null) {
            return false;
        }
        store.setText(e, value);
        return true;
    }

    /** How long each set waits before it is answered from now on; 0 = not at all. */
    public void setSetDelay(int millis) {
        setDelayMillis = millis;
    }

    // ---- used by ClientHandler

    /** Waits the set delay before a set is answered. */
    void beforeSet() {
        int millis = setDelayMillis;
        if (millis <= 0) {
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    ObjectStore store() {
        return store;
    }

    synchronized boolean logOn(ClientHandler c) {
        if (c.isLoggedOn()) {
            return true;
        }
        if (loggedOn.size() >= options.maxLogons) {
            return false;
        }
        loggedOn.add(c);
        c.setLoggedOn(true);
        return true;
    }

    synchronized void logOff(ClientHandler c) {
        loggedOn.remove(c);
        c.setLoggedOn(false);
        if (loggedOn.isEmpty()) {
            Access.logOffUser(store);
        }
    }

    /** The connected-hosts value: logged-on peer addresses, one a line, joined by "\n". */
    synchronized byte[] hostsValue() {
        StringBuilder sb = new StringBuilder();
        for (ClientHandler c : loggedOn) {
            sb.append(sb.length() > 0 ? "\n" : "").append(c.peer);
        }
        return Wire.bytesOf(sb.toString());
    }

    synchronized void removeConnection(ClientHandler c) {
        connections.remove(c);
    }

    void record(String direction, ClientHandler c, Frame f, byte[] raw) {
        FrameRecord r = new FrameRecord(direction, c.number, f, raw);
        synchronized (frameLog) {
            frameLog.add(r);
        }
        if (options.log) {
            System.err.println("stub-terminal: " + r + "\n    " + r.hex);
        }
    }

    void trace(String message) {
        if (options.log) {
            System.err.println("stub-terminal: " + message);
        }
    }

    // ---- internals

    private void acceptLoop() {
        while (!closing) {
            final ClientHandler c;
            try {
                Socket s = serverSocket.accept();
                if (closing) {
                    s.close();
                    break;
                }
                synchronized (this) {
                    c = new ClientHandler(this, s, ++connectionCount);
                    connections.add(c);
                }
            } catch (IOException e) {
                break;
            }
            trace("#" + c.number + " connected from " + c.peer);
            daemon("stub-terminal-" + c.number, c).start();
        }
    }

    private synchronized List<ClientHandler> snapshot(List<ClientHandler> list) {
        return new ArrayList<ClientHandler>(list);
    }

    private static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static ObjectStore loadObjects(String spec) throws IOException {
        if (spec == null) {
            InputStream in = StubTerminal.class.getResourceAsStream("objects.txt");
            if (in != null) {
                return load(in, "objects.txt");
            }
            File f = findBundledFile();
            if (f == null) {
                throw new FileNotFoundException("bundled objects.txt not on the class path nor under stubs/src");
            }
            return load(new FileInputStream(f), f.getPath());
        }
        File f = new File(spec);
        if (f.isFile()) {
            return load(new FileInputStream(f), spec);
        }
        URL url = StubTerminal.class.getResource(spec);
        if (url == null) {
            throw new FileNotFoundException("objects file or resource not found: " + spec);
        }
        return load(url.openStream(), spec);
    }

    /** stubs/src/stub/terminal/objects.txt under the working directory or above the classes. */
    private static File findBundledFile() {
        String rel = "stubs/src/stub/terminal/objects.txt".replace('/', File.separatorChar);
        List<File> roots = new ArrayList<File>();
        roots.add(new File(System.getProperty("user.dir")));
        try {
            roots.add(new File(StubTerminal.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception e) {
            // no code source: the working directory only
        }
        for (File root : roots) {
            for (File dir = root.getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
                File f = new File(dir, rel);
                if (f.isFile()) {
                    return f;
                }
            }
        }
        return null;
    }

    private static ObjectStore load(InputStream in, String source) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            return ObjectStore.load(reader, source);
        } finally {
            reader.close();
        }
    }

    // ---- command line

    public static void main(String[] args) throws Exception {
        Options o = new Options();
        try {
            for (int i = 0; i < args.length; i++) {
                String a = args[i];
                if (a.equals("--port")) {
                    o.port = Integer.parseInt(args[++i]);
                } else if (a.equals("--max-logons")) {
                    o.maxLogons = Integer.parseInt(args[++i]);
                } else if (a.equals("--objects")) {
                    o.objects = args[++i];
                } else if (a.equals("--log")) {
                    o.log = true;
                } else if (a.equals("--set-delay")) {
                    o.setDelayMillis = Integer.parseInt(args[++i]);
                } else {
                    throw new IllegalArgumentException("unknown option " + a);
                }
            }
        } catch (RuntimeException e) {
            System.err.println("stub-terminal: " + e.getMessage());
            System.err.println("usage: StubTerminal [--port N] [--max-logons N] [--objects FILE]"
                    + " [--set-delay MILLIS] [--log]");
            System.exit(2);
        }
        final StubTerminal t = start(o);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                t.close();
            }
        });
        System.out.println("STUB-TERMINAL LISTENING " + t.getPort());
        System.out.flush();
        t.closed.await();
    }
}
