/*
 * Runs the receive side of discovery. It waits for datagrams on the finder's socket, decodes those
 * sent from port 26005, and records the sender as the finder's last address. It then reports a
 * NetworkHost named from the reply's RadioName and RadioBadge fields. It loops until the thread is
 * interrupted, and an I/O failure reports the finder lost and ends the task.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.SocketTimeoutException;
import java.util.Map;

public final class ListenTask implements Runnable {
    private final WmtFinder finder;
    
    ListenTask(WmtFinder finder) {
        this.finder = finder;
    }
    
    public final void run() {
        try {
            byte[] rawData = new byte[1522];
            DatagramPacket data = new DatagramPacket(rawData, rawData.length);
            while (!Thread.interrupted()) {
                try {
                    // The socket's read timeout makes receive return regularly so the loop can
                    // notice an interrupt.
                    WmtFinder.getSocket(finder).receive(data);
                    String prefix = new String(data.getData(), data.getOffset(), data.getLength());
                    if (data.getPort() == 26005) {
                        Map map = WmtFinder.decodeReply(finder, prefix);
                        if (map != null) {
                            String address = data.getAddress().getHostAddress();
                            WmtFinder.setLastAddress(finder, data.getAddress());
                            WmtFinder.fireFound(finder, new NetworkHost(address, (String)map.get("RadioName"), (String)map.get("RadioBadge")));
                        }
                    }
                } catch (SocketTimeoutException ex) {
                    // Ignore
                } catch (InterruptedIOException ex) {
                    // Reached only for interruptions other than a timeout, since
                    // SocketTimeoutException, a subclass, is caught above.
                    break;
                } catch (IOException ex) {
                    // Rethrown to the outer handler, which logs it and reports the finder lost;
                    // other exceptions are only logged and the loop goes on.
                    throw ex;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            WmtFinder.fireLost(finder);
        }
    }
}
