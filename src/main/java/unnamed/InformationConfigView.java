/*
 * Marker interface that adds no members of its own to ValueSink.
 */
package unnamed;

public interface InformationConfigView
    extends ValueSink
{
}
