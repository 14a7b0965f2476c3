/*
 * Handler base that answers the RESPONSE and REPORTER operation ids itself and passes every other
 * id to ProtocolHandler. For RESPONSE it builds a ResultTableResponse from the server data plus
 * the result table fetched through sendDefault. For REPORTER it returns the inherited reporter
 * field.
 */
package unnamed;

public abstract class AbstractResponder extends ProtocolHandler
{
    public AbstractResponder(Coupling coupling, ProcessContext procRegistry, Bus bus,
            NodeSource nodeSource, Selectable selectable, ProtectionListener listener) {
        super(coupling, procRegistry, bus, nodeSource, selectable, listener);
    }

    @Override
    public final ChangeListener4 createResponse(
            Keys operationId, Described serverData)
    {

        ChangeListener4 result = null;
        if (operationId == Keys.RESPONSE)
        {
            result = buildResponse(serverData);
        } else if (operationId == Keys.REPORTER)
        {
            result = reporter;
        } else
        {
            result = super.createResponse(operationId, serverData);
        }
        return result;
    }

    private ChangeListener4 buildResponse(Described serverData)
    {	
        // The cast expects sendDefault to return a ResultTable for this key; any other type throws
        // ClassCastException.
        ResultTable intData = (ResultTable) sendDefault(Keys.RESULT_TABLE);
        
        return new ResultTableResponse(serverData, intData);
    }

    @Override
    public final ModuleNode createDescriptor()
    {
        return new ModuleNode(ProtectionContext.fromIdentifiable(config.getNodeProvider()), reporter.getLabel());
    }
}
