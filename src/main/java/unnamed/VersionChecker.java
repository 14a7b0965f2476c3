package unnamed;

import java.io.IOException;

/**
 *
 *  Utility class for fetching the server version being run at a specific
 *  address.
 *
 *
 */
public final class VersionChecker
{
    private final int port;

    /** Constructor which uses default port (80) */
    public VersionChecker()
    {
        this.port = 80;
    }

    /**
     *
     * @param iPort         the port to connect to
     *
     */
    public VersionChecker( int iPort)
    {
        this.port = iPort;
    }

    /**
     * Fetches the version file from the given host address.
     * @param address       the address of the host to fetch from
     * @return              the version data fetched from the host
     */
    public final String fetchVersion(Direction address) throws Exception
    {
        // A null address fails as an IOException before any connection is made.
        if( address == null) throw new IOException( "No Host Specified");
        // The address is used through its string form. With port 8080 the URL ends in
        // :8080/version.xml.
        String url = "http://" + address + ":" + port + "/" + "version.xml";
        // create the connection
        HttpFetcher conn = new HttpFetcher();
        return conn.fetch(url, 30000);
    }
}
