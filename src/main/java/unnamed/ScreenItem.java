package unnamed;

import java.awt.Component;

/**
 * A screen of the main window as the screen controller sees it: its name (the screen id), its
 * labels and component, and the calls that show it, hide it and pass the shell's state on to it.
 */
public interface ScreenItem
{
    /** The screen id, for example "DiagTerminalSummary". */
    String getName2();

    /** The menu title (when the id names a menu) and the screen title. */
    String[] getLabels();

    Component getComponent();

    /**
     * Shows the screen for the given identifier (its data is the selected module, if any).
     * Called again while shown, it passes the new identifier on.
     */
    void bind(AppContext context, ScreenIdentifier screen);

    /** Hides the screen and lets go of what bind took. */
    void unbind(AppContext context);

    /** The listener hears how the screen's models load. */
    void onRequest(StateListener listener);

    /** The pending changes are being discarded. */
    void reset();

    void setEnabled(boolean enabled);

    /** The main window closes: the screen is thrown away. */
    void close();
}
