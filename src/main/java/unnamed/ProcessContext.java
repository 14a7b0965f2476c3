package unnamed;

/**
 * The service a node factory is set up with (ProcessFactory.setListener) and hands to every
 * request handler it makes, as the handler's channel. The labels of the cards and positions
 * follow from it (LabelRegistry.lookup): a context that is itself a LabelProvider gives its own.
 */
public interface ProcessContext extends ProcessListener
{
}
