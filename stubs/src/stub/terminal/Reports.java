/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * The periodic reports of one client connection: a continuous get with an offset answers at
 * once and then every `offset` milliseconds with the values of its objects (frames not marked
 * LAST), until the client cancels the session (a cancel frame with its id) or the connection
 * closes. A session id started again replaces its earlier report.
 */
package stub.terminal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

final class Reports {

    /** Sends one report of the request; false ends the report (the objects are gone). */
    interface Sender {
        boolean report(Frame req) throws Exception;
    }

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "stub-reports");
            t.setDaemon(true);
            return t;
        }
    });
    private final Map<Integer, ScheduledFuture<?>> running = new HashMap<Integer, ScheduledFuture<?>>();

    /** Whether the request asks for periodic reports: a continuous get with an interval. */
    static boolean isPeriodic(Frame req) {
        return req.type == Wire.QUERY && (req.flags & Wire.FLAG_CONTINUOUS) != 0 && req.offset > 0;
    }

    synchronized void start(final Frame req, final Sender sender) {
        cancel(req.sessionId);
        final Integer id = Integer.valueOf(req.sessionId);
        running.put(id, timer.scheduleAtFixedRate(new Runnable() {
            public void run() {
                try {
                    if (!sender.report(req)) {
                        cancel(id.intValue());
                    }
                } catch (Exception e) {
                    cancel(id.intValue());
                }
            }
        }, 0, req.offset, TimeUnit.MILLISECONDS));
    }

    synchronized void cancel(int sessionId) {
        ScheduledFuture<?> report = running.remove(Integer.valueOf(sessionId));
        if (report != null) {
            report.cancel(false);
        }
    }

    void stop() {
        timer.shutdownNow();
    }
}
