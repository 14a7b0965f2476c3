/*
 * Copies an input stream into an output stream, in 64 KiB chunks, on whichever thread calls run.
 * Progress is published through volatile fields, and neither stream is closed here.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Something to pump into an OutputStream until an InputStream has been exhausted.
 */
public final class StreamPump
        implements Runnable {
    /**
     * Starts true, is set after every read including the final end-of-stream read, and is cleared
     * by consumeChanged under the same lock.
     */
    private boolean pending = true;
    private final InputStream input;
    private final OutputStream output;
    public volatile boolean finished = false;
    public volatile boolean failed = false;
    /**
     * Written only by the running thread; other threads only read it.
     */
    public volatile int bytesCopied;

    public StreamPump(final InputStream input, final OutputStream output) {
        Checks.requireNonNull(input, output);

        this.input = input;
        this.output = output;
    }

    public final synchronized boolean consumeChanged() {
        final boolean result = pending;
        pending = false;
        return result;
    }

    public final void run() {
        try {
            final byte[] buffer = new byte[65536];

            while (true) {
                final int bytesRead = input.read(buffer);
                synchronized (this) {
                    pending = true;
                }
                if (bytesRead == -1) {
                    break;
                }
                output.write(buffer, 0, bytesRead);
                bytesCopied += bytesRead;
            }
        } catch (Exception e) {
            // Any exception, from either read or write, ends the copy with failed set, and
            // finished is still set below.
            failed = true;
        }

        finished = true;
    }
}
