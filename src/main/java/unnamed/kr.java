/*
 * Holds the application's look. A lazily created singleton owns an AppMetalTheme and a table of
 * named colors, and creating it installs that theme into the Metal look and feel, turns off
 * look-and-feel window decorations and sets tooltip delays. Static getters hand out the named
 * colors and a set of fonts, and helpers apply standard borders and build preference labels and an
 * unavailable-module panel. The static block calls getColor during class initialization, so the
 * first use of any static member performs that setup.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Global application style information.
 */
public final class kr {

	public static final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

	/**
	 * Fixed Dialog fonts that do not depend on the theme; dialogFont and normalFont are both plain
	 * 11-point but are separate objects.
	 */
	private static final Font dialogFont = new Font("Dialog", Font.PLAIN, 11);
	private static final Font smallFont = new Font("Dialog", Font.PLAIN, 9);
	private static final Font captionFont = new Font("Dialog", Font.PLAIN, 9);
	private static final Font mediumFont = new Font("Dialog", Font.PLAIN, 10);
	private static final Font normalFont = new Font("Dialog", Font.PLAIN, 11);
	private static final Font boldFont = new Font("Dialog", Font.BOLD, 11);

	/**
	 * Stays null until the first getInstance call.
	 */
	private static kr instance = null;
	/**
	 * Named colors under case-sensitive string keys, filled once by the constructor.
	 */
	private final Map colors = new HashMap();
	private final AppMetalTheme theme = new AppMetalTheme();

	public static kr getInstance() {
		if (instance == null) {
			instance = new kr();
		}
		return instance;
	}

	private kr() {
		initLookAndFeel();

		// initialize theme colors
		registerColor("Black", theme.getBlack());
		registerColor("White", theme.getWhite());
		registerColor("PrimaryOne", theme.primaryDark);
		registerColor("PrimaryTwo", theme.primaryMid);
		registerColor("PrimaryThree", theme.primaryLight);
		registerColor("Highlight", theme.surface);
		registerColor("SecondaryOne", theme.secondaryDark);
		registerColor("SecondaryTwo", theme.secondaryMid);
		registerColor("SecondaryThree", theme.secondaryLight);
		registerColor("SecondaryFour", theme.getControlHighlight());

		// initialize other specific colors
		registerColor("GrayHighlight", new ColorUIResource(245, 245, 245));
		registerColor("Unavailable", new ColorUIResource(192, 192, 192));
		registerColor("LiveDataValues", new ColorUIResource(0, 8, 191));

		registerColor("StateCleared", new ColorUIResource(0, 255, 0));
		registerColor("StateWarning", new ColorUIResource(0, 255, 255));
		registerColor("StateMinor", new ColorUIResource(255, 255, 0));
		registerColor("StateMajor", new ColorUIResource(255, 165, 0));
		registerColor("StateCritical", new ColorUIResource(255, 0, 0));
		registerColor("StateIndetermined", new ColorUIResource(128, 128, 128));
		registerColor("StateInformation", new ColorUIResource(255, 255, 255));

		registerColor("Error", new ColorUIResource(204, 0, 0));
		registerColor("Warning", new ColorUIResource(255, 102, 0));

		// Send is the only plain Color in the table; a plain Color set on a component survives a
		// look-and-feel update, while UIResource values may be replaced.
		registerColor("Send", new Color(255, 255, 153));
		registerColor("InvalidField", new ColorUIResource(255, 130, 130));
	}

	/**
	 * With assertions on, a null color fails the instanceof check; a repeated key replaces the
	 * earlier color.
	 */
	private void registerColor(String key, Color color) {
		if (!assertionsDisabled && key == null) throw new AssertionError();
		if (!assertionsDisabled && !(color instanceof Color)) throw new AssertionError();
		colors.put(key, color);
	}

	/**
	 * An unknown key such as "Blue" fails with an assertion naming the key when assertions are on,
	 * and returns null otherwise.
	 */
	public static Color getColor(String s) {
		Color color;
		if (getInstance().colors.containsKey(s)) {
			color = (Color) getInstance().colors.get(s);
		} else {
			if (!assertionsDisabled) {
				throw new AssertionError(new StringBuffer().append("Color key ").append(s).append(" is not known").toString());
			}
			color = null;
		}
		return color;
	}

	public static Font getControlFont() {
		return getInstance().theme.controlFont;
	}

	/**
	 * Derives a new bold copy of the theme font on every call.
	 */
	public static Font getBoldControlFont() {
		return (getInstance().theme.controlFont).deriveFont(Font.BOLD);
	}

