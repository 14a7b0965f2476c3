/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * The software management of the stand-in's plug-ins. A client writing SOFTWARE_COMMAND at a
 * plug-in's context starts what the terminal does: a load (1, 3, 5) fetches the BDF file named by
 * the terminal's SOFTWARE_SOURCE (ftp://HOST:PORT/PATH) over FTP (passive mode, binary) on a thread
 * of its own, with SOFTWARE_STATE 2 (loading) and SOFTWARE_PROGRESS counting the percent received;
 * once the file is in, the plug-in's inactive VERSION becomes the version the file's name carries
 * (NAME-01_02_03.BDF gives 01.02.03) and the state 3 (transferred), and a load and activate (3)
 * goes on to activate. Activate (2, 6) on transferred software and roll back (4) swap the active
 * and inactive VERSION, through 4 (activating) or 6 (rolling back), and end in 5 (activated).
 * Cancel (0) stops a load that runs (state 1, idle) or drops transferred software. A fetch that
 * fails ends in 7 (failed). The codes are listed in objects.txt.
 */
package stub.terminal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SoftwareLoads {
    static final int IDLE = 1, LOADING = 2, TRANSFERRED = 3, ACTIVATING = 4, ACTIVE = 5, ROLLING_BACK = 6, FAILED = 7;
    static final int CANCEL = 0, LOAD = 1, ACTIVATE = 2, LOAD_AND_ACTIVATE = 3, ROLLBACK = 4, FORCE_LOAD = 5,
            FORCE_ACTIVATE = 6;

    private static final int COMMAND = 1502, STATE = 1500, PROGRESS = 1501, SOURCE = 1503, VERSION = 103;
    /** How long activation and roll-back take, in ms. */
    private static final long SWITCH_MILLIS = 300;

    private final ObjectStore store;
    /** The running load of each plug-in context. */
    private final Map<Integer, Fetch> fetches = new HashMap<Integer, Fetch>();

    SoftwareLoads(ObjectStore store) {
        this.store = store;
    }

    /** An entry was written by a client: a command starts its operation. */
    void set(ObjectStore.Entry e) {
        if (e.objectId != COMMAND || e.valueType != Wire.T_INTEGER) {
            return;
        }
        int context = e.context;
        int command = (int) Wire.toLong(e.value);
        int state = intAt(context, STATE);
        if (command == LOAD || command == LOAD_AND_ACTIVATE || command == FORCE_LOAD) {
            if (state == LOADING || state == ACTIVATING || state == ROLLING_BACK) {
                return;
            }
            setInt(context, STATE, LOADING);
            setInt(context, PROGRESS, 0);
            Fetch fetch = new Fetch(context, text(Contexts.TERMINAL, SOURCE), command == LOAD_AND_ACTIVATE);
            synchronized (fetches) {
                fetches.put(context, fetch);
            }
            start("Software load " + Contexts.text(context), fetch);
        } else if ((command == ACTIVATE || command == FORCE_ACTIVATE) && state == TRANSFERRED) {
            switchOver(context, ACTIVATING);
        } else if (command == ROLLBACK && (state == IDLE || state == ACTIVE)) {
            switchOver(context, ROLLING_BACK);
        } else if (command == CANCEL) {
            Fetch fetch;
            synchronized (fetches) {
                fetch = fetches.remove(context);
            }
            if (fetch != null) {
                fetch.cancel();
            }
            if (state == LOADING || state == TRANSFERRED) {
                setInt(context, STATE, IDLE);
                setInt(context, PROGRESS, -1);
            }
        }
    }

    /** Activation or roll-back: the versions swap and the software is active. */
    private void switchOver(final int context, int during) {
        setInt(context, STATE, during);
        start("Software switch " + Contexts.text(context), new Runnable() {
            public void run() {
                pause(SWITCH_MILLIS);
                synchronized (store) {
                    String active = text(context, VERSION);
                    setText(context, VERSION, text(context | Contexts.INACTIVE, VERSION));
                    setText(context | Contexts.INACTIVE, VERSION, active);
                    setInt(context, STATE, ACTIVE);
                    setInt(context, PROGRESS, -1);
                }
            }
        });
    }

    private final class Fetch implements Runnable {
        private final int context;
        private final String url;
        private final boolean activate;
        private volatile boolean cancelled;
        private volatile Socket control;
        private volatile Socket data;

        Fetch(int context, String url, boolean activate) {
            this.context = context;
            this.url = url;
            this.activate = activate;
        }

        void cancel() {
            cancelled = true;
            close(data);
            close(control);
        }

        public void run() {
            try {
                String name = fetch();
                if (cancelled) {
                    return;
                }
                setText(context | Contexts.INACTIVE, VERSION, versionOf(name));
                setInt(context, PROGRESS, 100);
                setInt(context, STATE, TRANSFERRED);
                if (activate) {
                    switchOver(context, ACTIVATING);
                }
            } catch (IOException ex) {
                if (!cancelled) {
                    System.err.println("STUB-TERMINAL software load failed: " + ex.getMessage());
                    setInt(context, STATE, FAILED);
                    setInt(context, PROGRESS, -1);
                }
            } finally {
                synchronized (fetches) {
                    if (fetches.get(context) == this) {
                        fetches.remove(context);
                    }
                }
                close(data);
                close(control);
            }
        }

        /** Fetches the file over FTP, counting progress; returns the file's name. */
        private String fetch() throws IOException {
            Matcher m = Pattern.compile("ftp://([^:/]+)(?::(\\d+))?/(.+)").matcher(url);
            if (!m.matches()) {
                throw new IOException("bad software source '" + url + "'");
            }
            String host = m.group(1);
            int port = m.group(2) == null ? 21 : Integer.parseInt(m.group(2));
            String path = m.group(3);
            control = new Socket();
            control.connect(new InetSocketAddress(host, port), 10000);
            control.setSoTimeout(30000);
            BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), "ISO-8859-1"));
            Writer out = new OutputStreamWriter(control.getOutputStream(), "ISO-8859-1");
            expect(in, 220);
            command(out, "USER terminal");
            expect(in, 331);
            command(out, "PASS terminal");
            expect(in, 230);
            command(out, "TYPE I");
            expect(in, 200);
            command(out, "SIZE " + path);
            long size = Long.parseLong(expect(in, 213).trim());
            command(out, "PASV");
            Matcher p = Pattern.compile("\\((\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)\\)").matcher(expect(in, 227));
            if (!p.find()) {
                throw new IOException("bad PASV reply");
            }
            data = new Socket();
            data.connect(new InetSocketAddress(p.group(1) + "." + p.group(2) + "." + p.group(3) + "." + p.group(4),
                    Integer.parseInt(p.group(5)) * 256 + Integer.parseInt(p.group(6))), 10000);
            command(out, "RETR " + path);
            expect(in, 150);
            InputStream stream = data.getInputStream();
            byte[] buffer = new byte[4096];
            long got = 0;
            for (int n; (n = stream.read(buffer)) > 0;) {
                got += n;
                setInt(context, PROGRESS, size <= 0 ? 0 : (int) Math.min(99, got * 100 / size));
            }
            data.close();
            expect(in, 226);
            if (got != size) {
                throw new IOException("got " + got + " of " + size + " bytes");
            }
            command(out, "QUIT");
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    private static void command(Writer out, String line) throws IOException {
        out.write(line + "\r\n");
        out.flush();
    }

    /** Reads a reply (the last line of a multi-line one) and checks its code; returns its text. */
    private static String expect(BufferedReader in, int code) throws IOException {
        String line;
        do {
            line = in.readLine();
            if (line == null) {
                throw new IOException("the file server closed the connection");
            }
        } while (line.length() < 4 || line.charAt(3) == '-');
        if (!line.startsWith(String.valueOf(code))) {
            throw new IOException("expected " + code + ", got '" + line + "'");
        }
        return line.substring(4);
    }

    /** The version a BDF file's name carries: after the last '-', underscores as dots. */
    static String versionOf(String name) {
        String base = name.toUpperCase().endsWith(".BDF") ? name.substring(0, name.length() - 4) : name;
        int dash = base.lastIndexOf('-');
        return dash < 0 ? "Unknown" : base.substring(dash + 1).replace('_', '.');
    }

    private int intAt(int context, int objectId) {
        ObjectStore.Entry e = store.get(context, objectId, Instance.SCALAR);
        return e == null ? -1 : (int) Wire.toLong(store.value(e));
    }

    private String text(int context, int objectId) {
        ObjectStore.Entry e = store.get(context, objectId, objectId == VERSION ? Instance.ofInt(1) : Instance.SCALAR);
        return e == null ? "" : Wire.valueText(e.valueType, store.value(e));
    }

    private void setInt(int context, int objectId, int value) {
        ObjectStore.Entry e = store.get(context, objectId, Instance.SCALAR);
        if (e != null) {
            store.setText(e, String.valueOf(value));
        }
    }

    private void setText(int context, int objectId, String value) {
        ObjectStore.Entry e = store.get(context, objectId, Instance.ofInt(1));
        if (e != null) {
            store.setText(e, value);
        }
    }

    private static void start(String name, Runnable job) {
        Thread thread = new Thread(job, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // Closed already.
            }
        }
    }
}
