package unnamed;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WmtFinder {

    private String broadcastAddress;
    public int port;
    private DatagramSocket socket;
    private Thread listenThread;
    private Thread sendThread;
    private Thread maintThread;
    private InetAddress lastAddress;
    private final List listeners;
    private final Direction server;
    private Object lock;
    
    /** Creates a new instance of WmtFinder */
    public WmtFinder() {
        this.broadcastAddress = DiscoverySettings.broadcastAddress();
        this.listeners = new ArrayList();
        this.port = 26099;
        this.lock = new Object();
        this.server = null;
    }
    
    /** Creates a new instance of WmtFinder */
    public WmtFinder(Direction server) {
        Checks.requireNonNull(server);
        this.broadcastAddress = DiscoverySettings.broadcastAddress();
        this.listeners = new ArrayList();
        this.port = 26099;
        this.lock = new Object();
        this.server = server;
    }
    
    public final void start() {
        assert sendThread == null;
        try {
            maintThread = new Thread(new MaintTask(this), "WmtFinder maint");
            maintThread.start();
            
            bindSocket();
            
            listenThread = new Thread(new ListenTask(this), "WmtFinder listen");
            listenThread.start();
            
            sendThread = new Thread(new SendTask(this), "WmtFinder send");
            sendThread.start();
        } catch (SocketException ex) {
            ex.printStackTrace();
            notifyLost();
        }
    }
    
    public final void stop() {
        try {
            if (sendThread != null) {
                sendThread.interrupt();
                sendThread.join();
            }
            
            if (listenThread != null) {
                listenThread.interrupt();
                listenThread.join();
            }
            
            if (maintThread != null) {
                maintThread.interrupt();
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        } finally {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
    }
    
    private void sendProbe(InetAddress address) throws IOException {
        byte[] data = "LISA".getBytes();
        socket.send(new DatagramPacket(data, data.length, new InetSocketAddress(address, 26005)));
    }
    
    private void bindSocket() throws SocketException {
        int sock = 26006;
        for (;;) {
            try {
                socket = new DatagramSocket(new InetSocketAddress(sock));
                break;
            } catch (BindException ex) {
                if (sock == this.port) {
                    System.err.println("WmtFinder: " + ex.getMessage());
                }
                sock++;
            }
        }
        
        socket.setSoTimeout(100);
    }
    
    private static Map parseReply(String prefix) {
        // Validate reply
        if (!prefix.toUpperCase().startsWith("MARGE\u0000")) {
            return null;
        }
        
        List parts = new ArrayList();
        StringBuffer buf = new StringBuffer();
        
        String substring = "MARGE\u0000";
        
        for (int i = substring.length(); i < prefix.length(); i++) {
            char chr = prefix.charAt(i);
            if (chr == '\u0000') {
                if (!buf.toString().endsWith("=")) {
                    parts.add(buf.toString());
                    buf.setLength(0);
                }
                
                continue;
            }
            
            buf.append(chr);
        }
        
        if (buf.length() != 0) {
            parts.add(buf.toString());
        }
        
        Map map = new HashMap();
        Iterator i = parts.iterator();
        while (i.hasNext()) {
            String str = (String)i.next();
            int indexOfEquals = str.indexOf('=');
            if (indexOfEquals != -1) {
                String name = str.substring(0, indexOfEquals);
                String value = str.substring(indexOfEquals + 1);
                map.put(name, value);
            }
        }
        
        return map;
    }
    
    private void notifyFound(NetworkHost host) {
        synchronized (lock) {
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                FinderListener listener = (FinderListener)iter.next();
                listener.found(host);
            }
        }
    }
    
    private void notifyLost() {
        synchronized (lock) {
            Iterator iter = listeners.iterator();
            while (iter.hasNext()) {
                FinderListener listener = (FinderListener)iter.next();
                listener.lost();
            }
        }
    }
    
    public final void addListener(FinderListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }
    
    private void sendHomer() throws IOException {
        byte[] data = "HOMER".getBytes();
        
        socket.send(new DatagramPacket(data, data.length, new InetSocketAddress(broadcastAddress, 26005)));
    }
    
    public final boolean probeServer(Direction serverAddress) {
        try {
            String homeSrc = "http://" + serverAddress + "/";
            fetch(homeSrc + "version.xml");
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    
    private static String fetch(String url) throws Exception {
        return new HttpClient().get(url, 30000);
    }
    
    // Accessors used by the worker tasks
    
    public static Direction getServer(WmtFinder finder) {
        return finder.server;
    }
    
    public static void fireFound(WmtFinder finder, NetworkHost host) {
        finder.notifyFound(host);
    }
    
    public static DatagramSocket getSocket(WmtFinder finder) {
        return finder.socket;
    }
    
    public static Map decodeReply(WmtFinder finder, String reply) {
        return parseReply(reply);
    }
    
    public static void fireLost(WmtFinder finder) {
        finder.notifyLost();
    }
    
    public static void broadcastHomer(WmtFinder finder) throws IOException {
        finder.sendHomer();
    }
    
    public static InetAddress getLastAddress(WmtFinder finder) {
        return finder.lastAddress;
    }
    
    public static void setLastAddress(WmtFinder finder, InetAddress address) {
        finder.lastAddress = address;
    }
    
    public static void probe(WmtFinder finder, InetAddress address) throws IOException {
        finder.sendProbe(address);
    }
}
