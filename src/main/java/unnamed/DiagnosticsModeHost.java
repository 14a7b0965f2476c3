package unnamed;

/**
 * Keeps whether its owner currently works in advanced diagnostics mode, a setting that follows
 * the stored advanced-diagnostics preference: an ApplyChangeTask brings a new value in when the
 * preference and this flag disagree. (ApplyChangeTask named this type Host; that name belongs to
 * the statistics tab host of the performance screens.)
 */
public final class DiagnosticsModeHost {

    private static final PreferenceKey PREFERENCE = PreferenceKey.advancedDiagnosticsMode;

    private boolean advanced;

    public DiagnosticsModeHost() {
        this.advanced = AppPreferences.isOn(PREFERENCE);
    }

    public static PreferenceKey getPreferenceKey() {
        return PREFERENCE;
    }

    public static boolean readFlag(DiagnosticsModeHost host) {
        return host.advanced;
    }

    public static void writeFlag(DiagnosticsModeHost host, boolean advanced) {
        host.advanced = advanced;
    }
}
