/*
 * Declares nothing of its own; all its members come from Marked.
 */
package unnamed;

public interface MonitorCallback extends Marked {
}
