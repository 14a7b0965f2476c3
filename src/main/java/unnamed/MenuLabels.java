/*
 * Maps a menu name to a display title by matching only its first four characters, so a name such
 * as "Configuration settings" yields "Configuration". The lazily created singleton has no state,
 * and the lookup itself is static.
 */
package unnamed;

public final class MenuLabels {

	private static MenuLabels instance = null;
	
	public static MenuLabels getInstance() {
		if (instance==null) {
			instance = new MenuLabels();
		}
		return instance;
	}
	
	private MenuLabels() {
		
	}
	
	public static String getMenuTitle(String menuName) {
		// Names shorter than four characters make substring throw StringIndexOutOfBoundsException,
		// and a null name throws NullPointerException. A prefix matching none of the seven cases
		// returns null.
		String str = menuName.substring(0, 4);
		String menuTitle = null;
		
		if (str.equals("File")) {
			menuTitle = "File";
		} else if (str.equals("Edit")) {
			menuTitle = "Edit";
		} else if (str.equals("Inst")) {
			menuTitle = "Installation";
		} else if (str.equals("Conf")) {
			menuTitle = "Configuration";
		} else if (str.equals("Diag")) {
			menuTitle = "Diagnostics";
		} else if (str.equals("Tool")) {
			menuTitle = "Tools";
		} else if (str.equals("Help")) {
			menuTitle = "Help";
		}

		return menuTitle;
	}
	
}
