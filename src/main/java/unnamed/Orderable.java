/*
 * Raw Comparable subtype that marks the ordering contract Interface implements.
 */
package unnamed;

public interface Orderable extends Comparable {
}
