package unnamed;

/**
 * What the reader of the terminal's capabilities ("TerminalCapabilitiesModel") reports to: the
 * requests it has open and whether one of them failed.
 */
public final class TerminalCapabilities extends DefaultProtectionListener
{
}
