/*
 * Drives a two-step exchange that reads a terminal's settings into a RouteSet. sendCapabilities
 * requests the terminal name, and parseCapabilities stores it and picks wide or standard mode; it
 * must run before applyValues, which reads both. start requests terminal mode, protection state
 * and module type. applyValues reads the replies in that order, pushes them to the host and calls
 * finish.
 */
package unnamed;

public final class TerminalModule extends AbstractMessage {
    private final RouteSet terminalHost;
    private boolean wideMode;
    private String moduleType;

    public TerminalModule(final String s, final Bus sink, final NodeSource dut, final RouteSet terminalHost) {
        super(s, sink, dut);
        Checks.requireNonNull(terminalHost);
        this.terminalHost = terminalHost;
    }

    public final void sendCapabilities(final MessageSink messageSink) {
        setState(0);
        messageSink.add(new DisplayString(getAddress(), Attributes.TERMINAL_NAME, 1));
    }

    public final void parseCapabilities(final Object[] array) {
        final DisplayString displayString = (DisplayString)array[0];
        this.moduleType = displayString.text;
        // NCC and IDU 300 terminals use the standard mode.
        this.wideMode = (!this.moduleType.equalsIgnoreCase("ncc") && !displayString.text.equalsIgnoreCase("idu 300"));
    }

    public final void start(final MessageSink messageSink) {
        setState(0);
        messageSink.add(new CircuitDetails(getAddress(), Attributes.TERMINAL_MODE, 0));
        messageSink.add(new CircuitDetails(getAddress(), Attributes.PROTECTION_STATE, 0));
        messageSink.add(new CircuitDetails(getAddress(), Attributes.MODULE_TYPE, 0));
    }

    public final void applyValues(final Object[] array) {
        this.setTerminalMode((CircuitDetails)array[0]);
        // array[1] is the protection state reply, matching the request order in start.
        this.setPrimaryGrid((CircuitDetails)array[1]);
        this.setModuleType((CircuitDetails)array[2]);
        finish();
    }

    private void setModuleType(final CircuitDetails circuitDetails) {
        ModuleType type = ModuleType.STANDARD;
        try {
            // An unknown value keeps STANDARD and only prints the value.
            type = ModuleType.fromValue(circuitDetails.value);
        }
        catch (Exception ex) {
            System.out.println("Terminal Module Type can't be determined (" + circuitDetails.value + ")");
        }
        this.terminalHost.setModuleType(type);
    }

    private void setTerminalMode(final CircuitDetails circuitDetails) {
        // The value is decoded against the wide or standard table chosen in parseCapabilities, and
        // the module name is the text from that reply.
        final TerminalMode mode = TerminalMode.fromValue(this.wideMode ? ModuleType.WIDE : ModuleType.STANDARD, circuitDetails.value);
        this.terminalHost.setTerminalMode(mode);
        this.terminalHost.setModuleName(this.moduleType);
    }

    private void setPrimaryGrid(final CircuitDetails circuitDetails) {
        ProtectionState protectionState = null;
        try {
            protectionState = ProtectionState.fromValue(circuitDetails.value);
        }
        catch (Exception ex) {
            // Any unreadable value counts as not available, so the host is marked unprotected.
            protectionState = ProtectionState.NOT_AVAILABLE;
        }
        this.terminalHost.setProtected(protectionState == ProtectionState.AVAILABLE);
    }
}
