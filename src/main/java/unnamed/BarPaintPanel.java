/*
 * Draws a 16-pixel-wide bar centred in the panel while the owner model's label is on; the bright
 * part spans the content's fill width and the dark part the rest of the 16 pixels.
 */
package unnamed;

import java.awt.Graphics;

public final class BarPaintPanel
	extends Spacer
{
	private final TitledSwatchPanel owner;
	
	public BarPaintPanel( TitledSwatchPanel owner)
	{
		super();
		this.owner = owner;
	}
	
	public final void paint( Graphics g)
	{
		super.paint( g);	
		// paint the background bar?
		if (TitledSwatchPanel.getModel( owner).label.isOn())
		{
			// yes
			int indent = (getWidth() - 16) / 2;
			g.setColor( LabeledComponentWrapper.getBrightColor());
			// light background
			int fill = TitledSwatchPanel.getModel( owner).content.getFillWidth();
			g.fillRect( indent, 0, fill, getHeight());
			g.setColor( LabeledComponentWrapper.getDarkColor());
			// dark background
			g.fillRect( indent + fill, 0, 16 - fill, getHeight());
		}	
	}	
}
