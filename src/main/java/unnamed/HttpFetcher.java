package unnamed;

import java.io.IOException;

/**
 * An HttpClient asked for a text with a time limit.
 */
public final class HttpFetcher extends HttpClient
{
    /** The text at the URL; the connection and each read may take timeoutMs. */
    public String fetch(String url, int timeoutMs) throws IOException
    {
        return get(url, timeoutMs);
    }
}
