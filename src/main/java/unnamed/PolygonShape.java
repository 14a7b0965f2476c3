/*
 * Builds arrow polygons. pointer makes a seven-point arrow with its tip at the origin, a head 9
 * deep and 8 wide, and a 2-wide shaft reaching thickness - 1, then moves it up by half the
 * thickness. The others flip it by negating y or transpose it by swapping x and y.
 */
package unnamed;

import java.awt.Polygon;

public interface PolygonShape {
    Polygon createPolygon(int orientedLength, int orientedThickness);

    PolygonShape pointer = new PolygonShape() {
        public Polygon createPolygon(int orientedLength, int orientedThickness) {
            final Polygon direction = new Polygon(
                    new int[]{0, 4, 1, 1, -1, -1, -4}, new int[]{0, 9, 9, orientedThickness - 1, orientedThickness - 1, 9, 9}, 7);
            direction.translate(0, -orientedThickness / 2);
            return direction;
        }
    };

    PolygonShape upsideDownPointer = new PolygonShape() {
        public Polygon createPolygon(int orientedLength, int orientedThickness) {
            Polygon poly = pointer.createPolygon(orientedLength, orientedThickness);
            // Negates the new polygon's own y array in place, so the arrow points the other way.
            int[] ypoints = poly.ypoints;
            for (int i = 0; i < ypoints.length; i++)
                ypoints[i] = -ypoints[i];
            return poly;
        }
    };

    PolygonShape transposedPointer = new PolygonShape() {
        public Polygon createPolygon(int orientedLength, int orientedThickness) {
            // Length and thickness are swapped going in, so once x and y are exchanged the shaft
            // spans orientedLength.
            Polygon p = pointer.createPolygon(orientedThickness, orientedLength);
            return new Polygon(p.ypoints, p.xpoints, p.npoints);
        }
    };

    PolygonShape transposedUpsideDown = new PolygonShape() {
        public Polygon createPolygon(int orientedLength, int orientedThickness) {
            Polygon p = upsideDownPointer.createPolygon(orientedThickness, orientedLength);
            return new Polygon(p.ypoints, p.xpoints, p.npoints);
        }
    };
}
