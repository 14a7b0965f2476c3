/*
 * Empty subtype of Marked that adds no members of its own.
 */
package unnamed;

public interface Notifier extends Marked {
}
