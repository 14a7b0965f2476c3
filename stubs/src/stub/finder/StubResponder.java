/*
 * Stand-in for the discovery responder of radio terminals on a LAN, for tests and for trying the
 * start-up window's terminal list by hand.
 *
 * A UDP socket on 127.0.0.1:26005 (the port terminals answer discovery on). To each datagram
 * that starts with "HOMER" it answers, from that port to the sender, as a terminal does:
 * "MARGE", then NUL-separated RadioName=NAME and RadioBadge=BADGE. Point the program's broadcast
 * at it with -Dportal.finder.broadcast=127.0.0.1.
 *
 * Command line (after javac -d DIR $(find stubs -name '*.java')):
 *   java -cp DIR stub.finder.StubResponder [--name NAME] [--badge BADGE] [--port N]
 * Once listening it prints "STUB-FINDER LISTENING <port>" on stdout, then answers until killed.
 *
 * In a test (same JVM):
 *   StubResponder r = StubResponder.start(26005, "Terminal A", "IDU 300");  ...  r.close();
 */
package stub.finder;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

public final class StubResponder implements Closeable {
    private final DatagramSocket socket;
    private final byte[] reply;
    private final Thread thread;

    private StubResponder(int port, String name, String badge) throws IOException {
        reply = ("MARGE\0RadioName=" + name + "\0RadioBadge=" + badge + "\0").getBytes("ISO-8859-1");
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        thread = new Thread(new Runnable() {
            public void run() {
                answer();
            }
        }, "Stub discovery responder");
        thread.setDaemon(true);
        thread.start();
    }

    public static StubResponder start(int port, String name, String badge) throws IOException {
        return new StubResponder(port, name, badge);
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void close() {
        socket.close();
    }

    private void answer() {
        byte[] buffer = new byte[1522];
        while (!socket.isClosed()) {
            DatagramPacket request = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(request);
                String text = new String(request.getData(), 0, request.getLength(), "ISO-8859-1");
                if (text.startsWith("HOMER")) {
                    socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                }
            } catch (SocketException closed) {
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = 26005;
        String name = "Stand-in Terminal";
        String badge = "IDU 300";
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[++i]);
            } else if (args[i].equals("--name")) {
                name = args[++i];
            } else if (args[i].equals("--badge")) {
                badge = args[++i];
            } else {
                System.err.println("Unknown option " + args[i]);
                System.exit(2);
            }
        }
        StubResponder responder = new StubResponder(port, name, badge);
        System.out.println("STUB-FINDER LISTENING " + responder.getPort());
        System.out.flush();
        responder.thread.join();
    }
}
