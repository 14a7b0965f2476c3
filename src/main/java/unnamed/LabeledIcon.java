package unnamed;

import javax.swing.Icon;

public final class LabeledIcon implements Describable {
	public final String text;
	private final Icon icon;
	
	public LabeledIcon(String iconName, String text)
	{
		this.icon = IconLoader.load(this, iconName);
		this.text = text;
	}
	
	public LabeledIcon(Icon icon, String text)
	{
		this.icon = icon;
		this.text = text;
	}

	public final Icon getIcon()
	{
		return icon;
	}

	public final String getText()
	{
		return text;
	}

	public final String getDescription()
	{
		return text;
	}

	/**
	 * Returns only the text, so list and combo displays show the label without the icon.
	 */
	public final String toString()
	{
		return text;
	}
}
