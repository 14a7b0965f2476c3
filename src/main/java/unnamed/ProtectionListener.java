/*
 * Contract for taking source contexts and status buffers, managing DataBinder listeners, and
 * reporting a ProbeStatus.
 */
package unnamed;

public interface ProtectionListener
{
    void addContext (SourceContext context);

    void applyStatus (LineBuffer status);

    void addListener (DataBinder listener);

    void removeListener (DataBinder listener);

    ProbeStatus getDescriptor();
}
