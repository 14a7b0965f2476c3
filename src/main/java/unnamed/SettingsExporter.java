/*
 * Exports the settings model together with rows from a component model as XML or HTML. The format
 * and the matching file name follow a flag fixed at construction. Both models are bound on
 * creation. reset delegates to refresh, save does nothing, and the exporter reports itself as
 * non-empty, not ready and without a title.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class SettingsExporter extends ViewLifecycleAdapter implements Exportable {

    private SettingsModel settings;
    private ComponentModel2 source;
    private boolean xmlFormat;

    public SettingsExporter(Described described, SettingsModel settings, ComponentModel2 source, boolean xmlFormat) {
        super(described);
        this.settings = settings;
        this.source = source;
        this.xmlFormat = xmlFormat;
        bind((DataBinder) settings);
        bind((DataBinder) source);
    }

    public final void reset() {
        refresh();
    }

    public final void save() {
    }

    public final boolean isEmpty() {
        return false;
    }

    public final boolean isReady() {
        return false;
    }

    public final String getTitle() {
        return null;
    }

    /**
     * Any exception from building the rows, converting or writing, including IOException, is
     * passed to ErrorReporter and not rethrown here. The text is encoded with the platform default
     * charset.
     */
    public final void writeTo(OutputStream stream) throws IOException {
        try {
            SettingsWriter writer = new SettingsWriter(source.buildRows(), settings.getSettings());
            if (xmlFormat) {
                stream.write(writer.toXml().getBytes());
                return;
            }
            stream.write(writer.toHtml().getBytes());
            return;
        } catch (Exception e) {
            Exception e1 = e;
            ErrorReporter.report(e);
            return;
        }
    }

    /**
     * The name always matches the format that writeTo produces for the same flag.
     */
    public final String getFileName() {
        if (xmlFormat) {
            return "settings.xml";
        }
        return "settings.html";
    }
}
