/*
 * Joins the Titled and ValueSink contracts into one type, adding no members.
 */
package unnamed;

public interface Combined extends Titled, ValueSink {}
