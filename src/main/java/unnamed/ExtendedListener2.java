/*
 * Marker sub-interface of ChangeListener4 that declares no members of its own.
 */
package unnamed;

public abstract interface ExtendedListener2 extends ChangeListener4 {

}
