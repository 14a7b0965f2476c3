/*
 * Table cell renderer that shows an icon and a tooltip, chosen by the cell value, instead of text.
 * Values map to IconEntry pairs in iconEntries, filled by putIcon or by the Map constructor. Each
 * insertion widens the tracked maximum icon size and sets the renderer's minimum and preferred
 * size to that size plus a 4-pixel margin. Values without an entry fall back to defaultEntry,
 * which the shown code leaves null, so they render with no icon.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;

public class Jx extends StripedTableCellRenderer
{

    /**
     * Immutable pairing of an icon with the tooltip shown for it.
     */
    public static final class IconEntry
    {

        public final Icon icon;
        public final String tooltip;

        public IconEntry(Icon entryIcon, String entryTooltip)
        {
            icon = entryIcon;
            tooltip = entryTooltip;
        }
    }

    public Jx()
    {
        iconEntries = new HashMap();
        defaultEntry = null;
        maxIconWidth = 16;
        maxIconHeight = 16;
        renderAllCells = true;
        setOpaque(true);
        applySize();
    }

    public Jx(Map mapIn)
    {
        this();
        Map sourceMap = mapIn;
        for(Iterator keys = sourceMap.keySet().iterator(); keys.hasNext();)
        {
            Object keyIn = keys.next();
            // Every map value must be an IconEntry, or the cast throws ClassCastException.
            final IconEntry entry = (IconEntry)sourceMap.get(keyIn);
            putIcon(keyIn, entry.icon, entry.tooltip);
        }

    }

    public final void putIcon(Object keyIn, Icon entryIcon, String entryTooltip)
    {
        // The key must be non-null. entryIcon must be non-null too, because updateSize reads its
        // width and height. An existing key is replaced.
        Checks.requireNonNull(keyIn);
        IconEntry entry = new IconEntry(entryIcon, entryTooltip);
        iconEntries.put(keyIn, entry);
        updateSize(entry);
    }

    public Component getTableCellRendererComponent(JTable tableIn, Object objIn, boolean selectedFlag, boolean focusFlag, int rowIn, int columnIn)
    {
        // Passes null as the value, so the base renderer sets up its state without showing the
        // cell's own text.
        super.getTableCellRendererComponent(tableIn, null, selectedFlag, focusFlag, rowIn, columnIn);
        if(shouldRender(tableIn, rowIn, columnIn))
        {
            IconEntry cellEntry = entryFor(objIn);
            String tooltip = null;
            Icon cellIcon = null;
            if(cellEntry != null)
            {
                cellIcon = cellEntry.icon;
                tooltip = cellEntry.tooltip;
            }
            setText(null);
            setIcon(cellIcon);
            // 0 is SwingConstants.CENTER, which centres the icon in the cell.
            setHorizontalAlignment(0);
            setToolTipText(tooltip);
            getAccessibleContext().setAccessibleDescription(tooltip);
        } else
        {
            setIcon(null);
            setToolTipText(null);
        }
        return this;
    }

    private boolean shouldRender(JTable tableIn, int rowIn, int columnIn)
    {
        boolean result = false;
        // renderAllCells is set true only in the constructor, so every cell gets its icon.
        if(renderAllCells || tableIn.isCellEditable(rowIn, columnIn))
            result = true;
        return result;
    }

    private IconEntry entryFor(Object cellObjIn)
    {
        IconEntry cellEntry = null;
        if(cellObjIn != null)
            cellEntry = (IconEntry)iconEntries.get(cellObjIn);
        if(cellEntry == null)
            cellEntry = defaultEntry;
        return cellEntry;
    }

    private void updateSize(IconEntry iconentryIn)
    {
        if(!assertionsEnabled && iconentryIn == null)
            throw new AssertionError();
        Icon icon = iconentryIn.icon;
        // Sizes only grow. Starting from 16x16, adding a 24x12 icon gives 24x16, and applySize
        // then sets 28x20.
        maxIconWidth = Math.max(maxIconWidth, icon.getIconWidth());
        maxIconHeight = Math.max(maxIconHeight, icon.getIconHeight());
        applySize();
    }

    private void applySize()
    {
        Dimension dim = new Dimension(maxIconWidth + 4, maxIconHeight + 4);
        setMinimumSize(dim);
        setPreferredSize(dim);
    }

    private final Map iconEntries;
    private IconEntry defaultEntry;
    private int maxIconWidth;
    private int maxIconHeight;
    private boolean renderAllCells;
    public static final boolean assertionsEnabled;

    static 
    {
        assertionsEnabled = !(Jx.classRef == null ? Jx.classRef = loadClass("unnamed.Jx") : Jx.classRef).desiredAssertionStatus();
    }

    public static Class classRef;

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
