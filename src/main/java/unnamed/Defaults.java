/*
 * Base subtype that adds one shared single-byte array constant.
 */
package unnamed;

public interface Defaults extends Base {
    static final byte defaultBytes[] = {0};
}
