package unnamed;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * One group of a chart as the chart panel shows it: a caption with the group's title (none when
 * the group has no title) above the panels of the group's channels.
 */
public final class ChartLine
{
    public final String title;

    /** The caption shown above the group, or null. */
    public final JLabel caption;

    /** The panels of the group's channels (and their names and spacers), top to bottom. */
    public final List views = new ArrayList();

    public ChartLine(String title)
    {
        this.title = title;
        if (title == null) {
            caption = null;
        } else {
            caption = new JLabel(title);
            caption.setFont(AppStyles.getDialogFont().deriveFont(Font.BOLD));
        }
    }

    public final void add(JComponent view)
    {
        views.add(view);
    }
}
