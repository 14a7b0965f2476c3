package unnamed;

/**
 * The name TerminalConnection gives its packet reader: the "IncomingConnection" thread that HF
 * runs on the connection's input stream.
 */
public class IncomingConnectionHandler extends HF
{
    public IncomingConnectionHandler(ResettableInputStream inputStream, SessionManager handlerRegistry)
    {
        super(inputStream, handlerRegistry);
    }
}
