/*
 * Joins the resettable and trackable contracts into one type.
 */
package unnamed;

public interface ServiceHandler extends Resettable, Trackable {
  
}
