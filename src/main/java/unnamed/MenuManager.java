/*
 * Builds the main window's menu bar. install asks the contributor to fill the menu list through
 * the add methods, then puts each menu on a new JMenuBar followed by the tool panel. Item and
 * separator methods append to the most recently added menu, so a menu must be added before its
 * items. addItem gathers callback actions into groups keyed by LaunchMode and rebuilds a "New"
 * submenu at the top of the File menu, which must already exist. When the debug preference is off,
 * holding both Shift keys and pressing D appends the debug menu once.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

public class MenuManager {
	
	/**
	 * Source of the actions looked up by key in addActionItemTo.
	 */
	private final MainActionManager actions = MainActionManager.getInstance();
	/**
	 * Menus in menu-bar order; the last one receives the items that addMenuItem, addActionItem and
	 * addSeparator add.
	 */
	private final List menus = new ArrayList();
		
	private final static String newMenuTitle = "New " + BrandingConfig.getApplicationShortName();
	private final MnemonicMenu newMenu = new MnemonicMenu(newMenuTitle, 'N');		
	/**
	 * Sorted map, so the groups in the New submenu follow the key order of their LaunchMode; keys
	 * must be mutually comparable.
	 */
	private final SortedMap groups = new TreeMap();

	/**
	 * Must be set before install, which asserts it is not null.
	 */
	public EventHandler contributor;
	private final JPanel toolPanel = new JPanel(new BorderLayout());

	public MenuManager() {
		toolPanel.setOpaque(false);
		toolPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
	}

	public final void install(final JFrame frame) {
		assert contributor != null;
		contributor.handle(this);
		assert !menus.isEmpty();
		final JMenuBar bar = new JMenuBar();
		bar.setName("mainMenuBar");
		for (int n = 0; n < menus.size(); n++) {
			bar.add((MnemonicMenu) menus.get(n));
		}
		// The tool panel takes the grid column after the last menu and fills the remaining width.
		bar.add(toolPanel, new GridBagBuilder(menus.size(), 0).fillHorizontalWeighted().constraints);
		frame.setJMenuBar(bar);

		if (!AppPreferences.isDebugMenuOn()) {
			// pressing both shift keys together with D adds the debug menu
			frame.addKeyListener(new KeyAdapter() {
				// Each key release clears both flags, so both Shift keys must still be held when D
				// is pressed.
				private boolean leftShift = false, rightShift = false;

				public final void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
						if (e.getKeyLocation() == KeyEvent.KEY_LOCATION_LEFT)
							leftShift = true;
						if (e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT)
							rightShift = true;
					}
					if (e.isShiftDown() && (e.getKeyCode() == KeyEvent.VK_D) && leftShift && rightShift) {
						// Adds the debug items as a new last menu, puts that menu on the bar, and
						// then removes this listener, so this can happen only once.
						MenuManager.runDebugItems(MenuManager.this);
						bar.add((JMenu) getMenuGroups(MenuManager.this).get(getMenuGroups(MenuManager.this).size() - 1));
						bar.revalidate();
						frame.removeKeyListener(this);
					}
				}

				public final void keyReleased(KeyEvent e) {
					leftShift = false;
					rightShift = false;
				}
			});
		}
	}

	/**
	 * Replaces whatever the tool panel held with the toggle's component, placed at the east edge.
	 */
	public final void setToolPanel(DebouncedToggle toggle) {
		toolPanel.removeAll();
		toolPanel.add(toggle.getComponent(), BorderLayout.EAST);
	}

	/**
	 * Creates the list for a mode on first use. The whole submenu is rebuilt on each call, which
	 * keeps the group order sorted.
	 */
	public final void addItem(String name, LaunchMode mode, ItemCallback callback, Object param) {
		Checks.requireNonNull(name, callback);
		ensureFileMenu();
		if (!groups.containsKey(mode))
			groups.put(mode, new ArrayList());
		List list = (List) groups.get(mode);
		list.add(new MenuItemAction(name, callback, param));
		rebuildGroups();
	}

	/**
	 * Searches only the New submenu. An unknown title trips the assertion and is otherwise
	 * ignored.
	 */
	public final void setItemEnabled(String title, boolean enabled) {
		final JMenuItem target = findMenuItem(title, newMenu.getSubElements());
		if (target == null) {
			assert false;
			return;
		}
		target.setEnabled(enabled);
	}

	/**
	 * Puts separators between groups but not after the last one. For example, two modes with items
	 * A1, A2 and B1 give A1, A2, separator, B1.
	 */
	private void rebuildGroups() {
		newMenu.removeAll();
		Iterator si = groups.values().iterator();
		while (si.hasNext()) {
			final List items = (List) si.next();
			for (int n = 0; n < items.size(); n++) {
				final MenuItemAction mia = (MenuItemAction) items.get(n);
				newMenu.add(mia);
			}
			if (si.hasNext()) {
				newMenu.addSeparator();
			}
		}
	}

	/**
	 * Descends into the first popup menu it meets and returns that search's result. Otherwise it
	 * matches items by their exact text and returns null when nothing matches.
	 */
	private JMenuItem findMenuItem(String title, MenuElement[] elements) {
		assert title != null;
		for (int n = 0; n < elements.length; n++) {
			if (elements[n] instanceof JPopupMenu) {
				final MenuElement[] subElements = ((JPopupMenu) elements[n]).getSubElements();
				return findMenuItem(title, subElements);
			}else
				if (elements[n] instanceof JMenuItem) {
					final JMenuItem item = (JMenuItem) elements[n];
					if (title.equals(item.getText())) {
						return item;
					}
				}
		}
		return null;
	}

	/**
	 * The component name is the title plus "Menu", so "File" becomes "FileMenu", the name
	 * getFileMenu looks for.
	 */
	public final void addMenu(String title, char mnemonic) {
		addNamedMenu(title, mnemonic, title + "Menu");
	}

	public final void addNamedMenu(String title, char mnemonic, String name) {
		final MnemonicMenu mr = new MnemonicMenu(title, mnemonic);
		mr.setName(name);
		menus.add(mr);
	}

	/**
	 * The component name is the key plus "MenuItem", for example "FileExit" becomes
	 * "FileExitMenuItem".
	 */
	public final void addMenuItem(String key) {
		addActionItem(key, key + "MenuItem");
	}

	public final void addActionItem(String key, String name) {
		addActionItemTo(key, name, getLastMenu());
	}

	public final void addActionItemTo(String key, String name, JMenu menu) {
		final Action action = actions.getAction(key);
		addActionTo(action, name, menu);
	}

	private static void addActionTo(final Action action, String name, JMenu menu) {
		final ActionMenuItem item = new ActionMenuItem(action);
		item.setName(name);
		menu.add(item);
	}

	public final void addSeparator() {
		getLastMenu().addSeparator();
	}

	/**
	 * Only the system variant adds the backup and restore items, each group followed by a
	 * separator.
	 */
	public final void addFileMenu(boolean system) {
		addMenu("File", 'F');
		addMenuItem("FileRefreshAll");
		addMenuItem("FileCommitAll");
		addSeparator();
		addMenuItem("FileBackPage");
		addMenuItem("FileForwardPage");
		addSeparator();
		if (system) {
			addMenuItem("FileBackup");
			addMenuItem("FileRestore");
			addSeparator();
		}
		addMenuItem("FileExit");
	}

	private void ensureFileMenu() {
		// Sub-element 0 of a JMenu is its popup. The check makes the New submenu and its separator
		// get inserted only once, at positions 0 and 1.
		final JMenuItem check = findItemByText(getFileMenu().getSubElements()[0], newMenuTitle);
		if (check == null) {
			getFileMenu().insert(newMenu, 0);
			getFileMenu().insertSeparator(1);
		}
	}

	private static JMenuItem findItemByText(MenuElement group, String text) {
		for (int n = 0; n < group.getSubElements().length; n++) {
			final JMenuItem item = (JMenuItem) group.getSubElements()[n];
			if (item.getText().equals(text)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Finds the File menu by its component name. If it is absent, the assertion trips and null is
	 * returned.
	 */
	private JMenu getFileMenu() {
		for (int n = 0; n < menus.size(); n++) {
			final JMenu menu = (JMenu) menus.get(n);
			if (menu.getName().equals("FileMenu")) {
				return menu;
			}
		}
		assert false;
		return null;
	}

	public final void addEditMenu() {
		addMenu("Edit", 'E');
		addMenuItem("EditCut");
		addMenuItem("EditCopy");
		addMenuItem("EditPaste");
		addSeparator();
		addMenuItem("EditPreferences");
	}

	public final void addHelpMenu() {
		addMenu("Help", 'H');
		addMenuItem("HelpEclipseManual");
		addMenuItem("HelpPortalManual");
		addMenuItem("HelpContextSensitive");
		addSeparator();
		addMenuItem("HelpCustomerSupport");
		addActionItem("HelpAboutWMT", "aboutPortalMenuItem");
	}

	public final void addDebugMenu() {
		// The debug menu is built here only when the preference is on; otherwise it comes from the
		// Shift-Shift-D listener set up in install.
		if (!AppPreferences.isDebugMenuOn())
			return;
		addDebugItems();
	}

	private void addDebugItems() {
		addMenu("Debug", 'b');
		addMenuItem("DebugViewLog");
		addActionTo(new MenuItemAction("Window Size...", new ItemCallback() {

			public final void invoke(Object param) {
				WindowSizeDialog.showFor(AppContext.getMainFrame());
			}

		}, null, KeyEvent.VK_S), "WindowSizeDebugger", getLastMenu());
		addActionTo(new MenuItemAction("Protocol Commander...", new ItemCallback() {

			public final void invoke(Object param) {
				CommanderWindow.launch();
			}

		}, null, KeyEvent.VK_P), "ProtocolCommander", getLastMenu());
		addActionTo(new MenuItemAction("Session Table...", new ItemCallback() {
			public final void invoke(Object o) {
				SessionManager.closeAllSessions();
			}
		}, null, KeyEvent.VK_T), "SessionTable", getLastMenu());
		addMenuItem("ReloadScreen");
	}

	/**
	 * Asserts that at least one menu was added; an empty list would make the index -1.
	 */
	private MnemonicMenu getLastMenu() {
		assert menus.size() > 0;
		MnemonicMenu menu = (MnemonicMenu) menus.get(-1 + menus.size());
		assert menu != null;
		return menu;
	}

	/**
	 * Static entry point used by the key listener in install.
	 */
	public static void runDebugItems(MenuManager mm) {
		mm.addDebugItems();
	}

	public static List getMenuGroups(MenuManager mm) {
		return mm.menus;
	}

}
