/*
 * Keeps a report navigator and a tabbed pane of view panels in step: publish moves the navigator's
 * selection and each registered panel to the same sample range.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public final class ReportTabs {
    private final List panels = new ArrayList();
    
    public final HistoryNavigator report;
    public final JTabbedPane tabs = new JTabbedPane();
    
    public ReportTabs(ReportSource formatter) {
        report = new HistoryNavigator(Messages.get("COMMON_REPORT") + ":");
        report.formatter = formatter;
    }
    
    public final void publish(SampleRange interval) {
        // Invalid ranges change nothing, neither the navigator nor any panel.
        if (!interval.isValid()) {
            return;
        }
        
        report.setSelection(interval);
        Iterator i = panels.iterator();
        while (i.hasNext()) {
            // A panel that throws is skipped so the remaining panels still receive the range.
            try {
                ViewComponent panel = (ViewComponent)i.next();
                panel.setPosition(interval);
            } catch (Exception ex) {
                // Give up
            }
        }
    }
    
    public final void addTab(String title, ViewComponent panel) {
        panels.add(panel);
        // Each panel gets a 2-pixel empty margin and sits in a borderless scroll pane.
        panel.getComponent().setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        JScrollPane scrollPane = new JScrollPane(panel.getComponent());
        scrollPane.setBorder(null);
        tabs.add(title, scrollPane);
    }
    
    public final void addEntry(ValueListener2 entry) {
        report.addListener(entry);
    }
}
