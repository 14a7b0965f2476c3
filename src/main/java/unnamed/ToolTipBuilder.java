/*
 * Keeps tooltip lines ordered by a Comparable key and rebuilds the component's tooltip after every
 * change.
 */
package unnamed;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.JComponent;

public final class ToolTipBuilder {
    private final JComponent component;
    /**
     * TreeMap ordering requires that all keys be mutually comparable.
     */
    private final SortedMap entries = new TreeMap();

    public ToolTipBuilder(final JComponent component) {
        this.component = component;
    }

    public final void putLine(final Comparable order, final String message) {
        if (message != null) {
            // A key that is already present has its line replaced.
            entries.put(order, message);
        } else {
            // Null message, clear the entry
            entries.remove(order);
        }

        refresh();
    }

    private void refresh() {
        final StringBuffer bufferedText = new StringBuffer();

        for (final Iterator i = entries.values().iterator(); i.hasNext(); ) {
            if (bufferedText.length() != 0) {
                // Lines "a" then "b" become "<html>a<br>b</html>".
                bufferedText.append("<br>");
            }

            bufferedText.append(String.valueOf(i.next()));
        }

        if (bufferedText.length() == 0) {
            // Nothing to show
            component.setToolTipText(null);
        } else {
            bufferedText.insert(0, "<html>");
            bufferedText.append("</html>");
            component.setToolTipText(bufferedText.toString());
        }
    }
}
