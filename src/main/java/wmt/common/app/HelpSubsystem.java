package wmt.common.app;

import wmt.common.framework.EventOID;

/**
 * Shows the program's help: the topic of an event or alarm (by its OID), a topic by its id and
 * the two manuals. HelpManager picks the implementation: the installed help, or one that only
 * says that no help is installed.
 */
public interface HelpSubsystem
{
    /** The topic the program's manual opens at. */
    String PROGRAM_MANUAL_TOPIC = "EUPC01PortalIntroduction";

    /** The topic the terminal's manual opens at. */
    String TERMINAL_MANUAL_TOPIC = "TerminalManualIntroduction";

    /** Shows the topic of the event OID (already carrying its landing prefix). */
    void showEventOID(EventOID oid);

    /** Shows the topic of the event OID under the landing prefix of the unit kind. */
    void showEventOID(boolean isInu, EventOID oid);

    /** Whether the help has a topic for the event OID (already carrying its landing prefix). */
    boolean doesTopicIdExist(EventOID oid);

    /** Whether the help has a topic for the event OID under the landing prefix of the unit kind. */
    boolean doesTopicIdExist(EventOID oid, boolean isInu);

    /** Shows the topic of the id. */
    void showManualTopic(String topicId);

    /** Tells the user which help to install. */
    void showWarningMessage();

    /** Whether help is installed at all. */
    boolean doesHelpSetExist();

    /** Opens the program's manual. */
    default void showPortalManual()
    {
        showManualTopic(PROGRAM_MANUAL_TOPIC);
    }

    /** Opens the terminal's manual. */
    default void showEclipseManual()
    {
        showManualTopic(TERMINAL_MANUAL_TOPIC);
    }
}
