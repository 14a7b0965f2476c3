package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Plain HTTP GET of a text or a file from the terminal's web server, with no proxy. A missing
 * page (404) comes back as FileNotFoundException and a refused connection as ConnectException,
 * so callers can tell them apart; a file download reports the bytes received so far to the
 * listener as its page number.
 */
public class HttpClient
{
    /** The time a connection and each read may take, in ms. */
    public static final int DEFAULT_TIMEOUT = 30000;

    private PageSink listener;

    public final void setListener(PageSink listener)
    {
        this.listener = listener;
    }

    /** The text at the URL. */
    public final String fetch(String url) throws IOException
    {
        return get(url, DEFAULT_TIMEOUT);
    }

    /** The text at the URL, in the charset the server names (UTF-8 when it names none). */
    public final String get(String url, int timeoutMs) throws IOException
    {
        HttpURLConnection connection = open(url, timeoutMs);
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(connection.getInputStream(), bytes);
            return new String(bytes.toByteArray(), charsetOf(connection.getContentType()));
        }
        finally
        {
            connection.disconnect();
        }
    }

    /** Stores the file at the URL under the path and returns it. */
    public final File download(String url, String path) throws IOException
    {
        HttpURLConnection connection = open(url, DEFAULT_TIMEOUT);
        File file = new File(path);
        try
        {
            OutputStream out = new FileOutputStream(file);
            try
            {
                copy(connection.getInputStream(), out);
            }
            finally
            {
                out.close();
            }
        }
        finally
        {
            connection.disconnect();
        }
        return file;
    }

    private static HttpURLConnection open(String url, int timeoutMs) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) toUrl(url).openConnection(Proxy.NO_PROXY);
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        int code = connection.getResponseCode();
        if (code == HttpURLConnection.HTTP_NOT_FOUND || code == HttpURLConnection.HTTP_GONE)
        {
            connection.disconnect();
            throw new FileNotFoundException(url);
        }
        if (code != HttpURLConnection.HTTP_OK)
        {
            connection.disconnect();
            throw new IOException("HTTP " + code + " from " + url);
        }
        return connection;
    }

    /** The URL with its path escaped, so file names with spaces or brackets can be asked for. */
    private static URL toUrl(String url) throws IOException
    {
        URL plain = new URL(url);
        try
        {
            return new URI(plain.getProtocol(), plain.getAuthority(), plain.getPath(), plain.getQuery(), null).toURL();
        }
        catch (URISyntaxException e)
        {
            throw new IOException("Bad URL " + url + ": " + e.getMessage());
        }
    }

    private void copy(InputStream in, OutputStream out) throws IOException
    {
        try
        {
            byte[] buffer = new byte[8192];
            int total = 0;
            for (int n; (n = in.read(buffer)) > 0;)
            {
                out.write(buffer, 0, n);
                total += n;
                if (listener != null)
                    listener.setPageNumber(total);
            }
        }
        finally
        {
            in.close();
        }
    }

    private static String charsetOf(String contentType)
    {
        if (contentType != null)
        {
            int at = contentType.toLowerCase().indexOf("charset=");
            if (at >= 0)
                return contentType.substring(at + 8).replace("\"", "").trim();
        }
        return "UTF-8";
    }
}
