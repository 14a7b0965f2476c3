package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The program's main window. Its content area shows one screen at a time under the screen's
 * "Menu / Title" labels; a status line runs along the bottom. Windows registered with it are
 * closed when it closes. There is one main window; until it is created the frame getters return
 * null, so dialogs opened before then have no owner. Keys pressed anywhere in the window reach
 * the window's own key listeners as well (the menus' Shift+Shift+D gesture listens there).
 */
public class AppContext extends JFrame {

    public static final int DEFAULT_WIDTH = 880;
    public static final int DEFAULT_HEIGHT = 660;

    private static AppContext instance;

    private final List windows = new ArrayList();
    private final JPanel screenArea = new JPanel(new BorderLayout());
    private final JLabel titleLabel = new JLabel(" ");
    private final JLabel statusLabel = new JLabel(" ");
    private final JPanel topBars = new JPanel();
    private final JPanel bottomBar = new JPanel(new BorderLayout());
    private Component screen;
    private final KeyEventDispatcher keys = new KeyEventDispatcher() {
        public boolean dispatchKeyEvent(KeyEvent e) {
            if (e.getComponent() != AppContext.this && SwingUtilities.getWindowAncestor(e.getComponent()) == AppContext.this) {
                KeyListener[] listeners = getKeyListeners();
                for (int i = 0; i < listeners.length; i++) {
                    if (e.getID() == KeyEvent.KEY_PRESSED)
                        listeners[i].keyPressed(e);
                    else if (e.getID() == KeyEvent.KEY_RELEASED)
                        listeners[i].keyReleased(e);
                    else if (e.getID() == KeyEvent.KEY_TYPED)
                        listeners[i].keyTyped(e);
                }
            }
            return false;
        }
    };

    protected AppContext() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        titleLabel.setFont(AppStyles.getBoldControlFont());
        titleLabel.setBorder(BorderFactory.createEmptyBorder(6, 12, 6, 12));
        statusLabel.setFont(AppStyles.getControlFont());
        statusLabel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        screenArea.add(titleLabel, BorderLayout.NORTH);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(screenArea, BorderLayout.CENTER);
        topBars.setLayout(new BoxLayout(topBars, BoxLayout.Y_AXIS));
        bottomBar.add(statusLabel, BorderLayout.CENTER);
        getContentPane().add(topBars, BorderLayout.NORTH);
        getContentPane().add(bottomBar, BorderLayout.SOUTH);
        setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keys);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                closeRegistered();
            }
        });
    }

    /** The main window, created on first call. */
    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /** The main window, or null before it is created. */
    public static synchronized JFrame getFrame() {
        return instance;
    }

    public static JFrame getMainFrame() {
        return getFrame();
    }

    public static JFrame getRootFrame() {
        return getFrame();
    }

    public static JFrame mainFrame() {
        return getFrame();
    }

    /** The window is closed when the main window closes. */
    public void register(Window window) {
        synchronized (windows) {
            if (!windows.contains(window)) {
                windows.add(window);
            }
        }
    }

    public void unregister(Window window) {
        synchronized (windows) {
            windows.remove(window);
        }
    }

    /**
     * Shows the component in the content area in place of the screen shown so far, with its
     * labels (menu, then title) joined by " / " above it.
     */
    public void add(Component component, String[] labels) {
        if (screen != null && screen != component) {
            screenArea.remove(screen);
        }
        screen = component;
        screenArea.add(component, BorderLayout.CENTER);
        titleLabel.setText(joinLabels(labels));
        screenArea.revalidate();
        screenArea.repaint();
    }

    /** Takes the screen out of the content area; other components are removed as by JFrame. */
    public void remove(Component component) {
        if (screenArea != null && component != null && component == screen) {
            screenArea.remove(component);
            screen = null;
            titleLabel.setText(" ");
            screenArea.revalidate();
            screenArea.repaint();
        } else {
            super.remove(component);
        }
    }

    /**
     * Adds a bar to the window: at the top, above the screens and below the bars added before
     * (toolbar, environment bar), or at the bottom, left of the status line (the status bar).
     */
    public void addBar(JComponent bar, boolean top) {
        if (top) {
            bar.setAlignmentX(Component.LEFT_ALIGNMENT);
            topBars.add(bar);
        } else {
            bottomBar.add(bar, BorderLayout.WEST);
        }
        getContentPane().validate();
    }

    /** Shows the text in the status line. */
    public void update(String text) {
        statusLabel.setText(text == null || text.length() == 0 ? " " : text);
    }

    public void dispose() {
        super.dispose();
        closeRegistered();
    }

    private void closeRegistered() {
        Window[] open;
        synchronized (windows) {
            open = (Window[]) windows.toArray(new Window[windows.size()]);
            windows.clear();
        }
        for (int i = 0; i < open.length; i++) {
            open[i].dispose();
        }
    }

    private static String joinLabels(String[] labels) {
        StringBuffer text = new StringBuffer();
        if (labels != null) {
            for (int i = 0; i < labels.length; i++) {
                if (labels[i] == null || labels[i].length() == 0) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append(" / ");
                }
                text.append(labels[i]);
            }
        }
        return text.length() == 0 ? " " : text.toString();
    }
}
