/*
 * Drives the sending side of discovery: it broadcasts HOMER, then probes the last replying address
 * once a second for ten seconds, and repeats until interrupted.
 */
package unnamed;

public final class SendTask implements Runnable {
    private final WmtFinder finder;
    
    SendTask(WmtFinder finder) {
        this.finder = finder;
    }
    
    public final void run() {
        try {
            while (!Thread.interrupted()) {
                WmtFinder.broadcastHomer(finder);
                
                for (int i = 0; i < 10; i++) {
                    if (WmtFinder.getLastAddress(finder) != null) {
                        WmtFinder.probe(finder, WmtFinder.getLastAddress(finder));
                    }
                    Thread.sleep(1000);
                }
            }
        } catch (InterruptedException ex) {
            // Ignore
        } catch (Exception ex) {
            // A send failure ends the loop and reports the finder lost.
            ex.printStackTrace();
            WmtFinder.fireLost(finder);
        }
    }
}
