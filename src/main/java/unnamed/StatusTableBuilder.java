package unnamed;

/**
 * Builds the performance-monitor group of a module's status table: one row for each status row
 * id asked for, in the order asked, named and valued as the terminal reports that row (the name
 * and value columns of the row whose row id matches), added once the table was first read. After
 * that first read the table is read every interval while the group's rows are shown.
 */
public final class StatusTableBuilder
{
    private final ModuleNode module;
    private final StyleSource styles;
    private final RowSource table;
    private final NamedItem2 rowId;
    private final NamedItem2 name;
    private final NamedItem2 value;
    private final NamedItem2 description;
    private final boolean child;
    private final int[] ids;

    /**
     * @param tableObject the object whose rows make the table (its first column)
     * @param child whether the module is a child row (secondary style) or the main one
     * @param interval milliseconds between two reads of the table
     * @param ids the status row ids shown, in order
     */
    public StatusTableBuilder(ModuleNode module, StyleSource styles, TableRegistry registry, NamedItem2 tableObject,
            NamedItem2 rowId, NamedItem2 name, NamedItem2 value, NamedItem2 severity, NamedItem2 description,
            boolean child, int interval, int[] ids)
    {
        Checks.requireNonNull(new Object[] { module, styles, registry, tableObject, rowId, name, value, severity, description, ids });
        this.module = module;
        this.styles = styles;
        this.rowId = rowId;
        this.name = name;
        this.value = value;
        this.description = description;
        this.child = child;
        this.ids = ids.clone();
        table = registry.getList(Source.createWithOptions(module.type,
                new NamedItem2[] { tableObject, rowId, name, value, severity, description }, interval, false, false));
    }

    public final ChildGroup build()
    {
        final ChildGroup group = new ChildGroup(module.label, table);
        final ColoredItem style = child ? styles.getSecondaryStyle() : styles.getPrimaryStyle();
        final boolean[] filled = new boolean[1];
        table.itemAdded(new Callback()
        {
            public void run()
            {
                synchronized (filled)
                {
                    if (filled[0] || table.getRowCount() == 0)
                        return;
                    filled[0] = true;
                }
                // From now on the table is read while the group's rows are shown.
                table.itemChanged(this);
                for (int i = 0; i < ids.length; i++)
                {
                    int row = rowOf(ids[i]);
                    if (row < 0)
                        continue;
                    PerfRow key = new PerfRow(String.valueOf(table.getValueAt(row, name)), AS_TEXT,
                            String.valueOf(table.getValueAt(row, description)), false, Integer.valueOf(ids[i]), i);
                    group.putChild(key, new Cell(ids[i]), style);
                }
            }
        });
        return group;
    }

    /** Shows a status value as the terminal gives it (its text). */
    private static final java.text.Format AS_TEXT = new java.text.Format()
    {
        public StringBuffer format(Object value, StringBuffer toAppendTo, java.text.FieldPosition pos)
        {
            return toAppendTo.append(String.valueOf(value));
        }

        public Object parseObject(String source, java.text.ParsePosition pos)
        {
            pos.setIndex(source.length());
            return source;
        }
    };

    /** The row of the status row id, or -1 when the table has none. */
    private int rowOf(int id)
    {
        for (int row = 0; row < table.getRowCount(); row++)
        {
            try
            {
                if (((Number) table.getValueAt(row, rowId)).intValue() == id)
                    return row;
            }
            catch (IllegalArgumentException e)
            {
            }
        }
        return -1;
    }

    /** The value column of one status row. */
    private final class Cell extends SwitchableView implements ValueFilter
    {
        private final int id;

        Cell(int id)
        {
            super(table);
            this.id = id;
        }

        public Object getValue()
        {
            int row = rowOf(id);
            return row < 0 ? null : table.getValueAt(row, value);
        }

        /** Status values are only shown. */
        public boolean accepts(Object v)
        {
            return false;
        }

        public boolean isEnabled()
        {
            return rowOf(id) >= 0;
        }

        public boolean isVisible()
        {
            return true;
        }
    }
}
