package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns host names or dotted addresses into addresses, remembering each answer so a name is
 * looked up once. An empty name is the local host; a :PORT after the name is left out.
 */
public class HostResolver
{
    private final Map cache = new HashMap();

    /**
     * @throws IllegalArgumentException when the name cannot be resolved
     */
    public synchronized InetAddress resolve(String host)
    {
        String key = host == null ? "" : host.trim();
        // A terminal's address may carry the port of its web server; the host is what resolves.
        if (key.indexOf(':') >= 0 && key.indexOf(':') == key.lastIndexOf(':'))
        {
            key = key.substring(0, key.indexOf(':'));
        }
        InetAddress address = (InetAddress) cache.get(key);
        if (address == null)
        {
            try
            {
                address = InetAddress.getByName(key);
            }
            catch (UnknownHostException e)
            {
                throw new IllegalArgumentException("Unknown host '" + key + "'");
            }
            cache.put(key, address);
        }
        return address;
    }
}
