package unnamed;

import java.awt.Component;
import java.text.Format;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public final class FormatCellRenderer extends DefaultListCellRenderer
{
    private Format format;

    public FormatCellRenderer()
    {
        format = null;
    }

    /**
     * Goes through setFormat, so a null format is rejected here, unlike with the no-argument
     * constructor.
     */
    public FormatCellRenderer(Format format)
    {
        this.format = null;
        setFormat(format);
    }

    public final void setFormat(Format f)
    {
        Checks.requireNonNull(f);
        format = f;
    }

    public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // With no format the value is shown as is. A value the format cannot handle shows as an
        // empty cell.
        if(format != null)
            try
            {
                value = format.format(value);
            }
            catch(Exception e)
            {
                value = "";
            }
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
