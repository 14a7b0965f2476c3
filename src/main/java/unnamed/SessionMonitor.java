/*
 * Shows a live table of sessions built from packets. A recorded packet is added to the session
 * with the same protocol, context, instance and objects, and a forwarded packet is released from
 * every session. Events are ignored while the window is hidden. Each change schedules a refresh,
 * and a 50 ms timer also refreshes while the window is visible. A refresh sorts the list so open
 * sessions lead, counts open and total sessions and reloads the table. Closed rows fade from blue
 * to white over one second of idle time, and the button drops all closed sessions.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * This window is used to monitor sessions and to determine any sessions
 * that have been left open. Closed sessions fade out over time.
 */
public final class SessionMonitor extends JFrame
{
    /**
     * Set to the open count on each refresh.
     */
    private JLabel openCountLabel = new JLabel();
    private JLabel totalCountLabel = new JLabel();
    /**
     * Each entry is a Session, and each table row shows one entry. updateLabels sorts the list so
     * open sessions come first. The threads that send and read change and walk it while the event
     * thread sorts it, each in a method synchronized on this window.
     */
    private java.util.List sessions = new ArrayList();
    private DefaultTableModel tableModel;

    // refresh every 50ms
    private Timer refreshTimer = new Timer(50,
            new ActionListener()
    {
        // Runs on the event thread because the timer is a Swing Timer; setVisible starts and stops
        // it.
        public final void actionPerformed(ActionEvent e)
        {
            refresh( SessionMonitor.this);
        }
    });
    private JButton clearButton = new JButton( "Clear closed sessions");

    public SessionMonitor() throws HeadlessException
    {
        this.getContentPane().setLayout( new FormLayout());

        // setup the table model
        tableModel = new DefaultTableModel()
        {
            // columns are:
            // session count, type, context, instance, objects
            public final String getColumnName( int column)
            {
                switch( column)
                {
                    case 0: return "Session Count";
                    case 1: return "Type";
                    case 2: return "Context";
                    case 3: return "Instance";
                    case 4: return "Objects";
                }
                return "???";
            }

            public final int getColumnCount()
            {
                return 5;
            }

            public final int getRowCount()
            {
                synchronized( SessionMonitor.this)
                {
                    return sessions.size();
                }
            }

            public final Object getValueAt( int row, int columnIndex)
            {
                synchronized( SessionMonitor.this)
                {
                    // Every column returns the whole Session for the row; the renderer picks the
                    // field to show by column.
                    return sessions.get( row);
                }
            }
        };

        JTable table = new JTable( tableModel);
        table.setDefaultRenderer( Object.class, new DefaultTableCellRenderer()
        {
            public final Component getTableCellRendererComponent(
                    JTable table, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column)
            {
                super.getTableCellRendererComponent( table, value, isSelected,
                        hasFocus, row, column);
                Session session = (Session)value;
                switch( column)
                {
                    case 0: setText( "" + session.count);break;
                    case 1: setText( session.type.toString()); break;
                    case 2: setText( session.context.toString());break;
                    case 3: setText( session.instance.toString());break;
                    case 4: setText( Arrays.asList( session.objects).toString());break;
                }

                // Open rows use a fixed blue, and closed rows fade with idle time.
                if( session.isOpen())
                    setBackground( new Color( 0x22, 0x88, 0xFF));
                else
                {
                    // compute the fade percentage
                    float fPer=(float)session.idleMillis()/(float)1000.0;
                    // Idle milliseconds divided by 1000 give the fade fraction, and blendChannel
                    // moves red and green toward 255 by that fraction, capped at 255. At 500 ms,
                    // red 0x22 becomes 34 + 221*0.5 = 144 after truncation. From 1000 ms on, the
                    // row is white.
                    setBackground( new Color( blendChannel( 0x22, fPer), blendChannel( 0x88, fPer), 0xFF));
                }
                return this;
            }

            // input color, fade percentage
            private int blendChannel( int iColor, float fPer)
            {
                // this will fade the channel to FF over the given percentage
                int iRet = (int)Math.min( 255, iColor + ((255-iColor) * fPer));
                return( iRet);
            }
        });
        // build the panel interface

        clearButton.addActionListener( new ActionListener()
        {
            public final void actionPerformed( ActionEvent e)
            {
                SessionMonitor.clearClosed(SessionMonitor.this);
            }
        });
        this.getContentPane().add( new JScrollPane( table), new GridBagBuilder( 0, 0).setGridPosition( 3, 1).weightBoth().fillHorizontal().constraints);

        this.getContentPane().add( openCountLabel, new GridBagBuilder( 0, 1).setInsets( new Insets( 6, 6, 6, 6)).anchorWest().constraints);
        this.getContentPane().add( totalCountLabel, new GridBagBuilder( 1, 1).setInsets( new Insets( 6, 6, 6, 6)).anchorWest().constraints);


        this.getContentPane().add( clearButton, new GridBagBuilder( 2, 1).setInsets( new Insets( 6, 6, 6, 6)).anchorEast().constraints);

        this.setSize( 600, 600);
    }

