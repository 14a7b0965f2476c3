/*
 * Adds no members to BaseSink; it gives that contract a separate type name.
 */
package unnamed;

public abstract interface TrapSink extends BaseSink
{
}
