/*
 * A marker interface that adds nothing to Base.
 */
package unnamed;

public interface Notifiable extends Base {
}