    private synchronized void removeClosed()
    {
        Session session;
        // The iterator's remove is used so entries can be dropped while the list is being walked.
        for( Iterator iter=sessions.iterator(); iter.hasNext();)
        {
            session = (Session)iter.next();
            if( !session.isOpen())
                iter.remove();
        }
        // Relabels and reloads the table right away instead of waiting for the timer.
        updateLabels();
    }

    public final synchronized void forwardEvent( SessionPacket ip)
    {
        if( !this.isVisible()) return;   // do not process events if the dialog is not visible
        Session ipSession;
        // The packet is offered to every session; Session.release ignores packets it does not
        // hold.
        for( Iterator iter=sessions.iterator(); iter.hasNext();)
        {
            ipSession = (Session)iter.next();
            ipSession.release( ip);
        }
        scheduleRefresh();
    }

    public final synchronized void recordEvent( SessionPacket ip)
    {
        if( !this.isVisible()) return;   // do not process events if the dialog is not visible
        // A throwaway session serves only as the equality key; when no match exists, a new session
        // is built from the packet and added.
        Session ipSession = findSession( createSession( ip));
        if( ipSession == null)
        {
            ipSession = createSession( ip);
            sessions.add( ipSession);
        }

        // acquire runs for both found and new sessions, so a new session starts open with a count
        // of 1.
        ipSession.acquire( ip);
        scheduleRefresh();
    }

    public final void loadSessions( Collection col)
    {
        // Loading only runs on a hidden window. The list is cleared, and the window is shown
        // before the packets are recorded, because recordEvent drops events while the window is
        // hidden.
        if( this.isVisible()) return;
        synchronized( this)
        {
            sessions.clear();
        }
        this.setVisible( true);
        for( Iterator iter=col.iterator(); iter.hasNext();)
            recordEvent( (SessionPacket)iter.next());
    }

    private static Session createSession( SessionPacket ip)
    {
        // Context and instance come from the first data item, and each item adds its object to the
        // session's objects, so the payload must not be empty.
        Object data[] = ip.payload.toArray();
        NamedItem2 items[] = new NamedItem2[ data.length];
        ContextSpec context = ((DataItem)data[0]).context;
        ObjectInstance channel = ((DataItem)data[0]).address;
        for( int i=0; i < data.length; i++)
            items[i] = ((DataItem)data[i]).item;

        Session session = new Session( QueryOptions.fromCode(ip.type), context, channel, items);
        return( session);
    }

    private Session findSession( Session session)
    {
        Session one;
        // for each existing session
        for( Iterator iter=sessions.iterator(); iter.hasNext();)
        {
            one = (Session)iter.next();
            if( session.equals( one))
                return( one);
        }   // end for( each existing session)
        return( null);
    }

    public final void setVisible( boolean bVisible)
    {
        // The timer follows visibility, so a hidden monitor does no periodic work.
        super.setVisible( bVisible);
        if( bVisible)
            refreshTimer.start();
        else
            refreshTimer.stop();
    }

    private void scheduleRefresh()
    {
        // Queued on the event thread; visibility is checked again when it runs because the window
        // may have been hidden in the meantime.
        EventQueue.invokeLater(
            new Runnable()
            {
                public final void run()
                {
                    if( SessionMonitor.this.isVisible())
                        refresh( SessionMonitor.this);
                }
            }
        );
    }

    private synchronized void updateLabels()
    {
        // Uses Session.compareTo: open sessions by first object name, then closed sessions with
        // the latest closed first.
        Collections.sort( sessions); // put open sessions to the top of the list

        // update open count
        int iOpen=0;
        for( Iterator iter=sessions.iterator(); iter.hasNext();)
            if( ((Session)iter.next()).isOpen()) iOpen++;
        openCountLabel.setText( "Open sessions: " + iOpen);
        // Fired after the sort so that row indexes match the new order.
        tableModel.fireTableDataChanged();
        totalCountLabel.setText( "Total sessions: " + sessions.size());
    }

    public static void refresh( SessionMonitor monitor)
    {
        monitor.updateLabels();
    }

    public static void clearClosed( SessionMonitor monitor)
    {
        monitor.removeClosed();
    }
}
