/*
 * Extends BaseInterface under another name, adding no members of its own.
 */
package unnamed;

public interface Tagged3 extends BaseInterface {}
