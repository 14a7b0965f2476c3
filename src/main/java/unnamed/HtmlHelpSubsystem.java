package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import portal.help.HelpVersionChecker;

import wmt.common.app.ContextSenstiveHelpID;
import wmt.common.app.HelpSubsystem;
import wmt.common.framework.EventOID;

/**
 * This is the HTML implementation of the help display subsystem.
 * This allows help to be displayed from an Alarm or from menus/buttons,
 * as well as provide checking for the existence of a specific help topic.
 */
public class HtmlHelpSubsystem implements HelpSubsystem
{
    /**
     * Relative to the help root, for example File.separator + "en" + File.separator +
     * "OIDToHelpMapping.xml".
     */
    private final static String ALARM_XML_PATH = new StringBuffer()
            .append( File.separator )
            .append("en").append( File.separator )
            .append( "OIDToHelpMapping.xml" ).toString();

    /**
     * Every OID looked up in the map gets this prefix, followed by the segment chosen in
     * showEventOID or doesTopicIdExist.
     */
    private final static String OID_TO_HELP_OID_START = ".1.3.6.1.4.1.2509.";
    private final static String INU_OID = "7.3.";
    private final static String IDU_OID = "7.4.";
    private final static String ALARM_BASE_ID = "EclipseAlarms";
    private final static String PORTAL_MANUAL_ID = "EUPC01PortalIntroduction";

    private File _oidtoTopicIdXmlFile;

    private final File _helpBasePath;
    private final JFrame _mainFrame;

    /**
     * The next topic to show or null if there isn't one.
     */
    private String _displayId;

    private final Object _signal = new Object();

    private HelpVersionChecker _versionChecker;

    /**
     * Creates a help display subsystem.
     *
     * @param helpBasePath root of the help pages on disk
     * @param mainFrame main window for modal dialogs
     * @param versionChecker checks that the installed help fits
     */
    public HtmlHelpSubsystem(File helpBasePath, JFrame mainFrame,
                             HelpVersionChecker versionChecker)
    {
        // Pages are read from the "en" folder under the given root.
        _helpBasePath = new File( helpBasePath, "en" );
        _mainFrame = mainFrame;

        // String concatenation relies on ALARM_XML_PATH starting with a separator.
        _oidtoTopicIdXmlFile = new File(helpBasePath + ALARM_XML_PATH);
        _versionChecker = versionChecker;

        // The display thread starts here and waits until the first topic is requested.
        startDisplayThread();
    }

    /**
     * Displays a Help page for a given oid.
     * @param isInu Selects between a landing page for IDU or INU.
     * @param oid The oid.
     */
    public void showEventOID(boolean isInu, EventOID oid)
    {
        EventOID helpOid;

        if (isInu)
        {
            helpOid = new EventOID(INU_OID + oid.getDotString());
        }
        else
        {
            helpOid = new EventOID(IDU_OID + oid.getDotString());
        }

        //Search for the oid
        showEventOID(helpOid);
    }

    /**
     * Opens the help page target associated with a particular OID. If
     * there is no help page tied to this OID, offers to open the alarms
     * overview topic instead.
     *
     * @param oid
     */
    public void showEventOID(EventOID oid)
    {
        // make sure the correct version of Help is installed.
        _versionChecker.warnOnceIfWrongHelpInstalled( _mainFrame );

        // Topic ids are resolved through the OID map. An unmapped OID leads to the redirect
        // question, not an error.
        TopicLookup lookup = getTopicId(oid);

        if (lookup.found)
        {
            showManualTopic( lookup.topicId );
        }
        else
        {
            showRedirectError(
                "Help does not have a specific topic for this event.\n"
                    +
                "This could be due to an out-of-date version of Help.\n\n"
                    +
                "Do you want to open Help?",
                ALARM_BASE_ID );
        }
    }

    /**
     * Pops up a redirection warning and waits for user input on what to do.
     * @param message the message to display
     * @param redirectId what topic to show if they press ok
     */
    private void showRedirectError(final String message, final String redirectId)
    {
        // Posted to the event thread so the confirm dialog runs there. The caller, which may be
        // the display thread holding _signal, does not block on user input.
        SwingUtilities.invokeLater( new Runnable()
        {
            public final
            void
            run()
            {
                int result = JOptionPane.showConfirmDialog(_mainFrame, message,
                    "Help Redirect", JOptionPane.YES_NO_OPTION);
                if ( result == JOptionPane.YES_OPTION )
                {
                    // A yes answer requests the redirect topic like any other topic.
                    showManualTopic(redirectId) ;
                }
            }
        });
    }

    /**
     * Checks if a Help topic for a given oid exists
     *
     * @param oid The oid to check existence for
     * @return True if the Help topic exists.
     */
    public boolean doesTopicIdExist(EventOID oid)
    {
        TopicLookup lookup = getTopicId(oid);
        return lookup.found;
    }

    /**
     * Checks if a Help topic for a given oid exists.
     * @param eventOid The oid to look up.
     * @param isInu Which Help landing oid to use.
     * @return True if the Help topic exists.
     */
    public boolean doesTopicIdExist(EventOID eventOid, boolean isInu)
    {
        EventOID oid;

        if (isInu)
        {
            oid = new EventOID(INU_OID + eventOid.getDotString());
        }
        else
        {
            oid = new EventOID(IDU_OID + eventOid.getDotString());
        }

        return doesTopicIdExist(oid);
    }

