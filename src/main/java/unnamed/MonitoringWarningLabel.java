/*
 * Fixed warning label whose text, control font and loaded icon are set once at construction.
 */
package unnamed;

import javax.swing.JLabel;

public final class MonitoringWarningLabel extends JLabel {
    public MonitoringWarningLabel() {
        setText("Performance monitoring may be stopped if plug-in configuration is changed or plug-ins are removed.");
        setFont(Bootstrap.getControlFont());
        setIcon(IconLoader.instance.load(this));
    }
}
