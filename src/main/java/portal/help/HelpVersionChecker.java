package portal.help;

import javax.swing.JFrame;

/**
 * Knows whether the help installed fits the program's version, and warns the user once when it
 * does not.
 */
public interface HelpVersionChecker
{
    /** Shows the warning about the help version, at most once per run (unless suppressed). */
    void warnOnceIfWrongHelpInstalled(JFrame parent);
}
