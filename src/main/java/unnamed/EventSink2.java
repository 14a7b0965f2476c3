/*
 * Change listener subtype that declares no further members.
 */
package unnamed;

public interface EventSink2 extends ChangeListener4 {
}
