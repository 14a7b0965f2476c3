/*
 * Supplies a Metal look-and-feel theme with a blue primary palette, a gray secondary palette and
 * one plain 12-point Dialog font for every text role. kr installs it into MetalLookAndFeel and
 * also reads its public color fields directly to build its named color table.
 */
package unnamed;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public final class AppMetalTheme extends DefaultMetalTheme {

	/**
	 * All six text-font getters return this font, so menus, window titles and user text share one
	 * size.
	 */
	public final FontUIResource controlFont = new FontUIResource("Dialog", Font.PLAIN, 12);

	/**
	 * Primary shades from darkest to lightest, returned by getPrimary1 to getPrimary3.
	 */
	public final ColorUIResource primaryDark = new ColorUIResource(36, 97, 170);
	public final ColorUIResource primaryMid = new ColorUIResource(130, 175, 228);
	public final ColorUIResource primaryLight = new ColorUIResource(172, 202, 237);

	/**
	 * No getter here returns this; kr registers it under the key Highlight.
	 */
	public final ColorUIResource surface = new ColorUIResource(236, 236, 236);

	public final ColorUIResource secondaryDark = new ColorUIResource(102, 102, 102);
	public final ColorUIResource secondaryMid = new ColorUIResource(153, 153, 153);
	public final ColorUIResource secondaryLight = new ColorUIResource(221, 221, 221);

	AppMetalTheme() {
	}

	public final String getName() {
		return "VendorMetal";
	}

	/**
	 * Black and white stay those of DefaultMetalTheme.
	 */
	public final ColorUIResource getBlack() {
		return super.getBlack();
	}

	public final ColorUIResource getWhite() {
		return super.getWhite();
	}

	public final ColorUIResource getPrimary1() {
		return primaryDark;
	}

	public final ColorUIResource getPrimary2() {
		return primaryMid;
	}

	public final ColorUIResource getPrimary3() {
		return primaryLight;
	}

	public final ColorUIResource getSecondary1() {
		return secondaryDark;
	}

	public final ColorUIResource getSecondary2() {
		return secondaryMid;
	}

	public final ColorUIResource getSecondary3() {
		return secondaryLight;
	}

	public final FontUIResource getControlTextFont() {
		return controlFont;
	}

	public final FontUIResource getMenuTextFont() {
		return controlFont;
	}

	public final FontUIResource getSubTextFont() {
		return controlFont;
	}

	public final FontUIResource getSystemTextFont() {
		return controlFont;
	}

	public final FontUIResource getUserTextFont() {
		return controlFont;
	}

	public final FontUIResource getWindowTitleFont() {
		return controlFont;
	}

}
