/*
 * Stand-in for a radio terminal's web server, for tests and for trying the version check,
 * the update and discovery's maintenance-port probe by hand.
 *
 * The JDK's HttpServer on 127.0.0.1. It serves the files of a folder, and version.xml, the
 * terminal's list of software files, made when it starts from the files in the folder whose
 * names read radio<to>.jar (a full image) or radio<to> (<from>).jar (a patch): one element per
 * file with its from and to versions, its size and its CRC-32. The list's number is the version
 * the terminal requires (--number, else the highest full image). A folder with no such file has
 * no version.xml (404), as a terminal whose software does not support Auto-version. Sizes and
 * CRCs are those of the files at start, so a file changed afterwards arrives corrupt.
 *
 * Command line (after javac -d DIR $(find stubs -name '*.java')):
 *   java -cp DIR stub.http.StubHttpServer --dir FOLDER [--port N] [--number X.Y.Z] [--log]
 * Once listening it prints "STUB-HTTP LISTENING <port>" on stdout, then serves until killed.
 *
 * In a test (same JVM):
 *   StubHttpServer web = StubHttpServer.start(0, folder, null);  ... web.getPort() ...  web.close();
 */
package stub.http;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class StubHttpServer implements Closeable {

    private static final Pattern NAME = Pattern.compile("radio([0-9.]+?)(?: \\(([0-9.]+)\\))?\\.jar");

    private final File folder;
    private final byte[] versionXml;
    private final HttpServer server;
    private final boolean log;

    private StubHttpServer(int port, File folder, String number, boolean log) throws IOException {
        this.folder = folder;
        this.log = log;
        this.versionXml = buildVersionList(folder, number);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 8);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public static StubHttpServer start(int port, File folder, String number) throws IOException {
        return new StubHttpServer(port, folder, number, false);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void close() {
        server.stop(0);
    }

    /** The version list, or null when the folder holds no software file. */
    private static byte[] buildVersionList(File folder, String number) throws IOException {
        String[] names = folder.list();
        if (names == null) {
            throw new IOException("No folder " + folder);
        }
        Arrays.sort(names);
        StringBuilder entries = new StringBuilder();
        String highest = null;
        for (String name : names) {
            Matcher m = NAME.matcher(name);
            File file = new File(folder, name);
            if (!m.matches() || !file.isFile()) {
                continue;
            }
            String from = m.group(2) == null ? "0.0.0.0" : m.group(2);
            entries.append("  <file from=\"").append(from).append("\" to=\"").append(m.group(1))
                    .append("\" size=\"").append(file.length()).append("\" crc=\"").append(crcOf(file)).append("\"/>\n");
            if (m.group(2) == null && (highest == null || compare(m.group(1), highest) > 0)) {
                highest = m.group(1);
            }
        }
        if (entries.length() == 0) {
            return null;
        }
        String required = number != null ? number : highest;
        return ("<version number=\"" + required + "\" embedded_version=\"0.0.0\">\n" + entries + "</version>\n")
                .getBytes("UTF-8");
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0;
            long q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long crcOf(File file) throws IOException {
        CRC32 crc = new CRC32();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                crc.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return crc.getValue();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/") ? path.substring(1) : path;
        if (log) {
            System.err.println("STUB-HTTP " + exchange.getRequestMethod() + " " + path);
        }
        byte[] body = null;
        if (name.equals("version.xml")) {
            body = versionXml;
        } else if (name.length() > 0 && name.indexOf('/') < 0 && name.indexOf('\\') < 0) {
            File file = new File(folder, name);
            if (file.isFile()) {
                body = readAll(file);
            }
        }
        if (body == null || !exchange.getRequestMethod().equals("GET")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type",
                name.endsWith(".xml") ? "text/xml; charset=UTF-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int at = 0;
            for (int n; at < data.length && (n = in.read(data, at, data.length - at)) > 0;) {
                at += n;
            }
            return at == data.length ? data : Arrays.copyOf(data, at);
        } finally {
            in.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = 0;
        String dir = null;
        String number = null;
        boolean log = false;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[++i]);
            } else if (args[i].equals("--dir")) {
                dir = args[++i];
            } else if (args[i].equals("--number")) {
                number = args[++i];
            } else if (args[i].equals("--log")) {
                log = true;
            } else {
                System.err.println("Unknown option " + args[i]);
                System.exit(2);
            }
        }
        if (dir == null) {
            System.err.println("Usage: StubHttpServer --dir FOLDER [--port N] [--number X.Y.Z] [--log]");
            System.exit(2);
        }
        StubHttpServer web = new StubHttpServer(port, new File(dir), number, log);
        System.out.println("STUB-HTTP LISTENING " + web.getPort());
        System.out.flush();
    }
}
