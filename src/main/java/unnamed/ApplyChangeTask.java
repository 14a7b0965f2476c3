/*
 * Holds a boolean and, when run, writes it to the host's flag only if the preference named by the
 * host's key disagrees with the flag the host currently reports.
 */
package unnamed;

public final class ApplyChangeTask implements Callback {

    private final boolean value;
    private final DiagnosticsModeHost host;

    public ApplyChangeTask(DiagnosticsModeHost host, boolean value) {
        this.host = host;
        this.value = value;
    }

    public final void run() {
        if(AppPreferences.isOn(DiagnosticsModeHost.getPreferenceKey()) != DiagnosticsModeHost.readFlag(host)) {
            DiagnosticsModeHost.writeFlag(host, value);
        }
    }
}
