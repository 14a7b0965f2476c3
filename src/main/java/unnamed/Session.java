/*
 * Groups packets that share protocol, context, instance and objects, and counts how often the
 * group was acquired and which of its packets are still open. acquire adds a packet and release
 * removes it. When the last open packet is released, the close time is stamped, and that time
 * drives the idle time and the sort order.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class Session implements Comparable
{
    public Protocol type;
    public ContextSpec context;
    public ObjectInstance instance;
    public NamedItem2 objects[];
    public int count=0;
    /**
     * Stays at Long.MAX_VALUE until the session first becomes closed.
     */
    private long lastClosedTime=Long.MAX_VALUE;
    private java.util.List openHandles = new LinkedList();

    public Session( Protocol type, ContextSpec context, ObjectInstance channel, NamedItem2 items[])
    {
        this.type = type;
        this.context = context;
        this.instance = channel;
        this.objects = items;
    }

    public final boolean isOpen()
    {
        if( openHandles.size() > 0) return( true);
        return( false);
    }

    public final void release( SessionPacket ip)
    {
        // Only a release that removed a packet and left none open stamps the close time; releasing
        // a packet this session does not hold changes nothing.
        boolean bChanged = openHandles.remove( ip);
        if( bChanged && !isOpen())
            lastClosedTime = System.currentTimeMillis();
    }

    public final void acquire( SessionPacket ip)
    {
        openHandles.add( ip);
        // count only grows: it is the total number of acquires, not the number of open packets.
        count++;
    }

    public final int compareTo( Object o)
    {
        if( !(o instanceof Session)) return( 0);
        Session ip = (Session)o;
        // Open sessions come before closed ones. Open sessions then sort by the name of their
        // first object, which needs a non-empty objects array. Closed sessions sort by close time,
        // latest first, so a session closed at 2000 ms comes before one closed at 1000 ms.
        if( isOpen() != ip.isOpen())
        {
            if( isOpen())
                return( -1);
            else
                return( +1);
        }
        // if open, sort by object name ascii order
        if( isOpen())
            return( objects[0].name.compareTo( ip.objects[0].name));
        // if closed, sort by idle time
        return( Long.compare( ip.lastClosedTime, lastClosedTime));
    }

    /**
     * count and the open packets are not compared, so the monitor's lookup with a fresh session
     * finds an existing one with the same key.
     */
    public final boolean equals( Object o)
    {
        if( this == o) return( true);
        if( o == null || getClass() != o.getClass()) return( false);
        Session session = (Session)o;
        if( !context.equals( session.context)) return( false);
        if( !instance.equals( session.instance)) return( false);
        if( !Arrays.equals( objects, session.objects)) return( false);
        return( type.equals( session.type));
    }

    public final int hashCode()
    {
        int result = type.hashCode();
        result = (31*result) + context.hashCode();
        result = (31*result) + instance.hashCode();
        result = (31*result) + Arrays.hashCode(objects);
        return result;
    }

    public final int idleMillis()
    {
        return( (int)(System.currentTimeMillis()-lastClosedTime));
    }
}   // end class Session
