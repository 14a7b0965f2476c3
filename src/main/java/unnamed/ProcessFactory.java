/*
 * Factory contract for renderers, processes and sub-processes built over a Bus and a NodeSource,
 * plus a listener setter and a metadata source.
 */
package unnamed;

public interface ProcessFactory
{

    public abstract ChangeListener4 createRenderer(Bus bus, NodeSource source);

    public abstract void setListener(ProcessContext listener);

    public abstract ProtocolHandler createProcess(Coupling coupling, Bus bus, NodeSource source, ProtectionListener listener);

    public abstract ProtocolHandler createSubProcess(Coupling coupling, Bus bus, NodeSource source, Selectable selectable, ProtectionListener listener);

    public abstract LabelProvider getMetadata();
}