	public static Font getDefaultControlFont() {
		return getInstance().theme.controlFont;
	}

	public static Font getDialogFont() {
		return dialogFont;
	}

	public static Font getSmallFont() {
		return smallFont;
	}

	public static Font getCaptionFont() {
		return captionFont;
	}

	public static Font getMediumFont() {
		return mediumFont;
	}

	public static Font getNormalFont() {
		return normalFont;
	}

	public static Font getBoldFont() {
		return boldFont;
	}

	private void initLookAndFeel() {
		setDecorated(false);

		MetalLookAndFeel.setCurrentTheme(theme);
		configureTooltips();
	}

	/**
	 * Affects only frames and dialogs created afterwards; false leaves their borders and title
	 * bars to the window system.
	 */
	private static void setDecorated(boolean flag) {
		JFrame.setDefaultLookAndFeelDecorated(flag);
		JDialog.setDefaultLookAndFeelDecorated(flag);
	}

	/**
	 * Configures the tooltip delays.
	 */
	private static void configureTooltips() {
		// Integer.MAX_VALUE milliseconds keeps a tooltip up while the pointer stays; first showing
		// and reshowing each wait 400 ms.
		ToolTipManager.sharedInstance().setDismissDelay(0x7fffffff);
		ToolTipManager.sharedInstance().setInitialDelay(400);
		ToolTipManager.sharedInstance().setReshowDelay(400);
	}

	/**
	 * Applies the panel border
	 */
	public static void applyPanelBorder(JComponent component) {
		component.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
	}

	/**
	 * Creates a preference label with the given text.
	 */
	public static JLabel createLabel(Object key, String s) {
		JLabel label = createTooltipLabel(key);
		label.setText(s);
		return label;
	}

	/**
	 * Creates a label with an icon whose tooltip says the setting is a local preference that is not stored on the node
	 */
	public static JLabel createTooltipLabel(Object key) {
		// The icon comes from IconLoader.preferenceIcons for the key, and the tooltip text
		// includes the application short name.
		JLabel label = new JLabel(IconLoader.preferenceIcons.get(key));
		label.setToolTipText("This setting is a " + BrandingConfig.getApplicationShortName()
				+ " preference, and is not sent or stored on the node");
		return label;
	}
	
	/**
	 * Applies a titled border with padding.
	 */
	public static void applyTitledBorder(JComponent component, String title) {
		// Title border on the outside, then padding inside it of 6 pixels at the top and 12 on the
		// other sides.
		component.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder(title), BorderFactory
				.createEmptyBorder(6, 12, 12, 12)));
	}

	/**
	 * Creates a panel representing an unavailable target
	 */
	public static JComponent createUnavailablePanel(Object key) {
		InfoPanel panel = new InfoPanel();
		panel.setMessage("Some module information currently unavailable.");
		panel.setFont(getControlFont());
		// The icon comes from IconLoader.panelIcons for the key; the message and font are fixed.
		panel.setMessageIcon(IconLoader.panelIcons.get(key));
		return panel;
	}

	/**
	 * Removes the window decoration of a dialog; the int argument is not used.
	 */
	public static void clearDecorationStyle(JDialog jdialog, int i) {
		// 0 is JRootPane.NONE.
		jdialog.getRootPane().setWindowDecorationStyle(0);
	}

	public static Class appStylesClass;
    
	/**
	 * Wraps a missing class in NoClassDefFoundError, with the original exception as its cause.
	 */
	private static Class loadClass(java.lang.String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
    
    
    /**
     * Initialized before the static block below, so registerColor and getColor see the real
     * assertion status during that block.
     */
    public static final boolean assertionsDisabled = !(appStylesClass == null ? (appStylesClass = loadClass("unnamed.kr")) : appStylesClass).desiredAssertionStatus();
    public static final Border highlightBorder = BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(238, 238, 0));
    /**
     * Same 2-pixel insets as highlightBorder, so swapping the two does not shift the component's
     * content.
     */
    public static final Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);


    /**
     * Placed after the instance and assertionsDisabled initializers, because the getColor calls
     * here create the singleton.
     */
    static 
    {
    	new Font("Dialog", Font.BOLD, 11);
    	new Font("Dialog", Font.BOLD, 10);
    	BorderFactory.createEtchedBorder(kr.getColor("SecondaryFour"), kr.getColor("SecondaryTwo"));
    }

}
