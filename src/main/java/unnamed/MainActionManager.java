/*
 * Holds one lazily created registry of the application's actions, keyed by string id, and every
 * action posts through one shared event dispatcher. The constructor builds every entry: MenuAction
 * and ShowScreenAction objects bound to the dispatcher, plus Swing text cut, copy and paste
 * actions given names, icons and accelerators. Callers look actions up by id, fire events by id
 * through the dispatcher, or add listeners to it. onUpdate maps incoming state changes onto
 * enabling, selecting or restyling particular entries, so every id it uses must be registered by
 * the constructor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

public final class MainActionManager implements UpdateListener2
{
    // singleton
    //
    private static MainActionManager instance = null;
    /**
     * The first call builds the instance, and with it every action and icon; later calls return
     * that same object.
     */
    public static MainActionManager getInstance()
    {
        if( instance == null )
        {
            instance = new MainActionManager();
        }

        return instance;
    }


    // main action list
    //
    private final HashMap actions = new HashMap();

    // event dispatcher used by all
    //
    private final ActionEventDispatcher dispatcher = new ActionEventDispatcher();


    // various icons
    //
    private final Icon sendIcon = IconLoader.SEND.load( this );
    /**
     * Together with sendIcon, these are swapped onto the commit action by onUpdate when CHANGES
     * updates arrive.
     */
    private final Icon changesIcon = IconLoader.CHANGES.load( this );
    private final Icon invalidIcon = IconLoader.INVALID.load( this );

    /**
     * Ids are map keys, so an id registered twice keeps only the later action. Most
     * terminal-related entries start disabled until onUpdate enables them.
     */
    private MainActionManager()
    {
        // fire refresh event
        MenuAction refreshAction = new MenuAction( dispatcher,
                                                   "FileRefreshAll",// screen id
                                                   "Refresh", "Refresh", "Refresh from the terminal", KeyEvent.VK_R );

        // Stays disabled until a REFRESH update arrives through onUpdate.
        refreshAction.setEnabled( false );
        refreshAction.setAccelerator( KeyEvent.VK_F5, 0 );
        refreshAction.setIcon( IconLoader.REFRESH.load( this ) );
        registerAction( refreshAction );

        // fire commit event
        MenuAction commitAction = new MenuAction( dispatcher,
                                                  "FileCommitAll",// screen id
                                                  "Send", "Send", "Send to the terminal", KeyEvent.VK_S );

        commitAction.setEnabled( false );
        commitAction.setAccelerator( KeyEvent.VK_F7, 0 );
        commitAction.setIcon( sendIcon );
        // Starts with no pending changes marked; CHANGES updates later switch the status, icon and
        // description.
        commitAction.setStatus( false,
                                ActionStatus.CHANGES_PENDING );

        // registerAction files the action under whatever getName returns, while putAction takes
        // the id explicitly.
        registerAction( commitAction );

        // fire backpage event
        MenuAction backPageAction = new MenuAction( dispatcher,
                                                    "FileBackPage",// screen id
                                                    "Back Page", "Back", null, KeyEvent.VK_B );

        // BACK_PAGE and FORWARD_PAGE updates enable or disable these two navigation actions.
        backPageAction.setEnabled( false );
        backPageAction.setAccelerator( KeyEvent.VK_LEFT, KeyEvent.ALT_MASK );
        backPageAction.setIcon( IconLoader.BACK.load( this ) );
        registerAction( backPageAction );

        // fire forwardpage event
        MenuAction forwardPageAction = new MenuAction( dispatcher,
                                                       "FileForwardPage",// screen id
                                                       "Forward Page", "Forward", null, KeyEvent.VK_F );

        forwardPageAction.setEnabled( false );
        forwardPageAction.setAccelerator( KeyEvent.VK_RIGHT, KeyEvent.ALT_MASK );
        forwardPageAction.setIcon( IconLoader.FORWARD.load( this ) );
        registerAction( forwardPageAction );

        // show the backup screen
        ShowScreenAction backupAction = new ShowScreenAction( dispatcher,
                                                              new ScreenIdentifier( "FileBackup" ),// screen id
                                                              "Backup...", "Backup...", null, KeyEvent.VK_C );
        // Stored through putAction with its explicit id rather than by name; nothing in onUpdate
        // changes its enabled state.
        backupAction.setAccelerator( KeyEvent.VK_C, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK );
        putAction( "FileBackup", backupAction );

        ShowScreenAction restoreAction = new ShowScreenAction( dispatcher,
                                                               new ScreenIdentifier( "FileRestore" ),// screen id
                                                               "Restore...", "Restore...", null, KeyEvent.VK_T );
        // Starts disabled and is switched together with the commit action on COMMIT updates.
        restoreAction.setEnabled( false );
        restoreAction.setAccelerator( KeyEvent.VK_T, KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK );
        putAction( "FileRestore", restoreAction );

        // exit file
        registerAction( new MenuAction( dispatcher,
                                        "FileExit",
                                        "Exit", "", null, KeyEvent.VK_X ) );

        // edit menu
        //
        configureAction( new DefaultEditorKit.CutAction(),
                         "EditCut",
                         "Cut", "", null, KeyEvent.VK_T,
                         IconLoader.CUT.load( this ),
                         KeyEvent.VK_X, KeyEvent.CTRL_MASK );

        // configureAction reuses Swing's stock text actions, which act on the focused text
        // component, and gives them this application's labels, icons and keys.
        configureAction( new DefaultEditorKit.CopyAction(),
                         "EditCopy",
                         "Copy", "", null, KeyEvent.VK_C,
                         IconLoader.COPY.load( this ),
                         KeyEvent.VK_C, KeyEvent.CTRL_MASK );

        configureAction( new DefaultEditorKit.PasteAction(),
                         "EditPaste",
                         "Paste", "", null, KeyEvent.VK_P,
                         IconLoader.PASTE.load( this ),
                         KeyEvent.VK_V, KeyEvent.CTRL_MASK );

        // addMenuAction wraps the id in a ShowScreenAction whose ScreenIdentifier carries that
        // same id.
        addMenuAction( "EditPreferences", "Preferences", "", null, KeyEvent.VK_F );
        getMenuAction( "EditPreferences" ).setIcon( IconLoader.PREFERENCES.load( this ) );


        // install menu
        //
        addMenuAction( "InstLicensing", "Licensing", "", null, KeyEvent.VK_L );


        // configure menu
        //
        addMenuAction( "AsBuiltReport", "Reports", "", null, KeyEvent.VK_R );
        getMenuAction( "AsBuiltReport" ).setAccelerator( KeyEvent.VK_R, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );
        addMenuAction( "ConfEditInformation", "Information", "", null, KeyEvent.VK_I );
        getMenuAction( "ConfEditInformation" ).setAccelerator( KeyEvent.VK_I, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );
        addMenuAction( "ConfEditPlugins", "Plug-ins", "", null, KeyEvent.VK_U );
        getMenuAction( "ConfEditPlugins" ).setAccelerator( KeyEvent.VK_U, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );

        addMenuAction( "ConfEditCircuits", "Circuits", "", null, KeyEvent.VK_C );
        getMenuAction( "ConfEditCircuits" ).setAccelerator( KeyEvent.VK_C, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );

        addMenuAction( "ConfEditAuxCircuits", "Aux Circuits", "", null, KeyEvent.VK_X );
        getMenuAction( "ConfEditAuxCircuits" ).setAccelerator( KeyEvent.VK_X, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );

        addMenuAction( "ConfEditNetworking", "Networking", "", null, KeyEvent.VK_N );
        getMenuAction( "ConfEditNetworking" ).setAccelerator( KeyEvent.VK_N, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );

        addMenuAction( "ConfEditProtection", "Protection", "", null, KeyEvent.VK_P );
        getMenuAction( "ConfEditProtection" ).setAccelerator( KeyEvent.VK_P, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );

        addMenuAction( "ConfEditUnitProtection", "Protection", "", null, KeyEvent.VK_P );
        getMenuAction( "ConfEditUnitProtection" ).setAccelerator( KeyEvent.VK_P, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );

        addMenuAction( "ConfEditTime", "Date / Time", "", null, KeyEvent.VK_T );
        getMenuAction( "ConfEditTime" ).setAccelerator( KeyEvent.VK_T, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );

        addMenuAction( "ConfAlarmActions", "Alarm Actions", "", null, KeyEvent.VK_A );
        getMenuAction( "ConfAlarmActions" ).setAccelerator( KeyEvent.VK_A, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );
        addMenuAction( "ConfEditEvents", "Events", "", null, KeyEvent.VK_V );
        getMenuAction( "ConfEditEvents" ).setAccelerator( KeyEvent.VK_V, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );
        // Starts disabled; no branch in onUpdate covers this id, so this class never enables it.
        getMenuAction( "ConfEditEvents" ).setEnabled( false );

        addMenuAction( "ConfEditEnableSecurity", "Security", "", null, KeyEvent.VK_Y );
        getMenuAction( "ConfEditEnableSecurity" ).setAccelerator( KeyEvent.VK_Y, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );

        addMenuAction( "ConfEditSecurity", "Security Accounts", "", null, KeyEvent.VK_U );
        getMenuAction( "ConfEditSecurity" ).setAccelerator( KeyEvent.VK_U, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );

        registerAction( new MenuAction( dispatcher,
                                        "ConfStop",
                                        "Stop", null, null, KeyEvent.VK_T ) );

        // Starts disabled and is enabled only by STOP updates; F9 with no modifier triggers it.
        getMenuAction( "ConfStop" ).setEnabled( false );
        getMenuAction( "ConfStop" ).setIcon( IconLoader.STOP.load( this ) );
        getMenuAction( "ConfStop" ).setEnabled( false );
        getMenuAction( "ConfStop" ).setAccelerator( KeyEvent.VK_F9, 0 );

        registerAction( new MenuAction( dispatcher,
                                        // command id
                                        "ConfOpenScript",
                                        "Open Config File...", "", null, KeyEvent.VK_L ) );

        // Open and Save of the config file both start disabled, and nothing in this class enables
        // them.
        getMenuAction( "ConfOpenScript" ).setEnabled( false );

        registerAction( new MenuAction( dispatcher,
                                        "ConfSaveScript",
                                        "Save Config File...", "", null, KeyEvent.VK_S ) );

        getMenuAction( "ConfSaveScript" ).setEnabled( false );

        // The state of operating on the remote terminal (OPERATE_ON_REMOTE updates select it); no
        // menu offers it.
        registerAction( new MenuAction( dispatcher,
                                        "ConfOperateOnRemote",
                                        "Operate on Remote", "", null, KeyEvent.VK_R ) );

        // Stays disabled throughout; onUpdate changes only its selected state.
        getMenuAction( "ConfOperateOnRemote" ).setEnabled( false );

        addMenuAction( "ConfSoftwareManagement", "Software Management", "", null, KeyEvent.VK_O );
        getMenuAction( "ConfSoftwareManagement" ).setAccelerator( KeyEvent.VK_O, KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK );


        // diagnostics menu
        //
        addMenuAction( "DiagTerminalSummary", "System Summary", "System Summary", null, KeyEvent.VK_S );
        getMenuAction( "DiagTerminalSummary" ).setAccelerator( KeyEvent.VK_S, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK );
        getMenuAction( "DiagTerminalSummary" ).setIcon( IconLoader.SYSTEM_SUMMARY.load( this ) );

        addMenuAction( "DiagSystemControls", "System / Controls", "", null, KeyEvent.VK_C );
        getMenuAction( "DiagSystemControls" ).setAccelerator( KeyEvent.VK_C, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK );

        addMenuAction( "DiagHistory", "History", "", null, KeyEvent.VK_H );
        getMenuAction( "DiagHistory" ).setAccelerator( KeyEvent.VK_H, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK );

        addMenuAction( "DiagPerformanceMonitor", "Performance", "", null, KeyEvent.VK_P );
        getMenuAction( "DiagPerformanceMonitor" ).setAccelerator( KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK );

        addMenuAction( "DiagProblemsActiveAlarms", "Alarms", "", null, KeyEvent.VK_A );
        // Explicitly enabled, unlike the disabled terminal actions above.
        getMenuAction( "DiagProblemsActiveAlarms" ).setEnabled( true );
        getMenuAction( "DiagProblemsActiveAlarms" ).setAccelerator( KeyEvent.VK_A, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK );

        addMenuAction( "DiagProblemsEventBrowser", "Event Browser", "", null, KeyEvent.VK_E );
        getMenuAction( "DiagProblemsEventBrowser" ).setAccelerator( KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK );

        addMenuAction( "DiagParts", "Parts", "", null, KeyEvent.VK_R );
        getMenuAction( "DiagParts" ).setAccelerator( KeyEvent.VK_R, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK );

        addMenuAction( "DiagCircuitLoopbacks", "Circuit Loopbacks", "", null, KeyEvent.VK_I );
        getMenuAction( "DiagCircuitLoopbacks" ).setAccelerator( KeyEvent.VK_I, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK );

        addMenuAction( "DiagSoftwareReset", "Advanced Management", "", null, KeyEvent.VK_M );
        getMenuAction( "DiagSoftwareReset" ).setAccelerator( KeyEvent.VK_M, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK );

        // Registered without an accelerator, so it is reachable only by mnemonic or menu.
        addMenuAction( "DiagHistoryReset", "History Reset", "", null, KeyEvent.VK_H );


        // help menu
        //
        registerAction( new MenuAction( dispatcher,
                                        "HelpContents",
                                        "Help Contents",
                                        "Help", null, KeyEvent.VK_C ) );
        getMenuAction( "HelpContents" ).setIcon( IconLoader.HELP.load( this ) );

        addMenuAction( "HelpCustomerSupport", "Customer Support", "", null, KeyEvent.VK_P );

        // The application name is read once, here at construction, so a later branding change does
        // not retitle this entry.
        addMenuAction( "HelpAboutWMT", "About " + BrandingConfig.getApplicationName(), "", null, KeyEvent.VK_A );
        getMenuAction( "HelpAboutWMT" ).setIcon( IconLoader.ABOUT.load( this ) );

        // variable extensions
        //
        registerAction( new MenuAction( dispatcher,
                                        "HelpEclipseManual",
                                        BrandingConfig.getProductName() + " Manual", "", null, KeyEvent.VK_E ) );

        registerAction( new MenuAction( dispatcher,
                                        "HelpPortalManual",
                                        BrandingConfig.getApplicationShortName() + " Manual", "", null, KeyEvent.VK_M ) );
        // Shift+F1 opens this manual, which leaves plain F1 free for context help.
        getMenuAction( "HelpPortalManual" ).setAccelerator( KeyEvent.VK_F1, KeyEvent.SHIFT_MASK );


        // context help wants F1
        //
        registerAction( new MenuAction( dispatcher,
                                        "HelpContextSensitive",
                                        "Context Help",
                                        "Help", null, KeyEvent.VK_X ) );
        getMenuAction( "HelpContextSensitive" ).setAccelerator( KeyEvent.VK_F1, 0 );
        getMenuAction( "HelpContextSensitive" ).setIcon( IconLoader.HELP.load( this ) );


        // debug menu
        //
        registerAction( new MenuAction( dispatcher,
                                        "DebugViewLog",
                                        "Show Log", "", null, KeyEvent.VK_S ) );

        // Null subtitle and mnemonic 0: no mnemonic key is offered for this entry.
        registerAction( new MenuAction( dispatcher,
                                        "ReloadScreen",
                                        "Reload Screen", null, null, 0 ) );
    }


    public final Action getAction( String id )
    {
        // The assertion runs only with assertions enabled. Otherwise a null id reaches
        // HashMap.get, which accepts a null key.
        assert id != null;

        // Unknown ids return null rather than throwing.
        return (Action) actions.get( id );
    }

    public final MenuAction getMenuAction( String id )
    {
        // The cast throws ClassCastException for EditCut, EditCopy and EditPaste, because those
        // ids hold Swing DefaultEditorKit actions.
        return (MenuAction) getAction( id );
    }

    public final void fireAction( String id,
                                  Object resourceId )
    {
        Checks.requireNonNull( id, resourceId );

        Action action = getAction( id );
        // The lookup only validates the id. The stored action is not invoked; a plain ActionEvent
        // goes to the dispatcher, with resourceId as source and id as command.
        if( action != null )
        {
            dispatcher.fireEvent( new ActionEvent( resourceId,
                                                   ActionEvent.ACTION_PERFORMED,
                                                   id ) );
        }
        else
        {
            throw new IllegalArgumentException( "Action ID not known" );
        }
    }

    public final void fireActionWithValue( String id,
                                           Object resourceId,
                                           Object value )
    {
        // Here id and value are checked, not resourceId, which may travel inside the screen
        // identifier as given.
        Checks.requireNonNull( id, value );

        Action action = getAction( id );
        if( action != null )
        {
            // Unlike fireAction, value becomes the event source, and id plus resourceId are packed
            // into a ScreenIdentifier.
            ActionEvent event = new ShowScreenEvent( value,
                                                     ActionEvent.ACTION_PERFORMED,
                                                     new ScreenIdentifier( id,
                                                                           resourceId ) );

            dispatcher.fireEvent( event );
        }
        else
        {
            throw new IllegalArgumentException( "Action ID not known" );
        }
    }

    public final void addActionListener( ActionListener listener )
    {
        dispatcher.addListener( listener );
    }

    /** Sends the event (a screen's ShowScreenEvent, say) to every listener on the shared dispatcher. */
    public final void fireEvent( ActionEvent event )
    {
        dispatcher.fireEvent( event );
    }

    public final void onUpdate( StateChange change )
    {
        // The change is wrapped in a GuiStateEvent and dispatched on its kind. Each branch touches
        // fixed ids, and a kind that matches no branch changes nothing.
        GuiStateEvent m = new GuiStateEvent( change );
        if( m.kind == StateKind.BACK_PAGE )
        {
            getAction( "FileBackPage" ).setEnabled( m.enabled );
        }
        else if( m.kind == StateKind.FORWARD_PAGE )
        {
            getAction( "FileForwardPage" ).setEnabled( m.enabled );
        }
        else if( m.kind == StateKind.REFRESH )
        {
            getAction( "FileRefreshAll" ).setEnabled( m.enabled );
        }
        else if( m.kind == StateKind.COMMIT )
        {
            // One COMMIT update enables or disables both Send and Restore together.
            getAction( "FileCommitAll" ).setEnabled( m.enabled );
            getAction( "FileRestore" ).setEnabled( m.enabled );
        }
        else if( m.kind == StateKind.STOP )
        {
            getAction( "ConfStop" ).setEnabled( m.enabled );
        }
        else if( m.kind == StateKind.OPERATE_ON_REMOTE )
        {
            getMenuAction( "ConfOperateOnRemote" ).setSelected( m.enabled );
        }
        else if( m.kind == StateKind.CHANGES )
        {
            // With hasChanges set, enabled picks between the changes icon and text and the plain
            // send ones. Without it, the action always shows the invalid icon and text, and
            // enabled goes only to setStatus. For example, hasChanges false and enabled true still
            // shows the invalid icon.
            if( m.hasChanges )
            {
                getMenuAction( "FileCommitAll" ).setStatus( m.enabled,
                                                            ActionStatus.CHANGES_PENDING );

                getMenuAction( "FileCommitAll" ).setIcon( m.enabled ? changesIcon : sendIcon );
                getMenuAction( "FileCommitAll" ).setDescription( m.enabled
                    ? "Send new changes to terminal"
                    : "Send to terminal" );
            }
            else
            {
                getMenuAction( "FileCommitAll" ).setStatus( m.enabled,
                                                            ActionStatus.INVALID );

                getMenuAction( "FileCommitAll" ).setIcon( invalidIcon );
                getMenuAction( "FileCommitAll" ).setDescription( "State invalid unable to send changes to terminal" );
            }
        }
    }


    private void registerAction( MenuAction action )
    {
        // The key comes from getName, so it must match the ids used by getAction and onUpdate.
        putAction( action.getName(),
                   action );
    }

    private void putAction( String screenId,
                            Action action )
    {
        // A later put with the same id silently replaces the earlier action.
        actions.put( screenId, action );
    }

    private void addMenuAction( String screenId,
                                String title,
                                String subtitle,
                                String description,
                                int mnemonic )
    {
        // Each call builds a fresh ShowScreenAction on the shared dispatcher, so firing it reaches
        // every dispatcher listener.
        putAction( screenId,
                   new ShowScreenAction( dispatcher,
                                         new ScreenIdentifier( screenId ),
                                         title, subtitle, description, mnemonic ) );
    }

    private void configureAction( Action nativeAction,
                                  String screenId,
                                  String name,
                                  String shortName,
                                  String description,
                                  int mnemonic,
                                  Icon smallIcon,
                                  int key, int modifier )
    {
        // Standard Action keys let Swing menus and buttons pick up the label; "ShortName" is a
        // custom key read by code outside the Action interface.
        nativeAction.putValue( Action.NAME,
                               name );

        nativeAction.putValue( "ShortName",
                               shortName );

        // The mnemonic is stored boxed because Action values are Objects.
        nativeAction.putValue( Action.MNEMONIC_KEY,
                               new Integer( mnemonic ) );

        nativeAction.putValue( Action.SMALL_ICON,
                               smallIcon );

        // With false, the accelerator fires on key press rather than release.
        nativeAction.putValue( Action.ACCELERATOR_KEY,
                               KeyStroke.getKeyStroke( key,
                                                       modifier, false ) );

        nativeAction.putValue( Action.SHORT_DESCRIPTION,
                               description );

        putAction( screenId,
                   nativeAction );
    }
}
