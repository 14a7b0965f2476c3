/*
 * Checks the configured server once, and when its version.xml can be fetched over HTTP, reports it
 * as found with no name or badge.
 */
package unnamed;

public final class MaintTask implements Runnable {
    private final WmtFinder finder;
    
    MaintTask(WmtFinder finder) {
        this.finder = finder;
    }
    
    public final void run() {
        if (WmtFinder.getServer(finder) != null && finder.probeServer(WmtFinder.getServer(finder))) {
            WmtFinder.fireFound(finder, new NetworkHost(WmtFinder.getServer(finder).toString(), null, null));
        }
    }
}
