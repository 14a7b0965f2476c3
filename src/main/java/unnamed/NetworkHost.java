/*
 * Holds a host name with an optional description and extra text, and an address that a resolver
 * fills in on demand. Identity is the name alone: equality and hash code ignore the other fields,
 * so a host found by name can be updated in place through copyFrom.
 */
package unnamed;

import java.net.InetAddress;

public final class NetworkHost {
    public final String name;
    private String description;
    private String extra;
    /**
     * Null until resolve is called; each call replaces it with the resolver's answer.
     */
    public InetAddress address;
    
    public NetworkHost(final String name, final String description, final String extra) {
        Checks.requireNonNull((Object) name);
        this.name = name;
        this.description = description;
        this.extra = extra;
    }
    
    public final void resolve(final HostResolver hostResolver) {
        this.address = hostResolver.resolve(this.name);
    }
    
    public final String getDescription() {
        if (this.description == null) {
            return "";
        }
        return this.description;
    }
    
    private String getExtra() {
        if (this.extra == null) {
            return "";
        }
        return this.extra;
    }
    
    public final String toString() {
        return new StringBuffer().append(this.name).append(" ")
        									   .append(this.description)
        									   .toString();
    }
    
    /**
     * Only the names take part, matching hashCode; description, extra text and address do not.
     */
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final NetworkHost networkHost = (NetworkHost)o;
        return this.name != null ? this.name.equals(networkHost.name) : networkHost.name == null;
    }
    
    public final int hashCode() {
        return (this.name != null) ? this.name.hashCode() : 0;
    }
    
    /**
     * Goes through the getters, so null fields arrive as empty strings and hasDescription is true
     * afterwards; name and address are left unchanged.
     */
    public final void copyFrom(final NetworkHost networkHost) {
        this.description = networkHost.getDescription();
        this.extra = networkHost.getExtra();
    }
    
    public final boolean hasDescription() {
        if (this.description != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Names that StartupModel reports as the default host show a fixed label instead.
     */
    public final String getDisplayName() {
        if (StartupModel.isDefaultHost(this.name)) {
            return "(Maintenance Port)";
        }
        return this.name.toString();
    }
}
