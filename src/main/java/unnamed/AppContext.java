package unnamed;

import javax.swing.JFrame;

/**
 * Holds the program's main window, the parent of its dialogs. Null until a window is shown.
 */
public final class AppContext {
    private static JFrame frame;

    private AppContext() {
    }

    public static void setFrame(JFrame mainFrame) {
        frame = mainFrame;
    }

    public static JFrame getFrame() {
        return frame;
    }
}
