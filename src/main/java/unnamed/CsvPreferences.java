/*
 * Manages the stored CSV separator preference. An embedded panel saves every edit immediately,
 * while isCsvSeparatorSet falls back to a modal dialog when no separator is stored.
 * getCsvSeparator never returns null.
 */
package unnamed;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public final class CsvPreferences {

    public static JComponent createPanel() {
        final CsvSeparatorField panel = new CsvSeparatorField(false);
        panel.setBorder(
            BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder("Comma Separated Value (CSV) File Preferences"),
            BorderFactory.createEmptyBorder(6, 12, 12, 12)));


        // Each value change is written straight to the preferences, with no confirmation step.
        panel.addValueListener(new ChangeListener5() {
            public void onChange(ChangeEvent4 event) {
                AppPreferences.putSetting(PreferenceKey.csvSeparator, panel.getValue());
            }
        });

        return panel;
    }

    public static boolean isCsvSeparatorSet() {
        //check for the CSV separator:
        String separator = AppPreferences.getSetting(PreferenceKey.csvSeparator);

        // A non-empty stored value skips the dialog; otherwise the result is whether the user
        // confirmed it.
        if(separator != null && separator.length() > 0)
            return true;

        return new CsvPreferencesDialog().showDialog();
    }


    public static String getCsvSeparator() {
        String separator = AppPreferences.getSetting(PreferenceKey.csvSeparator);

        // An unset separator is returned as "" instead of null.
        return (separator == null)? "" : separator;
    }
}
