/*
 * Describes a zoomable, scalable drawing surface that takes a chart model, zoom, offset, style and
 * rotation, and can fit itself to a size.
 */
package unnamed;

import java.awt.Dimension;

public interface CanvasView extends Scalable {
   void setModel(ChartScale model);

   void setZoom(double zoom);

   void setOffset(double offset);

   double getZoomX();

   double getZoomY();

   void setStyle(TimelineSource style);

   CallOut fitTo(Dimension size);

   void setRotation(int rotation);

   Dimension getSize();

   Dimension getMinimumSize();
}
