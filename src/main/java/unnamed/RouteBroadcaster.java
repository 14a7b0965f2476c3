package unnamed;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * Repeatedly sends the local address in a UDP message to port 26005 of the peer address until
 * stopped.
 */
public class RouteBroadcaster {

    // fields

    private DatagramSocket socket;
    private boolean running = true;
    private final InetAddress localAddress;
    private Thread thread;
    private String peerAddress = "";

    /**
     * Constructs the RouteBroadcaster
     * 
     * @param localAddress the address to send.
     */
    public RouteBroadcaster(InetAddress localAddress) {
        this.localAddress = localAddress;
    }


    private void bindSocket() throws SocketException {
        // Bind to the first free port from 26006 to 26099.
        int s_port = 26006;
        do
            try {
                socket = new DatagramSocket(new InetSocketAddress(s_port));
                return;
            } catch (BindException e) {
                if (s_port == 26099)
                    throw e;
                s_port++;
            }
        while (true);
    }

    /**
     * Starts the broadcaster running in a thread.
     */
    public final void start() {
        assert running;
        try {
            bindSocket();
            // Create thread that will broadcast the route message
            thread = new Thread(new Runnable() {
                public final void run() {
                    try {
                        // Create the route message to send.
                        String message;
                        byte[] routeMessage;
                        message = new StringBuffer()
                                        .append(localAddress.getHostAddress()).append('\0')
                                        .toString();
                        routeMessage = message.getBytes();

                        // Send the message once a second until stopped.
                        while (running) {
                            DatagramPacket msg;
                            msg = new DatagramPacket(routeMessage,
                                            routeMessage.length,
                                            new InetSocketAddress(peerAddress, 26005));
                            socket.send(msg);
                            Thread.sleep(1000);
                        }
                    } catch (SocketException e1) {
                        // This can occur when the stop() method closes the socket while it is
                        // in use.
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (InterruptedException e1) {
                        // Do nothing as this is an expected behaviour.
                    }
                }
            }, "Route Message");
            thread.start();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the broadcaster.
     */
    public final void stop() {
        running = false;

        // end the broadcast thread.
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // close the socket.
        if (socket != null) socket.close();
    }
}
