/*
 * Picks the program's mode from its first argument: "--xml" builds a CommandProcessor on standard
 * input and output, and anything else calls CommanderWindow.launch.
 */
package portal.core.protocol.commander;

import unnamed.CommandProcessor;
import unnamed.CommanderWindow;

public class ProtocolCommanderLauncher
{
    public static void main(String[] args)
    {
        if (args.length > 0 && args[0].equals("--xml"))
        {
            new CommandProcessor(System.in, System.out);
        }
        else
        {
            CommanderWindow.launch();
        }
    }
}