    /**
     * Looks up the topic id for a given OID. If no topic exists, the
     * lookup holds an empty topic id.
     *
     * @param oid The oid to look up.
     * @return The result of the lookup.
     */
    private TopicLookup getTopicId(EventOID oid)
    {
        // Get the helpId from the OID to helpOID map
        ContextSenstiveHelpID oidToHelpOidMap = ContextSenstiveHelpID.instance(_oidtoTopicIdXmlFile);

        String oidStr = oid.getDotString();
        // For example, the OID "7.3.5" is looked up as ".1.3.6.1.4.1.2509.7.3.5".
        StringBuffer sOid = new StringBuffer().append( OID_TO_HELP_OID_START ).append( oidStr );


        String topicId = oidToHelpOidMap.getHelpID(sOid.toString());
        // found is true exactly when the map returned a non-empty id.
        return new TopicLookup( this, topicId );
    }

    /**
     * Displays a given topic manual file.
     *
     * @param displayId The topic manual file name to show.
     */
    public void showManualTopic(String displayId)
    {
        // make sure the correct version of help is installed
        _versionChecker.warnOnceIfWrongHelpInstalled( _mainFrame );

        // Only the latest id is kept. Requests made before the display thread reads _displayId
        // replace each other.
        synchronized(_signal)
        {
            _displayId = displayId;
            // Wakes the display thread if it is waiting. Otherwise the thread reads _displayId on
            // its next pass.
            _signal.notify();
        }
    }

    /**
     * Starts the thread that displays the help on the screen.
     */
    private void startDisplayThread()
    {
        final Thread displayThread = new Thread(
            new Runnable()
            {
                public final
                void
                run()
                {
                    try
                    {
                        synchronized(_signal)
                        {
                            // The first wait is skipped if a topic was requested before this
                            // thread got the lock.
                            if ( _displayId == null )
                            {
                                _signal.wait();
                            }

                            assert _displayId != null;
                        }

                        // Make sure the help system is opened
                        startupHelpSystem();

                        synchronized(_signal)
                        {
                            // The lock is released only inside wait. showManualTopic therefore
                            // blocks while a page is being opened.
                            for(;;)
                            {
                                File pageToView = null;
                                try
                                {
                                    //Display the help topic
                                    pageToView = new File(_helpBasePath, _displayId + ".html");
                                    // A missing page file leads to the offer to open the portal
                                    // manual, not an exception.
                                    if ( pageToView.exists())
                                    {
                                        BrowserLauncher.openUrl(pageToView.toURL().toString());
                                    }
                                    else
                                    {
                                        System.out.println("Help: Can't display help topic '" + _displayId + "'.");
                                        showRedirectError(
                                            "Help does not have a specific topic for this page.\n"
                                                +
                                            "This could be due to an out-of-date version of Help.\n\n"
                                                +
                                            "Do you want to open Help?",
                                                PORTAL_MANUAL_ID );
                                    }
                                }
                                catch (MalformedURLException e)
                                {
                                    System.out.println("Help: Can't display help topic '" + _displayId + "'.");
                                    showRedirectError(
                                        "Help does not have a specific topic for this page.\n"
                                            +
                                        "This could be due to an out-of-date version of Help.\n\n"
                                            +
                                        "Do you want to open Help?",
                                         PORTAL_MANUAL_ID );
                                }

                                // We have one item to display, so let the wait start again
                                _signal.wait();
                            } // Loop
                        } // Synchronized
                    }
                    catch(InterruptedException e1)
                    {
                        // An interrupt ends the display thread, and no later topics are shown.
                        e1.printStackTrace();
                    }
                } // End run
            }, "Help Display" );

        displayThread.start();
    } // End method

    /**
     * Opens the help system.
     */
    private void startupHelpSystem()
    {

        JProgressBar progBar = new JProgressBar();
        progBar.setIndeterminate(true);
        // The dialog is owned by the main frame and centred on it at 200 by 120 pixels.
        JDialog loadingHelpDialog = new JDialog(_mainFrame, "Loading Help");

		JLabel titleLabel = new JLabel("Loading Help");
		JLabel waitLabel = new JLabel("Please wait...");
		waitLabel.setFont(new Font("Dialog", Font.PLAIN, 11));

		JPanel mainPanel = new JPanel(new GridBagLayout());
		Border border = BorderFactory.createLineBorder(new Color(102, 102, 102), 2);
		mainPanel.setBorder(border);

		mainPanel.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
		mainPanel.add(waitLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
		mainPanel.add(progBar, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12, 12, 12), 0, 0));

		Container contentPane = loadingHelpDialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(mainPanel, BorderLayout.CENTER);
		loadingHelpDialog.setUndecorated(true);

        loadingHelpDialog.setSize(200, 120);
        loadingHelpDialog.setLocationRelativeTo(_mainFrame);
        loadingHelpDialog.show();
        loadingHelpDialog.dispose();
    }

    /**
     * Display the generic help warning message that tells them what
     * help to install.
     */
    public void showWarningMessage()
    {
        // This subsystem never needs to warn about installing help.
        assert false : "I'm a real help subsystem. " +
            "Why do you want to show this warning message?";
    }

    /**
     * HTML help has help folders rather than help sets, so there is
     * nothing to check here.
     * @return always true
     */
    public boolean doesHelpSetExist()
    {
        // Help is always reported as present.
        return true;
    }
} // End class
