/*
 * Shades the chart's vertical bands for periods counted as gaps: the source has no item there, the
 * item has no property for the key given at construction, or that property is disabled. paint
 * walks only the periods inside the clip. It opens a band when a gap starts and fills it when the
 * gap ends. fitTo returns a labelled call-out centred on the period chosen with setRotation, but
 * only when that period is a gap. The source (setStyle) and the axis (setModel) must be set before
 * painting; the zoom, offset and background/foreground hooks do nothing.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

public final class IncompleteRegionRenderer implements CanvasView
{
    /**
     * The true flag makes the top byte of the int the alpha channel, so the highlight band is
     * translucent over the chart, while the call-out color is opaque.
     */
    private static final Color highlightColor = new Color( 0x40400000, true );
    private static final Color incompleteColor = new Color( 0x400000 );

    private ChartScale timeAxis;
    /**
     * Period picked by setRotation for the call-out; it starts at 0 and is range-checked in
     * isIndexValid before fitTo uses it.
     */
    private int index;
    private boolean enabled = true;

    private TimelineSource model;
    private PeriodDataKey context;

    public IncompleteRegionRenderer( PeriodDataKey context )
    {
        this.context = context;
    }

    public final void setStyle( TimelineSource model )
    {
        this.model = model;
    }

    public final void setModel( ChartScale timeAxis )
    {
        this.timeAxis = timeAxis;
    }

    public final void setZoom( double x )
    {
    }

    public final void setOffset( double pixels )
    {
    }

    public final double getZoomX()
    {
        return 0;
    }

    public final double getZoomY()
    {
        return 0;
    }

    public final CallOut fitTo( Dimension size )
    {
        if( enabled && isIndexValid() && isGap( index ) )
        {
            // Adding 0.5 puts the call-out at the middle of the period, so index 3 is placed at
            // the pixel for 3.5.
            return new CallOut( timeAxis.toPixel( ( (float) index ) + 0.5f ),
                                new ColorStyle( Messages.getString( "COMMON_INCOMPLETE" ),
                                                incompleteColor ) );
        }

        return null;
    }

    private boolean isIndexValid()
    {
        // A null source or an out-of-range index gives no call-out, and the check stops isGap from
        // reading items beyond getEnd.
        return ( model != null ) && ( index >= 0 ) && ( index < model.getEnd() );
    }

    public final void setRotation( int index )
    {
        this.index = index;
    }

    public final void paintBackground( Graphics2D gb,
                                       Dimension size )
    {
    }

    public final void paint( Graphics2D gb,
                                    Dimension size )
    {
        // Without a source there is nothing to test, and an axis that is not ready would give
        // wrong pixel positions.
        if ( ( model == null ) || !timeAxis.isReady() )
        {
            return;
        }

        gb.setColor( highlightColor );

        Rectangle clip = gb.getClipBounds();

        // expand by one period to catch partial periods at the ends.
        //
        int minRange = Math.max( 0,
                                 timeAxis.toIndex( clip.x ) - 1 );

        // Clamped to the last period so isGap never reads past getEnd. For example, a clip over
        // indices 10..20 scans 9..21, capped at getEnd() - 1.
        int maxRange = Math.min( model.getEnd() - 1,
                                 timeAxis.toIndex( clip.x + clip.width ) + 1 );

        // True while a gap band is open and waiting for its closing period.
        boolean visible = false;

        // pretty simple, just keep track of state and start or end regions as state changes.
        //
        int previousIndex = 0;

        // Only state changes act: a gap after a non-gap records where the band starts, and a
        // non-gap after a gap fills it. Runs of the same state just pass through.
        for( int i = minRange; i <= maxRange; i++ )
        {
            boolean invalid = isGap( i );

            if( invalid != visible )
            {
                if( invalid )
                {
                    // start of an invalid region.
                    //
                    previousIndex = i;
                }

                else
                {
                    // end of an invalid region.
                    //
                    int x1 = timeAxis.toPixel( (float) previousIndex );
                    // The band ends at the left edge of the first non-gap period, so gaps at
                    // periods 4..6 fill from pixel(4) to pixel(7).
                    int x2 = timeAxis.toPixel( (float) i );
                    gb.fill( new Rectangle2D.Float( x1,
                                                    0,
                                                    x2 - x1,
                                                    size.height ) );
                }

                visible = invalid;
            }
        }

        // complete active marker.
        //
        if( visible )
        {
            int x1 = timeAxis.toPixel( (float) previousIndex );
            // A gap still open at the end of the scan is closed at maxRange + 1, so the band
            // covers the whole last period.
            int x2 = timeAxis.toPixel( (float) ( maxRange + 1 ) );
            gb.fill( new Rectangle2D.Float( x1,
                                            0,
                                            x2 - x1,
                                            size.height ) );
        }

        gb.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                             RenderingHints.VALUE_ANTIALIAS_DEFAULT );
    }

    private boolean isGap( int i )
    {
        // The cast expects every item from the source to be a TimelinePeriod. A null item counts
        // as a gap.
        TimelinePeriod tp = (TimelinePeriod) model.getItem( i );

        return ( tp == null ) || ( tp.getProperty( context ) == null ) || !tp.getProperty( context ).isEnabled();
    }

    public final void paintForeground( Graphics2D gb,
                                       Dimension size )
    {
    }

    public final Dimension getSize()
    {
        return new Dimension();
    }

    public final Dimension getMinimumSize()
    {
        return new Dimension();
    }
}
